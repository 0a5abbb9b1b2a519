/*
 * Part of the backend stand-in (see StubServer): lesson orders, payments (wallet, and the
 * parameters for the payment SDK stand-ins, which never report paid), redeem codes and the
 * user's courses.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.byId;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.lists;
import static stubserver.StubServer.flag;
import static stubserver.StubServer.money;
import static stubserver.StubServer.newKey;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.now;
import static stubserver.StubServer.nowSeconds;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.strings;

final class OrderApi {
    /** Order states counted by order.order/unread. */
    private static final String[] ORDER_STATES = {"unpaid", "delivery", "sign", "evaluation", "refund"};

    private final StubServer server;
    private final JsonObject seed;

    OrderApi(StubServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    /** The reply for path, or null when the path is not one of these. */
    JsonObject handle(String path, JsonObject user, JsonObject body) {
        switch (path) {
            case "order.order/unread":
                JsonObject counts = new JsonObject();
                for (String state : ORDER_STATES) {
                    int n = 0;
                    for (JsonObject order : orders(user)) {
                        n += state.equals(str(order, "status", "")) ? 1 : 0;
                    }
                    counts.addProperty(state, n);
                }
                return ok("获取成功", counts);
            case "school.order/buy":
                return buy(user, body);
            case "school.order/get_pay_param":
            case "order.pay/get_pay_param":
            case "goods.collage/get_pay_param":
                List<String> ids = path.startsWith("school.") ? strings(body, "order_id") : strings(body, "order_arr");
                return pay(user, ids, body);
            case "user/conversion":
                return redeem(user, str(body, "code", "").trim());
            case "user.school/index":
                return ok("获取成功", lists("lists", page(myCourses(user), body)));
            default:
                return null;
        }
    }

    private List<JsonObject> orders(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("user_id").getAsInt()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject buy(JsonObject user, JsonObject body) {
        int lessonId = num(body, "lesson_id", 0);
        JsonObject lesson = server.school.lesson(lessonId);
        if (lesson == null) {
            return fail("FAIL", "课程不存在");
        }
        JsonObject result = new JsonObject();
        JsonObject course = course(user, lessonId);
        if (course != null) {
            result.addProperty("order_id", String.valueOf(num(course, "order_id", 0)));
            result.addProperty("pay_status", 2);
            return ok("已购买", result);
        }
        JsonObject order = null;
        for (JsonObject o : orders(user)) {
            if (num(o, "lesson_id", 0) == lessonId && str(o, "status", "").equals("unpaid")) {
                order = o;
            }
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("order_id", server.nextId());
            order.addProperty("user_id", user.get("user_id").getAsInt());
            order.addProperty("lesson_id", lessonId);
            order.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("order_id").getAsInt());
            order.add("title", lesson.get("title"));
            order.add("picture", lesson.get("picture"));
            order.add("money", lesson.get("price"));
            order.addProperty("num", num(body, "num", 1));
            order.addProperty("status", "unpaid");
            order.addProperty("create_at", now());
            seed.getAsJsonArray("orders").add(order);
        }
        result.addProperty("order_id", String.valueOf(order.get("order_id").getAsInt()));
        result.addProperty("pay_status", 1);
        return ok("下单成功", result);
    }

    private JsonObject pay(JsonObject user, List<String> ids, JsonObject body) {
        List<JsonObject> toPay = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : ids) {
            JsonElement order = byId(seed.getAsJsonArray("orders"), "order_id", StubServer.toInt(id, 0));
            if (order == null || order.getAsJsonObject().get("user_id").getAsInt() != user.get("user_id").getAsInt()) {
                return fail("FAIL", "订单不存在");
            }
            if (!str(order.getAsJsonObject(), "status", "").equals("unpaid")) {
                return fail("FAIL", "订单已支付");
            }
            toPay.add(order.getAsJsonObject());
            total = total.add(money(str(order.getAsJsonObject(), "money", "0")));
        }
        if (toPay.isEmpty()) {
            return fail("FAIL", "订单不存在");
        }
        String payType = str(body, "pay_type", "");
        String orderNo = str(toPay.get(0), "order_no", "");
        if (payType.equals("alipay")) {
            JsonObject ali = new JsonObject();
            // The order string is bare key=value pairs with no charset, timestamp, version or
            // sign, and with out_trade_no, total_amount and subject at the top level. An Alipay
            // app-pay order string instead carries those three inside a biz_content field and is
            // signed by the merchant server.
            ali.addProperty("url", "app_id=" + str(seed, "alipay_app_id", "") + "&method=alipay.trade.app.pay&out_trade_no="
                    + orderNo + "&total_amount=" + money(total) + "&subject=" + str(toPay.get(0), "title", ""));
            return ok("获取成功", ali);
        }
        if (payType.equals("wxpay") || payType.equals("wechat")) {
            JsonObject wx = new JsonObject();
            wx.add("appid", seed.get("wechat_app_id"));
            wx.add("partnerid", seed.get("wechat_partner_id"));
            // The prepay id here is a made-up key. WeChat Pay instead issues the prepay id from
            // its unified-order call.
            wx.addProperty("prepayid", "wx" + newKey());
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", newKey());
            wx.addProperty("timestamp", nowSeconds());
            // The sign is a random key in upper case. WeChat Pay instead expects a signature
            // computed over the other payment fields.
            wx.addProperty("sign", newKey().toUpperCase());
            return ok("获取成功", wx);
        }
        if (!payType.equals("wallet")) {
            return fail("FAIL", "不支持的支付方式");
        }
        String payPassword = str(user, "pay_password", "");
        if (payPassword.isEmpty()) {
            return fail("FAIL", "未设置支付密码，请先设置支付密码");
        }
        if (!payPassword.equals(str(body, "pay_password", ""))) {
            return fail("FAIL", "支付密码错误");
        }
        BigDecimal balance = money(str(user, "balance", "0"));
        if (total.compareTo(balance) > 0) {
            return fail("FAIL", "余额不足");
        }
        user.addProperty("balance", money(balance.subtract(total)));
        user.addProperty("cost_money", money(money(str(user, "cost_money", "0")).add(total)));
        for (JsonObject order : toPay) {
            order.addProperty("payment_at", now());
            order.addProperty("status", order.has("lesson_id") ? "done" : "delivery");
            if (order.has("lesson_id")) {
                addCourse(user, order.get("lesson_id").getAsInt(), order);
            }
            server.user.addMessage(user.get("user_id").getAsInt(), 1, order.get("order_id").getAsInt(), str(order, "picture", ""),
                    "订单支付成功", "订单" + str(order, "order_no", "") + "已支付 ¥" + str(order, "money", ""));
        }
        return ok("支付成功", null);
    }

    private JsonObject redeem(JsonObject user, String code) {
        JsonObject entry = null;
        for (JsonElement e : seed.getAsJsonArray("redeem_codes")) {
            if (str(e.getAsJsonObject(), "code", "").equalsIgnoreCase(code)) {
                entry = e.getAsJsonObject();
            }
        }
        if (entry == null || code.isEmpty()) {
            return fail("FAIL", "兑换码不存在");
        }
        if (flag(entry, "used")) {
            return fail("FAIL", "兑换码已被使用");
        }
        int lessonId = entry.get("lesson_id").getAsInt();
        if (course(user, lessonId) != null) {
            return fail("FAIL", "您已拥有该课程");
        }
        entry.addProperty("used", true);
        entry.add("used_by", user.get("user_id"));
        addCourse(user, lessonId, null);
        return ok("兑换成功", null);
    }

    /** The user's course entry for the lesson, or null when the user does not own it. */
    static JsonObject course(JsonObject user, int lessonId) {
        JsonElement course = byId(arr(user, "courses"), "lesson_id", lessonId);
        return course == null ? null : course.getAsJsonObject();
    }

    private void addCourse(JsonObject user, int lessonId, JsonObject order) {
        JsonObject course = new JsonObject();
        course.addProperty("user_lesson_id", server.nextId());
        course.addProperty("lesson_id", lessonId);
        course.addProperty("order_id", order == null ? 0 : order.get("order_id").getAsInt());
        course.addProperty("order_no", order == null ? "" : str(order, "order_no", ""));
        course.addProperty("payment_at", now());
        arr(user, "courses").add(course);
        JsonObject lesson = server.school.lesson(lessonId);
        lesson.addProperty("study_count", num(lesson, "study_count", 0) + 1);
    }

    private List<JsonElement> myCourses(JsonObject user) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : newestFirst(arr(user, "courses"))) {
            JsonObject course = e.getAsJsonObject();
            JsonObject lesson = server.school.lesson(course.get("lesson_id").getAsInt());
            JsonObject row = server.school.summary(lesson);
            row.add("user_lesson_id", course.get("user_lesson_id"));
            JsonObject record = SchoolApi.lastRecord(user, lesson.get("lesson_id").getAsInt());
            JsonObject catalog = server.school.catalog(lesson, record == null ? 0 : record.get("catalog_id").getAsInt());
            row.addProperty("last_catalog_id", record == null ? 0 : record.get("catalog_id").getAsInt());
            row.addProperty("last_watch_at", record == null ? 0 : record.get("watch_at").getAsInt());
            row.addProperty("last_record_at", record == null ? 0 : record.get("record_at").getAsLong());
            row.addProperty("hour_name", catalog == null ? "" : str(catalog, "hour_name", ""));
            row.addProperty("hour_num", catalog == null ? 0 : num(catalog, "hour_num", 0));
            row.addProperty("total_time", catalog == null ? 0 : num(catalog, "total_time", 0));
            rows.add(row);
        }
        return rows;
    }

}
