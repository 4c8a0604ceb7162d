package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's video-course methods: the courses of a subject with the student's bought state
 * (QueryGradeResult), a course's intro (QueryGradeDetail), its catalog (QueryClassChapter: flag 0 is the
 * audition catalog, where only audition sections are open; flag 1 the bought catalog) and the reports of
 * time watched (PublishLearnTimeCount). Courses live under "videoClasses" (stubs/data/courses.json), purchases
 * under "purchases", which the purchase methods write when an order is paid.
 */
class VideoCourseMethods {
    static void install(Map<String, BackendServer.Method> methods) {
        methods.put("QueryGradeResult", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            JsonArray data = new JsonArray();
            for (JsonElement element : store.list("videoClasses")) {
                JsonObject course = element.getAsJsonObject();
                if (course.get("courseId").getAsInt() == req.get("courseId").getAsInt()) {
                    JsonObject row = summary(course);
                    row.addProperty("isBuy", bought(store, studentId, course.get("classId").getAsInt()) ? 1 : 0);
                    data.add(row);
                }
            }
            return Store.ok(data);
        });
        methods.put("QueryGradeDetail", (req, store) -> {
            JsonObject course = store.find("videoClasses", "classId", req.get("classId").getAsInt());
            if (course == null) {
                return Store.status(404, "班级不存在");
            }
            JsonObject data = summary(course);
            data.addProperty("classBuyNum", buyers(store, course.get("classId").getAsInt()));
            for (String field : new String[]{"classDescription", "classFeature", "classPromise"}) {
                data.add(field, course.get(field));
            }
            return Store.ok(data);
        });
        methods.put("QueryClassChapter", (req, store) -> {
            JsonObject course = store.find("videoClasses", "classId", req.get("classId").getAsInt());
            if (course == null) {
                return Store.status(404, "班级不存在");
            }
            boolean audition = req.get("flag").getAsInt() == 0;
            JsonArray data = new JsonArray();
            for (JsonElement element : course.getAsJsonArray("chapters")) {
                JsonObject chapter = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("chapterId", chapter.get("chapterId"));
                row.add("chapterName", chapter.get("chapterName"));
                if (chapter.has("sections")) {
                    JsonArray sections = new JsonArray();
                    for (JsonElement s : chapter.getAsJsonArray("sections")) {
                        JsonObject section = s.getAsJsonObject();
                        JsonObject item = new JsonObject();
                        item.add("sectionId", section.get("sectionId"));
                        item.add("sectionName", section.get("sectionName"));
                        item.addProperty("sectionVideoUrl2", section.has("videoId") ? section.get("videoId").getAsString() : "");
                        item.addProperty("isLock", audition && !section.has("audition") ? 1 : 0);
                        sections.add(item);
                    }
                    row.add("sectionList", sections);
                }
                data.add(row);
            }
            return Store.ok(data);
        });
        methods.put("PublishLearnTimeCount", (req, store) -> {
            if (section(store, req.get("sectionId").getAsInt()) == null) {
                return Store.status(404, "小节不存在");
            }
            JsonObject report = new JsonObject();
            report.add("studentId", req.get("studentId"));
            report.add("sectionId", req.get("sectionId"));
            report.add("learnTimeNumber", req.get("learnTimeNumber"));
            store.list("learnTimes").add(report);
            return Store.ok();
        });
    }

    /** The fields every course row carries. */
    private static JsonObject summary(JsonObject course) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"classId", "className", "classPic", "classDiscountPrice"}) {
            row.add(field, course.get(field));
        }
        row.addProperty("chapterNum", course.getAsJsonArray("chapters").size());
        return row;
    }

    /** Whether the student holds the course: a purchase of it ({studentId, classId, courseId}, as a paid order writes). */
    static boolean bought(Store store, int studentId, int classId) {
        for (JsonObject purchase : PurchaseMethods.purchases(store, studentId)) {
            if (purchase.has("classId") && purchase.get("classId").getAsInt() == classId) {
                return true;
            }
        }
        return false;
    }

    /** How many students hold the course. */
    private static int buyers(Store store, int classId) {
        Set<Integer> students = new HashSet<>();
        for (JsonElement element : store.list("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.has("classId") && purchase.get("classId").getAsInt() == classId) {
                students.add(purchase.get("studentId").getAsInt());
            }
        }
        return students.size();
    }

    private static JsonObject section(Store store, int sectionId) {
        for (JsonElement c : store.list("videoClasses")) {
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("chapters")) {
                JsonObject chapter = ch.getAsJsonObject();
                if (chapter.has("sections")) {
                    for (JsonElement s : chapter.getAsJsonArray("sections")) {
                        if (s.getAsJsonObject().get("sectionId").getAsInt() == sectionId) {
                            return s.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }
}
