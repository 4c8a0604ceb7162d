package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The backend stand-in's exam methods: a section's questions with the student's answers, progress reports,
 * collect / error book / notes, comments and likes, error reports, the online self-test, the daily sign-in
 * test, sign-in, points and the points rule.
 * Seed (stubs/data/exam.json): "examSections" {sectionId, chapterId, courseId, sectionName, sectionExamScore},
 * "exams" {examId, sectionId, examType 1 single / 2 multiple / 3, 4 group with subList, isSingle, examTitle,
 * examResolution, examResolutionVideo, optionList [{optionContent, isRight}]}, "examTopics", "examErrorCategories",
 * "pointsRule", "examShare"; the online self-test draws from the chapters bought in "purchases".
 * Written by the methods: "examAnswers" {studentId, examId, type 1 right / 0 wrong, studentAnswer, rightNum,
 * errorNum}, "examColls", "examErrors", "examNotes", "examTopicPraises", "examCorrects", "examSigns"
 * {studentId, courseId, date yyyy-MM-dd}, "onlineExamResults"; AddStudentPoints adds to students[].studentPoints.
 */
public class ExamMethods {

    static void install(Map<String, BackendServer.Method> methods) {
        methods.put("GetSectionExamResult", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            JsonObject section = store.find("examSections", "sectionId", req.get("id").getAsInt());
            if (section == null) {
                return Store.status(404, "小节不存在");
            }
            if (req.has("flag") && req.get("flag").getAsInt() == 1) {//重新做题
                for (JsonObject exam : sectionExams(store, section.get("sectionId").getAsInt())) {
                    remove(store.list("examAnswers"), studentId, exam.get("examId").getAsInt());
                }
            }
            JsonObject answer = Store.ok();
            JsonObject sectionBean = new JsonObject();
            sectionBean.addProperty("sectionExamScore", section.get("sectionExamScore").getAsInt());
            sectionBean.addProperty("sectionExamNum", sectionState(store, studentId, section.get("sectionId").getAsInt()).get("sectionExamNum").getAsInt());
            sectionBean.add("examList", examList(store, studentId, sectionExams(store, section.get("sectionId").getAsInt())));
            answer.add("section", sectionBean);
            return answer;
        });
        methods.put("AssayExamAnswer", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            int examId = req.get("examId").getAsInt();
            if (store.find("exams", "examId", examId) == null) {
                return Store.status(404, "试题不存在");
            }
            JsonObject record = find(store.list("examAnswers"), studentId, examId);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("studentId", studentId);
                record.addProperty("examId", examId);
                record.addProperty("rightNum", 0);
                record.addProperty("errorNum", 0);
                store.list("examAnswers").add(record);
            }
            int type = req.get("type").getAsInt();
            record.addProperty("type", type);
            record.addProperty("studentAnswer", req.has("studentAnswer") ? req.get("studentAnswer").getAsString() : "");
            String counter = type == 1 ? "rightNum" : "errorNum";
            record.addProperty(counter, record.get(counter).getAsInt() + 1);
            return Store.ok();
        });
        methods.put("ChangeExamColl", (req, store) -> toggle(store, "examColls", req, "收藏成功", "取消收藏成功"));
        methods.put("ChangeExamError", (req, store) -> toggle(store, "examErrors", req, "已加入错题本", "已移出错题本"));
        methods.put("PublishExamNote", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            int examId = req.get("examId").getAsInt();
            String content = req.has("content") ? req.get("content").getAsString() : "";
            remove(store.list("examNotes"), studentId, examId);
            if (content.isEmpty()) {
                return Store.status(200, "笔记已删除");
            }
            JsonObject note = new JsonObject();
            note.addProperty("studentId", studentId);
            note.addProperty("examId", examId);
            note.addProperty("content", content);
            store.list("examNotes").add(note);
            return Store.status(200, "笔记保存成功");
        });
        methods.put("QueryExamTopic", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            int pageNum = req.get("pageNum").getAsInt();
            int numPerPage = req.has("numPerPage") ? req.get("numPerPage").getAsInt() : 10;
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement element : store.list("examTopics")) {
                if (element.getAsJsonObject().get("examId").getAsInt() == req.get("examId").getAsInt()) {
                    topics.add(0, element.getAsJsonObject());//新的在前
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * numPerPage; i >= 0 && i < topics.size() && i < pageNum * numPerPage; i++) {
                list.add(topic(store, topics.get(i), studentId));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Store.ok(data);
        });
        methods.put("ChangeTopicPraise", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            int id = req.get("id").getAsInt();
            if (store.find("examTopics", "id", id) == null) {
                return Store.status(404, "评论不存在");
            }
            remove(store.list("examTopicPraises"), studentId, id);
            if (req.get("flag").getAsInt() == 1) {
                store.list("examTopicPraises").add(pair(studentId, id));
                return Store.status(200, "点赞成功");
            }
            return Store.status(200, "取消点赞");
        });
        methods.put("PublishExamTopic", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            String content = req.has("content") ? req.get("content").getAsString().trim() : "";
            JsonObject student = store.find("students", "id", studentId);
            if (content.isEmpty() || student == null || findExam(store, req.get("examId").getAsInt()) == null) {
                return Store.status(400, "评论失败");
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("id", store.nextId("examTopics"));
            topic.addProperty("examId", req.get("examId").getAsInt());
            topic.addProperty("studentId", studentId);
            topic.addProperty("content", content);
            topic.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.list("examTopics").add(topic);
            JsonArray list = new JsonArray();
            list.add(topic(store, topic, studentId));
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Store.ok(data);
        });
        methods.put("GetErrorCategoryResult", (req, store) -> {
            return Store.ok(store.list("examErrorCategories"));
        });
        methods.put("PublishExamCorrect", (req, store) -> {
            if (findExam(store, req.get("examId").getAsInt()) == null) {
                return Store.status(404, "试题不存在");
            }
            store.list("examCorrects").add(req);
            return Store.ok();
        });
        methods.put("FetchOnlineExam", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject bank : store.where("questionBanks", "courseId", req.get("courseId").getAsInt())) {
                for (JsonElement chapter : bank.getAsJsonArray("chapters")) {
                    int chapterId = chapter.getAsJsonObject().get("chapterId").getAsInt();
                    if (PurchaseMethods.chapterBought(store, studentId, bank.get("id").getAsInt(), chapterId)) {
                        for (JsonObject section : store.where("examSections", "chapterId", chapterId)) {
                            exams.addAll(sectionExams(store, section.get("sectionId").getAsInt()));
                        }
                    }
                }
            }
            Collections.shuffle(exams, new Random(studentId * 31L + today().hashCode()));
            JsonObject data = new JsonObject();
            data.add("list", examList(store, -1, exams.subList(0, Math.min(10, exams.size()))));
            return Store.ok(data);
        });
        methods.put("GetDayExamResult", (req, store) -> {
            List<JsonObject> exams = new ArrayList<>();
            for (JsonElement element : store.list("exams")) {
                JsonObject exam = element.getAsJsonObject();
                JsonObject section = store.find("examSections", "sectionId", exam.get("sectionId").getAsInt());
                if (section.get("courseId").getAsInt() == req.get("courseId").getAsInt() && exam.get("examType").getAsInt() <= 2) {
                    exams.add(exam);
                }
            }
            Collections.shuffle(exams, new Random(today().hashCode()));//每天一套
            return Store.ok(examList(store, -1, exams.subList(0, Math.min(10, exams.size()))));
        });
        methods.put("StudentExamSign", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            if (store.find("students", "id", studentId) == null) {
                return Store.status(404, "学员不存在");
            }
            for (JsonElement element : store.list("examSigns")) {
                JsonObject sign = element.getAsJsonObject();
                if (sign.get("studentId").getAsInt() == studentId && sign.get("courseId").getAsInt() == req.get("courseId").getAsInt()
                        && sign.get("date").getAsString().equals(today())) {
                    return Store.status(201, "今天已签到");
                }
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("studentId", studentId);
            sign.addProperty("courseId", req.get("courseId").getAsInt());
            sign.addProperty("date", today());
            store.list("examSigns").add(sign);
            return Store.status(200, "签到成功");
        });
        methods.put("AddStudentPoints", (req, store) -> {
            JsonObject student = store.find("students", "id", req.get("studentId").getAsInt());
            if (student == null) {
                return Store.status(404, "学员不存在");
            }
            student.addProperty("studentPoints", student.get("studentPoints").getAsInt() + req.get("studentPoints").getAsInt());
            return Store.ok();
        });
        methods.put("SendOnlineExamResult", (req, store) -> {
            store.list("onlineExamResults").add(req);
            return Store.ok();
        });
        methods.put("FetchPointsRule", (req, store) -> {
            return Store.ok(store.data.get("pointsRule"));
        });
    }

    /**
     * A section's numbers for a student as the section list shows them: the questions and the questions answered
     * (a group counts one per sub-question with options, as the app flattens them), the right rate in percent,
     * and the continue point (1-based, the last answered question in the app's flat numbering).
     */
    public static JsonObject sectionState(Store store, int studentId, int sectionId) {
        int flat = 0, finish = 0, right = 0, curNum = 0;
        for (JsonObject exam : sectionExams(store, sectionId)) {
            int count = exam.has("subList") ? optionSubs(exam).size() : 1;
            flat += count;
            JsonObject record = find(store.list("examAnswers"), studentId, exam.get("examId").getAsInt());
            if (record != null && record.has("type")) {
                finish += count;
                right += record.get("type").getAsInt() * count;
                curNum = flat;
            }
        }
        JsonObject state = new JsonObject();
        state.addProperty("sectionExamNum", flat);
        state.addProperty("finishNum", finish);
        state.addProperty("rightRate", finish == 0 ? 0 : right * 100 / finish);
        state.addProperty("curNum", curNum);
        return state;
    }

    static List<JsonObject> sectionExams(Store store, int sectionId) {
        List<JsonObject> exams = new ArrayList<>();
        for (JsonElement element : store.list("exams")) {
            if (element.getAsJsonObject().get("sectionId").getAsInt() == sectionId) {
                exams.add(element.getAsJsonObject());
            }
        }
        exams.sort((a, b) -> a.get("examType").getAsInt() - b.get("examType").getAsInt());//按题型，答题卡的顺序
        return exams;
    }

    /** A question or a group's sub-question by its id, or null. */
    private static JsonObject findExam(Store store, int examId) {
        for (JsonElement element : store.list("exams")) {
            JsonObject exam = element.getAsJsonObject();
            for (JsonElement sub : exam.has("subList") ? exam.getAsJsonArray("subList") : new JsonArray()) {
                if (sub.getAsJsonObject().get("examId").getAsInt() == examId) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return store.find("exams", "examId", examId);
    }

    private static List<JsonObject> optionSubs(JsonObject exam) {
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement sub : exam.getAsJsonArray("subList")) {
            if (sub.getAsJsonObject().has("optionList") && sub.getAsJsonObject().getAsJsonArray("optionList").size() > 0) {
                subs.add(sub.getAsJsonObject());
            }
        }
        return subs;
    }

    /** The questions as ExamListBean: the student's collect, error-book and note marks, answer and counts. */
    static JsonArray examList(Store store, int studentId, List<JsonObject> exams) {
        JsonArray list = new JsonArray();
        for (JsonObject exam : exams) {
            JsonObject bean = exam.deepCopy();
            int examId = exam.get("examId").getAsInt();
            bean.addProperty("examIsColl", find(store.list("examColls"), studentId, examId) != null);
            bean.addProperty("examIsCorr", find(store.list("examErrors"), studentId, examId) != null);
            JsonObject note = find(store.list("examNotes"), studentId, examId);
            bean.addProperty("examNote", note == null ? "" : note.get("content").getAsString());
            JsonObject record = find(store.list("examAnswers"), studentId, examId);
            bean.addProperty("studentAnswer", record == null ? "" : record.get("studentAnswer").getAsString());
            bean.addProperty("examRightNum", record == null ? 0 : record.get("rightNum").getAsInt());
            bean.addProperty("examErrorNum", record == null ? 0 : record.get("errorNum").getAsInt());
            int all = 0, wrong = 0;
            for (JsonElement element : store.list("examAnswers")) {
                JsonObject answer = element.getAsJsonObject();
                if (answer.get("examId").getAsInt() == examId && answer.has("type")) {
                    all++;
                    wrong += 1 - answer.get("type").getAsInt();
                }
            }
            bean.addProperty("examWrongRate", all == 0 ? 0 : Math.round(wrong * 1000f / all) / 10f);
            if (bean.has("optionList")) {
                bean.addProperty("rightAns", rightAns(bean));
            }
            if (bean.has("subList")) {
                for (JsonElement sub : bean.getAsJsonArray("subList")) {
                    sub.getAsJsonObject().addProperty("rightAns", rightAns(sub.getAsJsonObject()));
                    sub.getAsJsonObject().addProperty("studentAnswer", "");
                }
            }
            list.add(bean);
        }
        return list;
    }

    private static String rightAns(JsonObject exam) {
        StringBuilder letters = new StringBuilder();
        JsonArray options = exam.has("optionList") ? exam.getAsJsonArray("optionList") : new JsonArray();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAsJsonObject().get("isRight").getAsInt() == 1) {
                letters.append((char) ('A' + i));
            }
        }
        return letters.toString();
    }

    private static JsonObject topic(Store store, JsonObject topic, int studentId) {
        JsonObject bean = topic.deepCopy();
        JsonObject student = store.find("students", "id", topic.get("studentId").getAsInt());
        bean.addProperty("studentName", student == null ? "" : student.get("studentName").getAsString());
        bean.addProperty("head", student == null ? "" : student.get("studentPortrait").getAsString());
        int praiseNum = 0;
        for (JsonElement element : store.list("examTopicPraises")) {
            praiseNum += element.getAsJsonObject().get("examId").getAsInt() == topic.get("id").getAsInt() ? 1 : 0;
        }
        bean.addProperty("praiseNum", praiseNum);
        bean.addProperty("isPraise", find(store.list("examTopicPraises"), studentId, topic.get("id").getAsInt()) == null ? 0 : 1);
        return bean;
    }

    private static JsonObject toggle(Store store, String list, JsonObject req, String added, String removed) {
        int studentId = req.get("studentId").getAsInt();
        int examId = req.get("examId").getAsInt();
        if (store.find("exams", "examId", examId) == null) {
            return Store.status(404, "试题不存在");
        }
        if (remove(store.list(list), studentId, examId)) {
            return Store.status(200, removed);
        }
        store.list(list).add(pair(studentId, examId));
        return Store.status(200, added);
    }

    private static JsonObject pair(int studentId, int examId) {
        JsonObject pair = new JsonObject();
        pair.addProperty("studentId", studentId);
        pair.addProperty("examId", examId);
        return pair;
    }

    /** The entry of a student (studentId) and a question or comment (examId). */
    private static JsonObject find(JsonArray list, int studentId, int id) {
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            if (object.get("studentId").getAsInt() == studentId && object.get("examId").getAsInt() == id) {
                return object;
            }
        }
        return null;
    }

    private static boolean remove(JsonArray list, int studentId, int examId) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject object = it.next().getAsJsonObject();
            if (object.get("studentId").getAsInt() == studentId && object.get("examId").getAsInt() == examId) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
