package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's purchase methods: question banks and their detail, comments, share link, coupons, orders
 * (publish, pay by card, Alipay / WeChat order info, cancel, evaluate) and the points account.
 * State: questionBanks (with chapters), purchases ({studentId, resourceId, courseId[, chapterIds]} for a bank or
 * its chapters; {studentId, classId, courseId} for a video class), coupons, exchangeCoupons, orders, discussions.
 * Video classes for a course order are read from the list "videoClasses" ({classId, className, classPic,
 * classDiscountPrice, courseId}).
 */
class PurchaseMethods {

    static void install(Map<String, BackendServer.Method> methods) {
        methods.put("QueryTmResource", (req, store) -> {
            int studentId = req.get("studentId").getAsInt();
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("questionBanks")) {
                JsonObject bank = e.getAsJsonObject();
                if (bank.get("courseId").getAsInt() == req.get("courseId").getAsInt()) {
                    data.add(bankRow(store, bank, studentId));
                }
            }
            return Store.ok(data);
        });
        methods.put("GetTmResourseDetail", (req, store) -> {
            JsonObject bank = store.find("questionBanks", "id", req.get("resourceId").getAsInt());
            if (bank == null) {
                return Store.status(404, "题库不存在");
            }
            int studentId = req.get("studentId").getAsInt();
            JsonObject data = new JsonObject();
            for (String field : new String[]{"resourseName", "resourseDiscountPrice", "resourseSharePrice", "resourseBuyedPrice", "resourseCourse"}) {
                data.add(field, bank.get(field));
            }
            JsonArray chapters = new JsonArray();
            for (JsonElement e : bank.getAsJsonArray("chapters")) {
                JsonObject chapter = e.getAsJsonObject().deepCopy();
                chapter.addProperty("isBuy", chapterBought(store, studentId, bank.get("id").getAsInt(), chapter.get("chapterId").getAsInt()));
                chapters.add(chapter);
            }
            data.add("resourseChapterList", chapters);
            return Store.ok(data);
        });
        methods.put("QueryProductDiscuss", (req, store) -> {
            JsonArray list = new JsonArray();
            int good = 0;
            for (JsonElement e : store.list("discussions")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("productId").getAsInt() == req.get("productId").getAsInt()) {
                    JsonObject row = d.deepCopy();
                    JsonObject student = store.find("students", "id", d.get("studentId").getAsInt());
                    row.addProperty("studentName", student == null ? "" : student.get("studentName").getAsString());
                    row.addProperty("head", student == null ? "" : student.get("studentPortrait").getAsString());
                    list.add(row);
                    good += d.get("appraiseStar").getAsInt() >= 4 ? 1 : 0;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("goodLevel", list.size() == 0 ? 0 : good * 100 / list.size());
            data.add("list", list);
            return Store.ok(data);
        });
        methods.put("QueryShareUrl", (req, store) -> {
            JsonObject data = new JsonObject();
            data.add("appUrl", store.data.getAsJsonObject("payConfig").get("shareAppUrl"));
            data.add("examResultUrl", store.data.getAsJsonObject("examShare").get("examResultUrl"));
            return Store.ok(data);
        });
        methods.put("GetStudentCourse", (req, store) -> {
            JsonArray data = new JsonArray();
            boughtCourseIds(store, req.get("studentId").getAsInt()).forEach(data::add);
            return Store.ok(data);
        });
        methods.put("QueryMyDiscount", (req, store) -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("studentId").getAsInt() == req.get("studentId").getAsInt() && !c.has("orderId")) {
                    data.add(c);
                }
            }
            return Store.ok(data);
        });
        methods.put("PublishOrder", PurchaseMethods::publishOrder);
        methods.put("PayByCardFee", (req, store) -> {
            JsonObject order = store.find("orders", "id", req.get("orderId").getAsInt());
            if (order == null || order.get("orderStatus").getAsInt() != 0) {
                return Store.status(500, "订单不存在或已支付");
            }
            if (order.get("orderFee").getAsDouble() != 0) {
                return Store.status(500, "订单需要支付");
            }
            order.addProperty("orderStatus", 1);
            for (JsonElement e : order.getAsJsonArray("items")) {
                store.list("purchases").add(e.getAsJsonObject().getAsJsonObject("purchase"));
            }
            return Store.ok();
        });
        methods.put("GetAlipayOrderInfo", (req, store) -> {
            JsonObject order = unpaidOrder(store, req);
            if (order == null) {
                return Store.status(500, "订单不存在或已支付");
            }
            JsonObject config = store.data.getAsJsonObject("payConfig");
            return Store.status(200, "app_id=" + config.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + order.get("tradeOrder").getAsString() + "&total_amount=" + order.get("orderFee").getAsDouble());
        });
        methods.put("GetWeixinOrderInfo", (req, store) -> {
            JsonObject order = unpaidOrder(store, req);
            if (order == null) {
                return Store.status(500, "订单不存在或已支付");
            }
            JsonObject config = store.data.getAsJsonObject("payConfig");
            JsonObject data = new JsonObject();
            data.add("appid", config.get("wxAppId"));
            data.add("partnerid", config.get("wxPartnerId"));
            data.addProperty("prepayid", "wx" + order.get("tradeOrder").getAsString());
            data.addProperty("noncestr", Integer.toHexString(order.get("tradeOrder").getAsString().hashCode()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", Integer.toHexString((data.toString() + order.get("orderFee")).hashCode()));
            return Store.ok(data);
        });
        methods.put("UpdatePayMode", (req, store) -> {
            JsonObject order = store.find("orders", "id", req.get("orderId").getAsInt());
            if (order == null) {
                return Store.status(500, "订单不存在");
            }
            order.add("payMode", req.get("payMode"));
            return Store.ok();
        });
        methods.put("QueryMyOrder", (req, store) -> {
            JsonArray list = new JsonArray();
            JsonArray orders = store.list("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("studentId").getAsInt() == req.get("studentId").getAsInt()) {
                    JsonObject row = orderInfo(order);
                    row.add("orderId", order.get("id"));
                    row.add("tradeOrder", order.get("tradeOrder"));
                    row.add("isAppraise", order.get("isAppraise"));
                    list.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Store.ok(data);
        });
        methods.put("GetOrderDetail", (req, store) -> {
            JsonObject order = store.find("orders", "id", req.get("orderId").getAsInt());
            if (order == null) {
                return Store.status(404, "订单不存在");
            }
            JsonObject answer = Store.ok();
            answer.add("orderInfo", orderInfo(order));
            return answer;
        });
        methods.put("CancelMyOrder", (req, store) -> {
            JsonObject order = store.find("orders", "id", req.get("orderId").getAsInt());
            if (order == null || order.get("studentId").getAsInt() != req.get("studentId").getAsInt()
                    || order.get("orderStatus").getAsInt() != 0) {
                return Store.status(500, "该订单不能取消");
            }
            order.addProperty("orderStatus", -1);
            for (JsonElement e : store.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("orderId") && c.get("orderId").getAsInt() == order.get("id").getAsInt()) {
                    c.remove("orderId");
                }
            }
            return Store.ok();
        });
        methods.put("CommitOrderDiscuss", (req, store) -> {
            JsonObject order = store.find("orders", "id", req.get("orderId").getAsInt());
            if (order == null || order.get("orderStatus").getAsInt() != 1 || order.get("isAppraise").getAsInt() != 0) {
                return Store.status(500, "该订单不能评价");
            }
            Set<Integer> products = new LinkedHashSet<>();
            for (JsonElement e : order.getAsJsonArray("items")) {
                products.add(e.getAsJsonObject().get("productId").getAsInt());
            }
            for (int productId : products) {
                JsonObject d = new JsonObject();
                d.addProperty("productId", productId);
                d.add("studentId", order.get("studentId"));
                d.add("appraiseStar", req.get("appraiseStar"));
                d.add("appraiseContent", req.get("appraiseContent"));
                d.addProperty("appraiseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                store.list("discussions").add(d);
            }
            order.addProperty("isAppraise", 1);
            return Store.ok();
        });
        methods.put("GetStudentInfo", (req, store) -> {
            JsonObject student = store.find("students", "id", req.get("studentId").getAsInt());
            if (student == null) {
                return Store.status(404, "学员不存在");
            }
            JsonObject data = new JsonObject();
            data.add("studentPoints", student.get("studentPoints"));
            return Store.ok(data);
        });
        methods.put("QueryDiscountResult", (req, store) -> {
            return Store.ok(store.list("exchangeCoupons"));
        });
        methods.put("ChargeHxDiscount", (req, store) -> {
            JsonObject student = store.find("students", "id", req.get("studentId").getAsInt());
            JsonObject offer = store.find("exchangeCoupons", "id", req.get("discountId").getAsInt());
            if (student == null || offer == null) {
                return Store.status(404, "优惠券不存在");
            }
            int points = student.get("studentPoints").getAsInt();
            if (points < offer.get("costPoint").getAsInt()) {
                return Store.status(500, "积分不足，无法兑换");
            }
            student.addProperty("studentPoints", points - offer.get("costPoint").getAsInt());
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", store.nextId("coupons"));
            coupon.add("studentId", student.get("id"));
            coupon.add("fee", offer.get("fee"));
            coupon.add("description", offer.get("description"));
            store.list("coupons").add(coupon);
            return Store.ok();
        });
    }

    /** PublishOrder: type 5 a whole bank (ids = bank id), 6 chapters (ids = chapter ids), 1 video classes. */
    private static Object publishOrder(JsonObject req, Store store) {
        int studentId = req.get("studentId").getAsInt();
        if (store.find("students", "id", studentId) == null) {
            return Store.status(404, "学员不存在");
        }
        int type = req.get("type").getAsInt();
        int payLevel = req.has("payLevel") ? req.get("payLevel").getAsInt() : 0;
        JsonArray items = new JsonArray();
        double fee = 0;
        for (String idText : req.get("ids").getAsString().split(",")) {
            int id = Integer.parseInt(idText.trim());
            JsonObject item = new JsonObject();
            JsonObject purchase = new JsonObject();
            purchase.addProperty("studentId", studentId);
            double price;
            if (type == 5) {
                JsonObject bank = store.find("questionBanks", "id", id);
                if (bank == null || bankBought(store, studentId, bank)) {
                    return Store.status(500, "题库不存在或已购买");
                }
                price = bank.get("resourseDiscountPrice").getAsDouble();
                if (payLevel == 3 && boughtCourseIds(store, studentId).contains(bank.get("resourseCourse").getAsInt())) {
                    price = bank.get("resourseBuyedPrice").getAsDouble();
                } else if (payLevel == 2) {
                    price = bank.get("resourseSharePrice").getAsDouble();
                }
                item.addProperty("productId", id);
                item.add("orderCourseName", bank.get("resourseName"));
                item.add("orderProductName", bank.get("resourseName"));
                item.add("orderProductPic", bank.get("resourseIcon"));
                purchase.addProperty("resourceId", id);
                purchase.add("courseId", bank.get("courseId"));
            } else if (type == 6) {
                JsonObject bank = null;
                JsonObject chapter = null;
                for (JsonElement e : store.list("questionBanks")) {
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray("chapters")) {
                        if (c.getAsJsonObject().get("chapterId").getAsInt() == id) {
                            bank = e.getAsJsonObject();
                            chapter = c.getAsJsonObject();
                        }
                    }
                }
                if (chapter == null || chapterBought(store, studentId, bank.get("id").getAsInt(), id)) {
                    return Store.status(500, "章节不存在或已购买");
                }
                price = chapter.get("chapterDiscountPrice").getAsDouble();
                item.add("productId", bank.get("id"));
                item.add("orderCourseName", bank.get("resourseName"));
                item.add("orderProductName", chapter.get("chapterName"));
                item.addProperty("orderProductPic", "");
                purchase.add("resourceId", bank.get("id"));
                purchase.add("courseId", bank.get("courseId"));
                JsonArray chapterIds = new JsonArray();
                chapterIds.add(id);
                purchase.add("chapterIds", chapterIds);
            } else if (type == 1) {
                JsonObject video = store.find("videoClasses", "classId", id);
                if (video == null || purchases(store, studentId).stream().anyMatch(p -> p.has("classId") && p.get("classId").getAsInt() == id)) {
                    return Store.status(500, "课程不存在或已购买");
                }
                price = video.get("classDiscountPrice").getAsDouble();
                item.addProperty("productId", id);
                item.add("orderCourseName", video.get("className"));
                item.add("orderProductName", video.get("className"));
                item.add("orderProductPic", video.get("classPic"));
                purchase.addProperty("classId", id);
                purchase.add("courseId", video.get("courseId"));
            } else {
                return Store.status(500, "未知的商品类型");
            }
            item.addProperty("orderProductPrice", price);
            item.add("purchase", purchase);
            items.add(item);
            fee += price;
        }
        List<JsonObject> coupons = new ArrayList<>();
        int couponFee = 0;
        if (req.has("discountIds")) {
            for (String idText : req.get("discountIds").getAsString().split(",")) {
                JsonObject coupon = store.find("coupons", "id", Integer.parseInt(idText.trim()));
                if (coupon == null || coupon.get("studentId").getAsInt() != studentId || coupon.has("orderId")) {
                    return Store.status(500, "优惠券不可用");
                }
                coupons.add(coupon);
                couponFee += coupon.get("fee").getAsInt();
            }
            if (couponFee > 30) {
                return Store.status(500, "最高只能使用30元优惠券");
            }
        }
        JsonObject order = new JsonObject();
        int orderId = store.nextId("orders");
        order.addProperty("id", orderId);
        order.addProperty("studentId", studentId);
        order.addProperty("tradeOrder", String.format("HX%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), orderId));
        order.addProperty("orderStatus", 0);
        order.addProperty("isAppraise", 0);
        order.addProperty("orderFee", Math.max(0, Math.round((fee - couponFee) * 100) / 100.0));
        order.add("payMode", req.get("payMode"));
        order.add("items", items);
        store.list("orders").add(order);
        for (JsonObject coupon : coupons) {
            coupon.addProperty("orderId", orderId);
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderId", orderId);
        info.add("orderFee", order.get("orderFee"));
        JsonObject answer = Store.ok();
        answer.add("orderInfo", info);
        return answer;
    }

    private static JsonObject unpaidOrder(Store store, JsonObject req) {
        JsonObject order = store.find("orders", "id", req.get("orderId").getAsInt());
        return order == null || order.get("orderStatus").getAsInt() != 0 ? null : order;
    }

    private static JsonObject orderInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        info.add("orderFee", order.get("orderFee"));
        info.add("orderStatus", order.get("orderStatus"));
        JsonArray subOrders = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject sub = e.getAsJsonObject().deepCopy();
            sub.remove("purchase");
            subOrders.add(sub);
        }
        info.add("subOrderList", subOrders);
        return info;
    }

    private static JsonObject bankRow(Store store, JsonObject bank, int studentId) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "resourseName", "resourseIcon", "resoursePic", "resourseExamNum", "resourseDiscountPrice"}) {
            row.add(field, bank.get(field));
        }
        row.addProperty("resourseChapterNum", bank.getAsJsonArray("chapters").size());
        row.addProperty("isBuy", bankBought(store, studentId, bank) ? 1 : 0);
        return row;
    }

    static List<JsonObject> purchases(Store store, int studentId) {
        return store.where("purchases", "studentId", studentId);
    }

    private static Set<Integer> boughtCourseIds(Store store, int studentId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject p : purchases(store, studentId)) {
            ids.add(p.get("courseId").getAsInt());
        }
        return ids;
    }

    /** A bank counts as bought when it was bought whole or every one of its chapters was bought. */
    static boolean bankBought(Store store, int studentId, JsonObject bank) {
        for (JsonElement c : bank.getAsJsonArray("chapters")) {
            if (!chapterBought(store, studentId, bank.get("id").getAsInt(), c.getAsJsonObject().get("chapterId").getAsInt())) {
                return false;
            }
        }
        return true;
    }

    static boolean chapterBought(Store store, int studentId, int resourceId, int chapterId) {
        for (JsonObject p : purchases(store, studentId)) {
            if (p.has("resourceId") && p.get("resourceId").getAsInt() == resourceId
                    && (!p.has("chapterIds") || p.getAsJsonArray("chapterIds").contains(new JsonPrimitive(chapterId)))) {
                return true;
            }
        }
        return false;
    }
}
