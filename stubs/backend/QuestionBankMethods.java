package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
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
            for (JsonObject banner : where(store, "banners", "courseId", courseId)) {
                advList.add(banner);
            }
            data.add("advList", advList);
            data.addProperty("signNum", where(store, "examSigns", "studentId", req.get("studentId").getAsInt()).stream()
                    .filter(sign -> sign.get("courseId").getAsInt() == courseId).count());
            JsonObject calendar = store.find("examCalendars", "courseId", courseId);
            if (calendar != null) {
                JsonObject calendarInfo = new JsonObject();
                calendarInfo.addProperty("calendarUrl", calendar.get("calendarUrl").getAsString());
                calendarInfo.addProperty("dayNum", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(),
                        LocalDate.parse(calendar.get("examDate").getAsString()))));
                data.add("calendarInfo", calendarInfo);
            }
            return answer(data);
        });
        methods.put("QueryExamSign", (req, store) -> {
            int courseId = req.get("courseId").getAsInt();
            JsonArray signList = new JsonArray();
            for (JsonObject sign : where(store, "examSigns", "studentId", req.get("studentId").getAsInt())) {
                if (sign.get("courseId").getAsInt() == courseId) {
                    signList.add(sign.get("date"));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("signNum", signList.size());
            data.add("signList", signList);
            return answer(data);
        });
        // 积分排行：学员按积分从高到低，附本人名次
        methods.put("QueryPointsRanking", (req, store) -> {
            List<JsonObject> students = where(store, "students", null, null);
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
            return answer(data);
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
            return answer(data);
        });
        // 押题详情：每读一次阅读数加一
        methods.put("FetchAnalysisDetail", (req, store) -> {
            JsonObject analysis = store.find("analyses", "id", req.get("id").getAsInt());
            if (analysis == null) {
                return Store.status(404, "该押题不存在");
            }
            analysis.addProperty("analysisReadNum", analysis.get("analysisReadNum").getAsInt() + 1);
            return answer(analysis);
        });
    }

    /** The objects of a list whose field equals the value (all of them when field is null). */
    static List<JsonObject> where(Store store, String list, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list(list)) {
            JsonObject object = element.getAsJsonObject();
            if (field == null || (object.has(field) && object.get(field).getAsString().equals(String.valueOf(value)))) {
                found.add(object);
            }
        }
        return found;
    }

    static JsonObject answer(JsonElement data) {
        JsonObject answer = Store.ok();
        answer.add("data", data);
        return answer;
    }
}
