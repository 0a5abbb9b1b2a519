/*
 * Part of the backend stand-in (see StubServer): sign-in, profile, version check, wallet,
 * members, messages and upload credentials.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.byId;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.lists;
import static stubserver.StubServer.flag;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.money;
import static stubserver.StubServer.newKey;
import static stubserver.StubServer.now;
import static stubserver.StubServer.nowSeconds;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.strings;

final class UserApi {
    private static final long SMS_MILLIS = 5 * 60 * 1000L;

    private final StubServer server;
    private final JsonObject seed;

    UserApi(StubServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    /** The reply for path, or null when the path is not one of these. */
    JsonObject handle(String path, String ticket, JsonObject user, JsonObject body) {
        switch (path) {
            case "user/session":
                JsonObject session = new JsonObject();
                session.addProperty("session_token", server.newSession());
                return ok("获取成功", session);
            case "sms/send":
                return sendSms(body);
            case "user/login":
                return login(ticket, body);
            case "user/logout":
                server.tokens.remove(ticket);
                return ok("退出成功", null);
            case "user/profile":
                return ok("获取成功", profile(user));
            case "user/update_profile":
                for (String key : new String[]{"nickname", "avatar", "backimg"}) {
                    if (!str(body, key, "").isEmpty()) {
                        user.addProperty(key, str(body, key, ""));
                    }
                }
                for (String key : new String[]{"gender", "age"}) {
                    if (body.has(key)) {
                        user.addProperty(key, num(body, key, 0));
                    }
                }
                return ok("修改成功", null);
            case "user/set_user_status":
                int status = num(body, "status", 0);
                if (level(status) == null) {
                    return fail("FAIL", "会员状态无效");
                }
                user.addProperty("status", status);
                return ok("修改成功", null);
            case "user/bind_3rd":
                String type = str(body, "type", "");
                if (!(type.equals("wechat") || type.equals("alipay")) || str(body, "code", "").isEmpty()) {
                    return fail("FAIL", "绑定失败");
                }
                user.addProperty("is_bind_" + type, true);
                return ok("绑定成功", null);
            case "user/get_login_url":
                return ok("获取成功", new JsonPrimitive("apiname=com.alipay.account.auth&app_id=" + str(seed, "alipay_app_id", "")
                        + "&target_id=" + newKey() + "&scope=kuaijie"));
            case "easemob/add_easemob":
                if (!user.has("easemob_username")) {
                    user.addProperty("easemob_username", "kf_" + user.get("user_id").getAsInt());
                    user.addProperty("easemob_password", newKey().substring(0, 8));
                }
                JsonObject easemob = new JsonObject();
                easemob.add("easemob_username", user.get("easemob_username"));
                easemob.add("easemob_password", user.get("easemob_password"));
                return ok("获取成功", easemob);
            case "user/update_version":
                return ok("获取成功", version(num(body, "version", 0)));
            case "user/user_qr_code":
                JsonObject qr = seed.getAsJsonObject("platform").deepCopy();
                qr.addProperty("code_url", str(qr, "code_url", "") + "?invite=" + user.get("user_id").getAsInt());
                qr.add("nickname", user.get("nickname"));
                return ok("获取成功", qr);
            case "user.member_link/index":
            case "user.member_link/member_list":
            case "user.member_link/user_record":
            case "user.member_link/lower_record":
                return members(path, user, body);
            case "user.wallet/wallet_info":
                JsonObject wallet = new JsonObject();
                BigDecimal earned = BigDecimal.ZERO;
                for (JsonElement e : arr(user, "earnings")) {
                    earned = earned.add(money(str(e.getAsJsonObject(), "money", "0")));
                }
                wallet.addProperty("money", str(user, "balance", "0.00"));
                wallet.addProperty("available_money", str(user, "balance", "0.00"));
                wallet.addProperty("history_money", money(earned));
                return ok("获取成功", wallet);
            case "user.wallet/apply_record":
                return ok("获取成功", lists("lists", page(newestFirst(arr(user, "withdrawals")), body)));
            case "user.wallet/earnings_record":
                return ok("获取成功", lists("lists", page(newestFirst(arr(user, "earnings")), body)));
            case "user.wallet/apply":
                return withdraw(user, body);
            case "user.message/get_list":
            case "user.message/unread":
            case "user.message/set_read":
            case "user.message/message_del":
                return messages(path, user, body);
            case "file/sts":
                return uploadTicket(str(body, "type", "file"), strings(body, "filename"));
            default:
                return null;
        }
    }

    private JsonObject sendSms(JsonObject body) {
        String telephone = str(body, "telephone", "");
        if (!telephone.matches("1\\d{10}")) {
            return fail("FAIL", "手机号格式不正确");
        }
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        String ticket = newKey();
        JsonObject sms = new JsonObject();
        sms.addProperty("telephone", telephone);
        sms.addProperty("code", code);
        sms.addProperty("expire_at", System.currentTimeMillis() + SMS_MILLIS);
        server.smsTickets.put(ticket, sms);
        JsonObject result = new JsonObject();
        result.addProperty("verify_ticket", ticket);
        result.addProperty("test_code", code);
        return ok("验证码已发送", result);
    }

    private JsonObject login(String session, JsonObject body) {
        String type = str(body, "type", "");
        JsonObject user = null;
        if (type.equals("sms")) {
            String telephone = str(body, "telephone", "");
            String ticket = str(body, "sms_ticket", "");
            JsonObject sms = server.smsTickets.get(ticket);
            if (sms == null || sms.get("expire_at").getAsLong() < System.currentTimeMillis()
                    || !telephone.equals(str(sms, "telephone", "")) || !str(body, "sms_code", "").equals(str(sms, "code", ""))) {
                return fail("FAIL", "验证码错误或已失效");
            }
            server.smsTickets.remove(ticket);
            for (JsonObject u : server.users.values()) {
                if (telephone.equals(str(u, "telephone", ""))) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser(telephone);
            }
        } else if (type.equals("account")) {
            String account = str(body, "account", "");
            String password = str(body, "password", "");
            for (JsonObject u : server.users.values()) {
                if (!account.isEmpty() && (account.equals(str(u, "account", "")) || account.equals(str(u, "telephone", "")))
                        && !password.isEmpty() && password.equals(str(u, "password", ""))) {
                    user = u;
                }
            }
            if (user == null) {
                return fail("FAIL", "账号或密码错误");
            }
        } else {
            return fail("FAIL", "不支持的登录方式");
        }
        server.sessions.remove(session);
        String token = newKey();
        JsonObject entry = new JsonObject();
        entry.add("user_id", user.get("user_id"));
        entry.addProperty("expire_at", nowSeconds() + StubServer.TOKEN_SECONDS);
        server.tokens.put(token, entry);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", token);
        result.add("expire_at", entry.get("expire_at"));
        result.add("user_id", user.get("user_id"));
        return ok("登录成功", result);
    }

    private JsonObject newUser(String telephone) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", server.nextId());
        user.addProperty("telephone", telephone);
        user.addProperty("nickname", "用户" + telephone.substring(telephone.length() - 4));
        user.add("avatar", seed.get("default_avatar"));
        user.add("backimg", seed.get("default_backimg"));
        user.addProperty("gender", 0);
        user.addProperty("status", 1);
        user.addProperty("cost_money", "0.00");
        user.addProperty("balance", "0.00");
        server.users.put(user.get("user_id").getAsInt(), user);
        return user;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"user_id", "nickname", "avatar", "age", "gender", "status", "cost_money"}) {
            p.add(key, user.get(key));
        }
        JsonObject level = level(user.get("status").getAsInt());
        BigDecimal harness = money(str(level, "harness", "0"));
        BigDecimal cost = money(str(user, "cost_money", "0"));
        p.addProperty("service_tel", str(seed, "service_tel", ""));
        p.add("status_msg", level.get("name"));
        p.addProperty("parent_harness", money(harness));
        p.addProperty("schedule_ratio", harness.signum() > 0 ? Math.min(1.0, cost.doubleValue() / harness.doubleValue()) : 0.0);
        p.addProperty("is_set_password", !str(user, "password", "").isEmpty());
        p.addProperty("is_set_safepay", !str(user, "pay_password", "").isEmpty());
        p.addProperty("is_bind_alipay", flag(user, "is_bind_alipay"));
        p.addProperty("is_bind_wechat", flag(user, "is_bind_wechat"));
        p.addProperty("is_easemob", user.has("easemob_username"));
        p.addProperty("easemob_username", str(user, "easemob_username", ""));
        p.addProperty("easemob_password", str(user, "easemob_password", ""));
        return p;
    }

    private JsonObject level(int status) {
        JsonElement level = byId(seed.getAsJsonArray("levels"), "status", status);
        return level == null ? null : level.getAsJsonObject();
    }

    private JsonObject version(int clientVersion) {
        JsonObject latest = seed.getAsJsonObject("version");
        JsonObject v = new JsonObject();
        if (clientVersion < latest.get("code").getAsInt()) {
            // below the oldest version still served, the update is forced
            v.addProperty("status", clientVersion < num(latest, "min_code", 0) ? 2 : latest.get("status").getAsInt());
            v.add("link", latest.get("link"));
            v.add("msg", latest.get("msg"));
        } else {
            v.addProperty("status", 0);
            v.addProperty("link", "");
            v.addProperty("msg", "已是最新版本");
        }
        return v;
    }

    private JsonObject members(String path, JsonObject user, JsonObject body) {
        JsonArray members = arr(user, "members");
        JsonObject result = new JsonObject();
        if (path.endsWith("/index")) {
            int[] byLevel = new int[4];
            for (JsonElement m : members) {
                byLevel[Math.min(3, Math.max(0, num(m.getAsJsonObject(), "level", 0)))]++;
            }
            result.addProperty("fans_total", members.size());
            result.addProperty("member_total", byLevel[1]);
            result.addProperty("sole_agent_total", byLevel[2]);
            result.addProperty("agency_total", byLevel[3]);
        } else if (path.endsWith("/member_list")) {
            JsonArray ratios = new JsonArray();
            for (JsonElement platform : seed.getAsJsonArray("platforms")) {
                JsonObject ratio = platform.getAsJsonObject().deepCopy();
                int n = 0;
                for (JsonElement m : members) {
                    n += num(m.getAsJsonObject(), "ratio_id", 0) == ratio.get("ratio_id").getAsInt() ? 1 : 0;
                }
                ratio.addProperty("quantity", String.valueOf(n));
                ratios.add(ratio);
            }
            result.addProperty("fans_total", members.size());
            result.add("ratio_list", ratios);
        } else {
            boolean records = path.endsWith("/user_record");
            int filter = records ? num(body, "ratio_id", 0) : num(body, "type", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : members) {
                JsonObject m = e.getAsJsonObject();
                if (num(m, records ? "ratio_id" : "level", 0) != filter) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("nickname", m.get("nickname"));
                if (records) {
                    row.addProperty("earnings", money(money(str(m, "earnings", "0"))));
                    row.add("telephone", m.get("telephone"));
                } else {
                    row.add("user_id", m.get("user_id"));
                    row.addProperty("earnings", num(m, "earnings", 0));
                }
                rows.add(row);
            }
            result.add(records ? "member_list" : "member_info", page(rows, records ? body : new JsonObject()));
        }
        return ok("获取成功", result);
    }

    private JsonObject withdraw(JsonObject user, JsonObject body) {
        BigDecimal amount = money(str(body, "money", ""));
        BigDecimal balance = money(str(user, "balance", "0"));
        if (amount == null || amount.signum() <= 0) {
            return fail("FAIL", "提现金额有误");
        }
        if (amount.compareTo(balance) > 0) {
            return fail("FAIL", "可提现余额不足");
        }
        user.addProperty("balance", money(balance.subtract(amount)));
        JsonObject record = new JsonObject();
        record.addProperty("money", money(amount));
        record.addProperty("create_at", now());
        record.addProperty("type", num(body, "type", 0));
        record.addProperty("bank_no", str(body, "bank_no", ""));
        record.addProperty("bank_name", str(body, "bank_name", ""));
        arr(user, "withdrawals").add(record);
        return ok("提现申请已提交", null);
    }

    private JsonObject messages(String path, JsonObject user, JsonObject body) {
        int userId = user.get("user_id").getAsInt();
        JsonArray all = seed.getAsJsonArray("messages");
        if (path.endsWith("/get_list") || path.endsWith("/unread")) {
            int type = messageType(str(body, "filter", "all"));
            List<JsonElement> rows = new ArrayList<>();
            int unread = 0;
            for (JsonElement e : newestFirst(all)) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("user_id").getAsInt() == userId && (type == 0 || m.get("type").getAsInt() == type)) {
                    rows.add(m);
                    unread += m.get("is_read").getAsInt() == 0 ? 1 : 0;
                }
            }
            if (path.endsWith("/unread")) {
                JsonObject count = new JsonObject();
                count.addProperty("count", unread);
                return ok("获取成功", count);
            }
            return ok("获取成功", lists("lists", page(rows, body)));
        }
        JsonElement message = byId(all, "message_id", num(body, "message_id", 0));
        if (message == null || message.getAsJsonObject().get("user_id").getAsInt() != userId) {
            return fail("FAIL", "消息不存在");
        }
        if (path.endsWith("/set_read")) {
            message.getAsJsonObject().addProperty("is_read", 1);
            return ok("已读", null);
        }
        all.remove(message);
        return ok("删除成功", null);
    }

    /** all -> 0, order -> 1, system -> 2, comment -> 3 (replies to the user's posts). */
    private static int messageType(String filter) {
        switch (filter) {
            case "order":
                return 1;
            case "system":
                return 2;
            case "comment":
                return 3;
            default:
                return 0;
        }
    }

    /** Adds a message for the user, newest first. */
    void addMessage(int userId, int type, int dataId, String picture, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", server.nextId());
        m.addProperty("user_id", userId);
        m.addProperty("type", type);
        m.addProperty("data_id", dataId);
        m.addProperty("picture", picture);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("send_time", now());
        m.addProperty("is_read", 0);
        seed.getAsJsonArray("messages").add(m);
    }

    private JsonObject uploadTicket(String type, List<String> filenames) {
        JsonObject result = new JsonObject();
        result.addProperty("access_key_id", "STS." + newKey().substring(0, 16));
        result.addProperty("access_key_secret", newKey());
        result.addProperty("security_token", newKey() + newKey());
        result.addProperty("bucket_name", server.bucket);
        JsonArray files = new JsonArray();
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (String name : filenames) {
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 && dot > name.lastIndexOf('/') ? name.substring(dot) : "";
            JsonObject file = new JsonObject();
            String path = type + "/" + day + "/" + newKey() + ext;
            file.addProperty("filepath", path);
            file.addProperty("url", server.base + "/" + server.bucket + "/" + path);
            files.add(file);
        }
        result.add("files", files);
        return ok("获取成功", result);
    }
}
