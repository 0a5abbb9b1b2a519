/*
 * Part of the backend stand-in (see StubServer): the home page, lessons, catalogs, comments,
 * likes, watch records and the interaction feed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.byId;
import static stubserver.StubServer.containsInt;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.lists;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.now;
import static stubserver.StubServer.nowSeconds;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;
import static stubserver.StubServer.strings;
import static stubserver.StubServer.toggle;

final class SchoolApi {
    /** Lessons shown in each of the home page's hot and new rows. */
    private static final int HOME_ROW = 4;
    /** Paths that act on the lesson named by lesson_id. */
    private static final List<String> LESSON_PATHS = Arrays.asList("school.index/detail", "school.catalog/index",
            "school.index/introduce", "school.index/share", "school.index/praise", "school.index/get_record",
            "school.comment/comment", "school.comment/index", "school.comment/comment_praise");

    private final StubServer server;
    private final JsonObject seed;

    SchoolApi(StubServer server) {
        this.server = server;
        this.seed = server.seed;
    }

    /** The reply for path, or null when the path is not one of these. */
    JsonObject handle(String path, JsonObject user, JsonObject body) {
        int userId = user.get("user_id").getAsInt();
        JsonObject lesson = lesson(num(body, "lesson_id", 0));
        switch (path) {
            case "school.index/index":
                return ok("获取成功", home());
            case "school.category/index":
                List<JsonElement> categories = new ArrayList<>();
                for (JsonElement title : seed.getAsJsonArray("categories")) {
                    JsonObject category = new JsonObject();
                    category.add("title", title);
                    categories.add(category);
                }
                return ok("获取成功", lists("lists", page(categories, body)));
            case "school.index/list":
                return ok("获取成功", lists("lists", page(search(body), body)));
            case "interact/interact/index":
                JsonObject feed = new JsonObject();
                List<JsonElement> posts = new ArrayList<>();
                for (JsonElement post : newestFirst(seed.getAsJsonArray("posts"))) {
                    posts.add(post(post.getAsJsonObject(), userId));
                }
                feed.add("actlist", page(posts, body));
                JsonObject me = new JsonObject();
                for (String key : new String[]{"avatar", "nickname", "backimg"}) {
                    me.addProperty(key, str(user, key, ""));
                }
                feed.add("myinfo", me);
                return ok("获取成功", feed);
            case "interact/interact/send_interact":
                return sendPost(user, body);
            case "interact/interact/act_detail":
            case "interact/interact/support":
            case "interact/interact/re_act":
                JsonElement found = byId(seed.getAsJsonArray("posts"), "id", num(body, "actid", 0));
                if (found == null) {
                    return fail("FAIL", "动态不存在");
                }
                JsonObject post = found.getAsJsonObject();
                if (path.endsWith("/act_detail")) {
                    JsonObject detail = new JsonObject();
                    detail.add("actlist", post(post, userId));
                    return ok("获取成功", detail);
                }
                if (path.endsWith("/support")) {
                    return ok(toggle(arr(post, "supporters"), userId) ? "点赞成功" : "已取消点赞", null);
                }
                return reply(user, post, body);
            default:
                break;
        }
        if (!LESSON_PATHS.contains(path)) {
            return null;
        }
        if (lesson == null) {
            return fail("FAIL", "课程不存在");
        }
        switch (path) {
            case "school.index/detail":
                JsonObject detail = new JsonObject();
                detail.add("lesson_info", lessonInfo(user, lesson));
                JsonObject record = lastRecord(user, lesson.get("lesson_id").getAsInt());
                JsonObject catalog = catalog(lesson, record == null ? 0 : record.get("catalog_id").getAsInt());
                detail.add("catalog_info", catalogInfo(user, lesson, catalog));
                return ok("获取成功", detail);
            case "school.catalog/index":
                List<JsonElement> catalogs = new ArrayList<>();
                for (JsonElement c : arr(lesson, "catalogs")) {
                    catalogs.add(catalogInfo(user, lesson, catalog(lesson, c.getAsJsonObject().get("catalog_id").getAsInt())));
                }
                return ok("获取成功", lists("lists", page(catalogs, body)));
            case "school.index/introduce":
                JsonObject introduce = new JsonObject();
                introduce.addProperty("content", str(lesson, "introduce", ""));
                return ok("获取成功", introduce);
            case "school.index/share":
                JsonObject share = new JsonObject();
                share.addProperty("url", str(seed, "share_url", "") + lesson.get("lesson_id").getAsInt());
                share.add("title", lesson.get("title"));
                share.add("content", lesson.get("sub_title"));
                share.add("picture", lesson.get("picture"));
                JsonObject shareData = new JsonObject();
                shareData.add("share_data", share);
                return ok("获取成功", shareData);
            case "school.index/praise":
                return ok(toggle(arr(user, "praised_lessons"), lesson.get("lesson_id").getAsInt()) ? "点赞成功" : "已取消点赞", null);
            case "school.index/get_record":
                return record(user, lesson, body);
            case "school.comment/comment":
                String content = str(body, "content", "").trim();
                if (content.isEmpty()) {
                    return fail("FAIL", "请输入内容");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("comment_id", server.nextId());
                comment.add("lesson_id", lesson.get("lesson_id"));
                comment.addProperty("user_id", userId);
                comment.addProperty("time", now());
                comment.addProperty("content", content);
                comment.add("reply", new JsonArray());
                seed.getAsJsonArray("comments").add(comment);
                return ok("评论成功", null);
            case "school.comment/index":
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject c : comments(lesson)) {
                    JsonObject row = new JsonObject();
                    JsonObject author = server.users.get(c.get("user_id").getAsInt());
                    row.add("comment_id", c.get("comment_id"));
                    row.addProperty("avatar", str(author, "avatar", ""));
                    row.addProperty("nickname", str(author, "nickname", ""));
                    row.add("time", c.get("time"));
                    row.addProperty("is_praise", containsInt(arr(c, "praised_by"), userId) ? 1 : 0);
                    row.add("content", c.get("content"));
                    row.add("reply", arr(c, "reply"));
                    rows.add(row);
                }
                return ok("获取成功", lists("lists", page(rows, body)));
            case "school.comment/comment_praise":
                for (JsonObject c : comments(lesson)) {
                    if (c.get("comment_id").getAsInt() == num(body, "comment_id", 0)) {
                        return ok(toggle(arr(c, "praised_by"), userId) ? "点赞成功" : "已取消点赞", null);
                    }
                }
                return fail("FAIL", "评论不存在");
            default:
                return null;
        }
    }

    JsonObject lesson(int lessonId) {
        JsonElement lesson = byId(seed.getAsJsonArray("lessons"), "lesson_id", lessonId);
        return lesson == null ? null : lesson.getAsJsonObject();
    }

    /** A lesson as the list rows read it (Classes.Classical, Hotlesson and the like). */
    JsonObject summary(JsonObject lesson) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"lesson_id", "title", "sub_title", "picture", "piiic", "price", "market_price",
                "file_type", "study_count", "type", "is_free", "update_status", "image_set", "time"}) {
            if (lesson.has(key)) {
                row.add(key, lesson.get(key));
            }
        }
        row.addProperty("update_progress", arr(lesson, "catalogs").size());
        return row;
    }

    /** The catalog entry with that id, else the lesson's first one, with hour_num; null when none. */
    JsonObject catalog(JsonObject lesson, int catalogId) {
        JsonArray catalogs = arr(lesson, "catalogs");
        for (int i = catalogs.size() - 1; i >= 0; i--) {
            JsonObject c = catalogs.get(i).getAsJsonObject();
            if (i == 0 || c.get("catalog_id").getAsInt() == catalogId) {
                JsonObject copy = c.deepCopy();
                copy.addProperty("hour_num", i + 1);
                return copy;
            }
        }
        return null;
    }

    /** The user's most recent watch record for the lesson, or null. */
    static JsonObject lastRecord(JsonObject user, int lessonId) {
        JsonObject last = null;
        for (JsonElement e : arr(user, "records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("lesson_id").getAsInt() == lessonId && (last == null || r.get("record_at").getAsLong() >= last.get("record_at").getAsLong())) {
                last = r;
            }
        }
        return last;
    }

    private JsonObject home() {
        List<JsonElement> hot = new ArrayList<>();
        List<JsonElement> fresh = new ArrayList<>();
        for (JsonElement lesson : seed.getAsJsonArray("lessons")) {
            hot.add(summary(lesson.getAsJsonObject()));
            fresh.add(summary(lesson.getAsJsonObject()));
        }
        hot.sort(Comparator.comparingInt((JsonElement e) -> num(e.getAsJsonObject(), "study_count", 0)).reversed());
        fresh.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "time", "")).reversed());
        JsonObject rows = new JsonObject();
        rows.add("banner_list", seed.get("banners"));
        rows.add("label_list", seed.get("labels"));
        rows.add("hot_lesson_list", page(hot.subList(0, Math.min(HOME_ROW, hot.size())), new JsonObject()));
        rows.add("new_lesson_list", page(fresh.subList(0, Math.min(HOME_ROW, fresh.size())), new JsonObject()));
        JsonObject home = new JsonObject();
        home.add("lists", rows);
        return home;
    }

    /** school.index/list: type all/new/hot, category_id (0 all), label_id (0 all) and search. */
    private List<JsonElement> search(JsonObject body) {
        String type = str(body, "type", "all");
        int categoryId = num(body, "category_id", 0);
        int labelId = num(body, "label_id", 0);
        String text = str(body, "search", "").trim();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("lessons")) {
            JsonObject lesson = e.getAsJsonObject();
            if ((categoryId == 0 || num(lesson, "category_id", 0) == categoryId)
                    && (labelId == 0 || containsInt(arr(lesson, "label_ids"), labelId))
                    && (text.isEmpty() || str(lesson, "title", "").contains(text) || str(lesson, "sub_title", "").contains(text))) {
                rows.add(summary(lesson));
            }
        }
        if (type.equals("hot")) {
            rows.sort(Comparator.comparingInt((JsonElement x) -> num(x.getAsJsonObject(), "study_count", 0)).reversed());
        } else if (type.equals("new")) {
            rows.sort(Comparator.comparing((JsonElement x) -> str(x.getAsJsonObject(), "time", "")).reversed());
        }
        return rows;
    }

    private JsonObject lessonInfo(JsonObject user, JsonObject lesson) {
        JsonObject info = summary(lesson);
        for (String key : new String[]{"content", "ware_url", "default_audio_image"}) {
            info.addProperty(key, str(lesson, key, ""));
        }
        int lessonId = lesson.get("lesson_id").getAsInt();
        JsonObject course = OrderApi.course(user, lessonId);
        info.addProperty("comment_count", comments(lesson).size());
        info.addProperty("is_pay", course == null ? 0 : 1);
        info.addProperty("is_praise", containsInt(arr(user, "praised_lessons"), lessonId) ? 1 : 0);
        info.addProperty("order_id", course == null ? 0 : num(course, "order_id", 0));
        info.addProperty("order_no", course == null ? "" : str(course, "order_no", ""));
        info.addProperty("payment_at", course == null ? "" : str(course, "payment_at", ""));
        JsonElement label = arr(lesson, "label_ids").size() == 0 ? null
                : byId(seed.getAsJsonArray("labels"), "label_id", arr(lesson, "label_ids").get(0).getAsInt());
        info.addProperty("label_name", label == null ? "" : str(label.getAsJsonObject(), "title", ""));
        info.addProperty("is_check", 0);
        return info;
    }

    /** A catalog entry as the players read it, with the user's watch position; empty lists when none. */
    private JsonObject catalogInfo(JsonObject user, JsonObject lesson, JsonObject catalog) {
        JsonObject info = catalog == null ? new JsonObject() : catalog;
        int lessonId = lesson.get("lesson_id").getAsInt();
        info.addProperty("lesson_id", lessonId);
        info.add("study_count", lesson.get("study_count"));
        info.addProperty("picture", str(info, "picture", str(lesson, "picture", "")));
        info.addProperty("default_image", str(info, "default_image", str(lesson, "picture", "")));
        info.addProperty("audition_at", num(info, "audition_at", 0));
        arr(info, "content_node");
        arr(info, "game_at");
        info.addProperty("watch_at", 0);
        info.addProperty("record_time", "");
        for (JsonElement e : arr(user, "records")) {
            JsonObject r = e.getAsJsonObject();
            if (catalog != null && r.get("lesson_id").getAsInt() == lessonId && r.get("catalog_id").equals(catalog.get("catalog_id"))) {
                info.add("watch_at", r.get("watch_at"));
                info.add("record_time", r.get("record_time"));
            }
        }
        return info;
    }

    private JsonObject record(JsonObject user, JsonObject lesson, JsonObject body) {
        int lessonId = lesson.get("lesson_id").getAsInt();
        int catalogId = num(body, "catalog_id", 0);
        if (byId(arr(lesson, "catalogs"), "catalog_id", catalogId) == null) {
            return fail("FAIL", "课时不存在");
        }
        JsonObject record = null;
        for (JsonElement e : arr(user, "records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("lesson_id").getAsInt() == lessonId && r.get("catalog_id").getAsInt() == catalogId) {
                record = r;
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("lesson_id", lessonId);
            record.addProperty("catalog_id", catalogId);
            arr(user, "records").add(record);
        }
        record.addProperty("watch_at", Math.max(0, num(body, "watch_at", 0)));
        record.addProperty("record_at", nowSeconds());
        record.addProperty("record_time", now());
        return ok("记录成功", null);
    }

    private List<JsonObject> comments(JsonObject lesson) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : newestFirst(seed.getAsJsonArray("comments"))) {
            if (e.getAsJsonObject().get("lesson_id").equals(lesson.get("lesson_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A feed post as MyInformation.TotalContent reads it. */
    private JsonObject post(JsonObject post, int userId) {
        JsonObject out = new JsonObject();
        JsonObject author = server.users.get(post.get("user_id").getAsInt());
        out.add("id", post.get("id"));
        out.addProperty("avatar", str(author, "avatar", ""));
        out.addProperty("nickname", str(author, "nickname", ""));
        out.add("create_at", post.get("create_at"));
        out.add("type", post.get("type"));
        out.addProperty("is_suppot", containsInt(arr(post, "supporters"), userId) ? 1 : 0);
        JsonObject content = post.getAsJsonObject("content");
        arr(content, "audio");
        arr(content, "video");
        arr(content, "img");
        out.add("content", content);
        JsonArray replies = new JsonArray();
        for (JsonElement e : arr(post, "replies")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("reid", r.get("reid"));
            row.addProperty("funame", str(server.users.get(r.get("user_id").getAsInt()), "nickname", ""));
            JsonObject to = server.users.get(num(r, "to_user_id", 0));
            row.addProperty("tuname", to == null ? "" : str(to, "nickname", ""));
            row.add("recontent", r.get("recontent"));
            replies.add(row);
        }
        out.add("re_list", replies);
        return out;
    }

    private JsonObject sendPost(JsonObject user, JsonObject body) {
        int type = num(body, "type", 0);
        if (type < 1 || type > 4) {
            return fail("FAIL", "动态类型有误");
        }
        JsonObject content = new JsonObject();
        content.addProperty("text", str(body, "text", ""));
        JsonArray audio = new JsonArray();
        for (String url : strings(body, "mp3")) {
            JsonObject a = new JsonObject();
            a.addProperty("url", url);
            a.addProperty("lenth", num(body, "duration", 0));
            audio.add(a);
        }
        JsonArray video = new JsonArray();
        for (String url : strings(body, "mp4")) {
            JsonObject v = new JsonObject();
            v.addProperty("url", url);
            v.add("img", seed.get("video_cover"));
            video.add(v);
        }
        JsonArray images = new JsonArray();
        strings(body, "img").forEach(images::add);
        content.add("audio", audio);
        content.add("video", video);
        content.add("img", images);
        JsonObject post = new JsonObject();
        post.addProperty("id", server.nextId());
        post.add("user_id", user.get("user_id"));
        post.addProperty("create_at", now());
        post.addProperty("type", type);
        post.add("content", content);
        post.add("replies", new JsonArray());
        post.add("supporters", new JsonArray());
        seed.getAsJsonArray("posts").add(post);
        return ok("发布成功", null);
    }

    /** re_act: reid empty answers the post, else the reply with that reid. */
    private JsonObject reply(JsonObject user, JsonObject post, JsonObject body) {
        String content = str(body, "content", "").trim();
        if (content.isEmpty()) {
            return fail("FAIL", "请输入评论内容");
        }
        int toUserId = 0;
        String reid = str(body, "reid", "").trim();
        if (!reid.isEmpty()) {
            JsonElement target = byId(arr(post, "replies"), "reid", StubServer.toInt(reid, -1));
            if (target == null) {
                return fail("FAIL", "回复不存在");
            }
            toUserId = target.getAsJsonObject().get("user_id").getAsInt();
        }
        JsonObject r = new JsonObject();
        r.addProperty("reid", server.nextId());
        r.add("user_id", user.get("user_id"));
        r.addProperty("to_user_id", toUserId);
        r.addProperty("recontent", content);
        arr(post, "replies").add(r);
        int authorId = post.get("user_id").getAsInt();
        if (authorId != user.get("user_id").getAsInt()) {
            server.user.addMessage(authorId, 3, post.get("id").getAsInt(), str(user, "avatar", ""), "收到新的评论",
                    str(user, "nickname", "") + "：" + content);
        }
        return ok("评论成功", null);
    }
}
