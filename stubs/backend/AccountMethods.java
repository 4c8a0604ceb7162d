package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend stand-in's account methods (login, codes, register, passwords, subjects). Students live in the
 * list "students" (password in "password", a third-party id under "openid" + type), the codes sent by SMS in
 * "smsCodes", the subjects in "courseTypes".
 */
class AccountMethods {
    private static final Random random = new Random();

    static void install(Map<String, BackendServer.Method> methods) {
        // 密码登录：用户名或手机号
        methods.put("GetLoginResult", (req, store) -> {
            JsonObject student = store.find("students", "studentName", str(req, "studentName"));
            if (student == null) {
                student = store.find("students", "studentPhone", str(req, "studentName"));
            }
            if (student == null || !str(student, "password").equals(str(req, "studentPassword"))) {
                return Store.status(400, "账号或密码错误");
            }
            return login(student);
        });
        // 验证码：0 注册 1 绑定 3 忘记密码 4 登录
        methods.put("GetValidateResult", (req, store) -> {
            String phone = str(req, "studentPhone");
            int type = req.get("type").getAsInt();
            boolean registered = store.find("students", "studentPhone", phone) != null;
            if (type == 0 && registered) {
                return Store.status(400, "该手机号已注册");
            }
            if (type == 3 && !registered) {
                return Store.status(400, "该手机号还未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            JsonObject sms = new JsonObject();
            sms.addProperty("studentPhone", phone);
            sms.addProperty("type", type);
            sms.addProperty("code", code);
            store.list("smsCodes").add(sms);
            JsonObject answer = Store.ok();
            answer.addProperty("valiDate", code);
            return answer;
        });
        methods.put("GetPhoneLoginResult", (req, store) -> {
            JsonObject student = store.find("students", "studentPhone", str(req, "studentPhone"));
            return student == null ? Store.status(404, "该手机号还未注册") : login(student);
        });
        methods.put("PublicQueryStudent", (req, store) -> {
            JsonObject student = store.find("students", "openid" + req.get("type").getAsInt(), str(req, "openid"));
            return student == null ? Store.status(404, "还未绑定账号") : thirdLogin(student);
        });
        // 第三方账号绑定手机号：手机号已注册则绑定到该学员，否则新建学员
        methods.put("PublicRegistStudent", (req, store) -> {
            String idField = "openid" + req.get("type").getAsInt();
            if (store.find("students", idField, str(req, "openid")) != null) {
                return Store.status(400, "该账号已绑定");
            }
            JsonObject student = store.find("students", "studentPhone", str(req, "studentPhone"));
            if (student == null) {
                student = newStudent(store, str(req, "studentPhone"), str(req, "studentName"), "");
                student.addProperty("studentPortrait", str(req, "studentHeadPic"));
            }
            student.addProperty(idField, str(req, "openid"));
            return thirdLogin(student);
        });
        methods.put("RegisterResult", (req, store) -> {
            if (store.find("students", "studentPhone", str(req, "studentPhone")) != null) {
                return Store.status(400, "该手机号已注册");
            }
            if (store.find("students", "studentName", str(req, "studentName")) != null) {
                return Store.status(400, "该用户名已存在");
            }
            newStudent(store, str(req, "studentPhone"), str(req, "studentName"), str(req, "studentPassword"));
            return Store.ok();
        });
        methods.put("ForgetPassResult", (req, store) -> {
            JsonObject student = store.find("students", "studentPhone", str(req, "studentPhone"));
            if (student == null) {
                return Store.status(404, "该手机号还未注册");
            }
            student.addProperty("password", str(req, "studentPassword"));
            return Store.ok();
        });
        methods.put("SetPassResult", (req, store) -> {
            JsonObject student = store.find("students", "id", req.get("studentId").getAsInt());
            if (student == null) {
                return Store.status(404, "用户不存在");
            }
            if (!str(student, "password").equals(str(req, "studentUsedPassword"))) {
                return Store.status(400, "旧密码不正确");
            }
            student.addProperty("password", str(req, "studentPassword"));
            return Store.ok();
        });
        methods.put("SetRealNameResult", (req, store) -> {
            JsonObject student = store.find("students", "id", req.get("studentId").getAsInt());
            if (student == null) {
                return Store.status(404, "用户不存在");
            }
            student.addProperty("realName", str(req, "studentRealName"));
            return Store.ok();
        });
        methods.put("GetCourseResult", (req, store) -> {
            JsonObject answer = Store.ok();
            answer.add("courseList", store.list("courseTypes"));
            return answer;
        });
    }

    private static String str(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static JsonObject newStudent(Store store, String phone, String name, String password) {
        JsonObject student = new JsonObject();
        student.addProperty("id", store.nextId("students"));
        student.addProperty("studentName", name);
        student.addProperty("studentPhone", phone);
        student.addProperty("password", password);
        student.addProperty("studentType", 1);
        student.addProperty("realName", "");
        student.addProperty("studentPortrait", "");
        student.addProperty("studentPoints", 0);
        store.list("students").add(student);
        return student;
    }

    /** A new login token, kept on the student. */
    private static String token(JsonObject student) {
        student.addProperty("token", UUID.randomUUID().toString());
        return str(student, "token");
    }

    private static JsonObject login(JsonObject student) {
        JsonObject data = new JsonObject();
        data.addProperty("id", student.get("id").getAsInt());
        data.addProperty("studentName", str(student, "studentName"));
        data.addProperty("studentPhone", str(student, "studentPhone"));
        data.addProperty("studentType", student.get("studentType").getAsInt());
        data.addProperty("realName", str(student, "realName"));
        data.addProperty("studentPortrait", str(student, "studentPortrait"));
        data.addProperty("token", token(student));
        JsonObject answer = Store.ok();
        answer.add("student", data);
        return answer;
    }

    private static JsonObject thirdLogin(JsonObject student) {
        JsonObject data = new JsonObject();
        data.addProperty("id", student.get("id").getAsInt());
        data.addProperty("studentName", str(student, "studentName"));
        data.addProperty("studentPhone", str(student, "studentPhone"));
        data.addProperty("studentHeadPic", str(student, "studentPortrait"));
        data.addProperty("studentAndroidToken", token(student));
        return Store.ok(data);
    }
}
