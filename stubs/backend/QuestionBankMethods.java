package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's question-bank methods: the home (banners "banners", exam dates "examCalendars", sign-ins
 * "examSigns"), my question bank (the chapters and sections of the banks a student bought), the update log, the
 * sign-in record, the points ranking, the exam points ("analyses"), and the chapters holding a
 * student's wrong (type 1), favourite (type 2) and noted (type 0) questions.
 */
class QuestionBankMethods {
    static final int PAGE_SIZE = 10;

    static void install(Map<String, BackendServer.Method> methods) {
        methods.put("QueryHxAppMain", (req, store) -> {
            int courseId = req.get("courseId").getAsInt();
            JsonObject data = new JsonObject();
            JsonArray advList = new JsonArray();
            for (JsonObject banner : store.where("banners", "courseId", courseId)) {
                advList.add(banner);
            }
            data.add("advList", advList);
            data.addProperty("signNum", store.where("examSigns", "studentId", req.get("studentId").getAsInt()).stream()
                    .filter(sign -> sign.get("courseId").getAsInt() == courseId).count());
            JsonObject calendar = store.find("examCalendars", "courseId", courseId);
            if (calendar != null) {
                JsonObject calendarInfo = new JsonObject();
                calendarInfo.addProperty("calendarUrl", calendar.get("calendarUrl").getAsString());
                calendarInfo.addProperty("dayNum", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(),
                        LocalDate.parse(calendar.get("examDate").getAsString()))));
                data.add("calendarInfo", calendarInfo);
            }
            return Store.ok(data);
        });
        methods.put("QueryExamSign", (req, store) -> {
            int courseId = req.get("courseId").getAsInt();
            JsonArray signList = new JsonArray();
            for (JsonObject sign : store.where("examSigns", "studentId", req.get("studentId").getAsInt())) {
                if (sign.get("courseId").getAsInt() == courseId) {
                    signList.add(sign.get("date"));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("signNum", signList.size());
            data.add("signList", signList);
            return Store.ok(data);
        });
        // 积分排行：学员按积分从高到低，附本人名次
        methods.put("QueryPointsRanking", (req, store) -> {
            List<JsonObject> students = store.where("students", null, null);
            students.sort((a, b) -> b.get("studentPoints").getAsInt() - a.get("studentPoints").getAsInt());
            JsonArray list = new JsonArray();
            JsonObject data = new JsonObject();
            data.addProperty("myRank", 0);
            for (int i = 0; i < students.size(); i++) {
                JsonObject student = students.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("rank", i + 1);
                row.add("studentName", student.get("studentName"));
                row.add("studentPoints", student.get("studentPoints"));
                list.add(row);
                if (student.get("id").getAsInt() == req.get("studentId").getAsInt()) {
                    data.addProperty("myRank", i + 1);
                    data.add("myPoints", student.get("studentPoints"));
                }
            }
            data.add("list", list);
            return Store.ok(data);
        });
        methods.put("QueryAnalysisResult", (req, store) -> {
            JsonArray all = store.list("analyses");
            int from = (req.get("pageNum").getAsInt() - 1) * PAGE_SIZE;
            JsonArray list = new JsonArray();
            for (int i = Math.max(from, 0); i < all.size() && i < from + PAGE_SIZE; i++) {
                JsonObject row = all.get(i).getAsJsonObject().deepCopy();
                row.remove("analysisContent");
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", all.size());
            data.add("list", list);
            return Store.ok(data);
        });
        // 押题详情：每读一次阅读数加一
        methods.put("FetchAnalysisDetail", (req, store) -> {
            JsonObject analysis = store.find("analyses", "id", req.get("id").getAsInt());
            if (analysis == null) {
                return Store.status(404, "该押题不存在");
            }
            analysis.addProperty("analysisReadNum", analysis.get("analysisReadNum").getAsInt() + 1);
            return Store.ok(analysis);
        });
        // 我的题库：已购题库（整库或所购章节）的章节，小节数与题量
        methods.put("QueryMyTmChapter", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            JsonArray data = new JsonArray();
            for (JsonObject bank : store.where("questionBanks", "courseId", req.get("courseId").getAsInt())) {
                for (JsonElement element : bank.getAsJsonArray("chapters")) {
                    int chapterId = element.getAsJsonObject().get("chapterId").getAsInt();
                    if (!PurchaseMethods.chapterBought(store, studentId, bank.get("id").getAsInt(), chapterId)) {
                        continue;
                    }
                    List<JsonObject> sections = store.where("examSections", "chapterId", chapterId);
                    int examNum = 0;
                    for (JsonObject section : sections) {
                        examNum += ExamMethods.sectionState(store, studentId, section.get("sectionId").getAsInt()).get("sectionExamNum").getAsInt();
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("chapterId", chapterId);
                    row.add("chapterName", element.getAsJsonObject().get("chapterName"));
                    row.addProperty("chapterSectionNum", sections.size());
                    row.addProperty("chapterExamNum", examNum);
                    data.add(row);
                }
            }
            return Store.ok(data);
        });
        // 章节的小节：题量、已做、正确率、继续做题的位置
        methods.put("QueryMyTmSection", (req, store) -> {
            JsonArray data = new JsonArray();
            for (JsonObject section : store.where("examSections", "chapterId", req.get("chapterId").getAsInt())) {
                JsonObject row = ExamMethods.sectionState(store, req.get("studentId").getAsInt(), section.get("sectionId").getAsInt());
                row.add("sectionId", section.get("sectionId"));
                row.add("sectionName", section.get("sectionName"));
                data.add(row);
            }
            return Store.ok(data);
        });
        // 更新日志：最近七天每天有新题的章节（"examUpdates" {examId, daysAgo}）
        methods.put("QueryCourseExamLog", (req, store) -> {
            JsonArray data = new JsonArray();
            for (int day = 0; day < 7; day++) {
                Map<Integer, Integer> counts = new LinkedHashMap<>();
                for (JsonObject exam : updated(store, LocalDate.now().minusDays(day).toString())) {
                    JsonObject section = store.find("examSections", "sectionId", exam.get("sectionId").getAsInt());
                    if (section.get("courseId").getAsInt() == req.get("courseId").getAsInt()) {
                        counts.merge(section.get("chapterId").getAsInt(), 1, Integer::sum);
                    }
                }
                JsonArray result = new JsonArray();
                for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("chapterId", count.getKey());
                    row.addProperty("chapterName", chapterName(store, count.getKey()));
                    row.addProperty("chapterExamNum", count.getValue());
                    result.add(row);
                }
                JsonObject dayRow = new JsonObject();
                dayRow.addProperty("date", LocalDate.now().minusDays(day).toString());
                dayRow.add("result", result);
                data.add(dayRow);
            }
            return Store.ok(data);
        });
        // 某章节某天更新的试题
        methods.put("QueryChapterExam", (req, store) -> {
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject exam : updated(store, req.get("examTime").getAsString())) {
                if (store.find("examSections", "sectionId", exam.get("sectionId").getAsInt()).get("chapterId").getAsInt() == req.get("chapterId").getAsInt()) {
                    exams.add(exam);
                }
            }
            return Store.ok(ExamMethods.examList(store, req.get("studentId").getAsInt(), exams));
        });
        // 错题(1)、收藏(2)、笔记(0)所在的章节
        methods.put("QueryMyTypeChapter", (req, store) -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonObject exam : typeExams(store, req.get("studentId").getAsInt(), req.get("type").getAsInt())) {
                JsonObject section = store.find("examSections", "sectionId", exam.get("sectionId").getAsInt());
                if (section.get("courseId").getAsInt() == req.get("courseId").getAsInt()) {
                    counts.merge(section.get("chapterId").getAsInt(), 1, Integer::sum);
                }
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("chapterId", count.getKey());
                row.addProperty("chapterName", chapterName(store, count.getKey()));
                row.addProperty("examNum", count.getValue());
                data.add(row);
            }
            return Store.ok(data);
        });
        // 某章节的错题、收藏或笔记试题
        methods.put("GetStudentExamResult", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject exam : typeExams(store, studentId, req.get("type").getAsInt())) {
                if (store.find("examSections", "sectionId", exam.get("sectionId").getAsInt()).get("chapterId").getAsInt() == req.get("chapterId").getAsInt()) {
                    exams.add(exam);
                }
            }
            return Store.ok(ExamMethods.examList(store, studentId, exams));
        });
    }

    /** The questions added to the bank on a day (yyyy-MM-dd): "examUpdates" {examId, daysAgo} counts back from today. */
    static List<JsonObject> updated(Store store, String date) {
        List<JsonObject> exams = new ArrayList<>();
        for (JsonObject update : store.where("examUpdates", null, null)) {
            if (LocalDate.now().minusDays(update.get("daysAgo").getAsInt()).toString().equals(date)) {
                exams.add(store.find("exams", "examId", update.get("examId").getAsInt()));
            }
        }
        return exams;
    }

    /** A student's wrong (1, the error book), favourite (2) or noted (0) questions. */
    static List<JsonObject> typeExams(Store store, int studentId, int type) {
        List<JsonObject> exams = new ArrayList<>();
        for (JsonObject record : store.where(type == 1 ? "examErrors" : type == 2 ? "examColls" : "examNotes", "studentId", studentId)) {
            exams.add(store.find("exams", "examId", record.get("examId").getAsInt()));
        }
        return exams;
    }

    static String chapterName(Store store, int chapterId) {
        for (JsonObject bank : store.where("questionBanks", null, null)) {
            for (JsonElement chapter : bank.getAsJsonArray("chapters")) {
                if (chapter.getAsJsonObject().get("chapterId").getAsInt() == chapterId) {
                    return chapter.getAsJsonObject().get("chapterName").getAsString();
                }
            }
        }
        return "";
    }
}
