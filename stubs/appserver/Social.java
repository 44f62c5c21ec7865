// Part of the replacement of the app's own server (for tests and the start command): posts, comments, likes,
// follows, messages, news, live streams and sport guides, feedback and logs, the web pages the app opens and
// the files uploaded to it.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Predicate;

import static appserver.AppServer.*;
import static appserver.Members.*;
import static java.nio.charset.StandardCharsets.UTF_8;

final class Social {
    private Social() { }

    static void routes() {
        // ---- posts
        route("/SnsController/addPostMultiPhotoForAndroid", q -> {
            JsonObject m = q.need();
            if (q.p("content").isBlank() && q.p("subject").isBlank() && q.files.isEmpty()) return err("-1", "Write something or add a picture");
            String id = q.db.next();
            JsonArray pics = new JsonArray();
            for (byte[] f : q.files.values()) pics.add(sized(q.store("post" + id + "-" + pics.size() + ".jpg", f), f));
            q.db.add("posts", obj("ID", id, "UserID", s(m, "UserID"), "Content", q.p("content"), "Subject", q.p("subject"), "Position", q.p("position"),
                    "CreateTime", now(), "File", pics, "ViewTimes", "0", "brand", s(m, "Brand")));
            award(q, m, "AddTalk");
            String title = q.p("subject").isBlank() ? q.p("content") : q.p("subject");
            return ok(obj("Url", q.base + "/Share/post/" + id + "?share=1", "PicUrl", pics.isEmpty() ? "" : pics.get(0).getAsString(),
                    "Title", title.length() > 30 ? title.substring(0, 30) : title));
        });
        route("/SnsController/getPostListOf32", q -> ok(obj("Banner", q.c("pushedBanners"), "PostList", posts(q, p -> true))));
        route("/SnsController/getPostListOfNew", q -> ok(posts(q, p -> true)));
        H memberPosts = q -> {
            String uid = q.p("userID").isBlank() ? s(q.need(), "UserID") : q.p("userID").trim();
            return ok(posts(q, p -> s(p, "UserID").equals(uid)));
        };
        route("/SnsController/getMemberPostList", memberPosts);
        route("/SnsController/getMyPostList", memberPosts);
        route("/SnsController/getPostOf32", q -> {
            JsonObject me = q.need(), p = post(q, q.p("postID"));
            p.addProperty("ViewTimes", (int) d(p, "ViewTimes") + 1);
            JsonObject a = author(q, p), detail = obj("ID", s(p, "ID"), "Icon", s(a, "Icon"), "UserID", s(p, "UserID"), "UserName", s(a, "UserName"),
                    "Content", s(p, "Content"), "CreateTime", s(p, "CreateTime"), "Position", s(p, "Position"), "Subject", s(p, "Subject"),
                    "File", p.get("File"), "Brand", s(p, "brand"), "ViewTimes", s(p, "ViewTimes"));
            List<JsonElement> rs = new ArrayList<>();
            for (JsonObject r : q.db.where("responses", "PostID", s(p, "ID"))) {
                JsonObject o = response(q, r), parent = q.db.one("responses", "ID", s(r, "ParentID"));
                o.add("Quote", parent == null ? new JsonObject() : response(q, parent));
                rs.add(o);
            }
            return ok(obj("isLike", liked(q, p, me) ? "1" : "0", "isFriend", follows(q, me, s(p, "UserID")) ? "1" : "0",
                    "likeCount", q.db.where("likes", "PostID", s(p, "ID")).size(), "responseCount", rs.size(), "postDetail", detail,
                    "responseList", arr(rs), "likeList", likers(q, p)));
        });
        route("/SnsController/addResponse", q -> {
            JsonObject m = q.need(), p = post(q, q.p("postID"));
            if (q.p("like").equals("1")) {
                if (liked(q, p, m)) return err("-1", "You already liked this");
                q.db.add("likes", obj("PostID", s(p, "ID"), "UserID", s(m, "UserID"), "CreateTime", now()));
                message(q, m, s(p, "UserID"), p, "3", "");
                return ok("Liked");
            }
            if (q.p("content").isBlank()) return err("-1", "Please write a comment");
            JsonObject parent = q.p("parentID").isBlank() ? null : q.db.one("responses", "ID", q.p("parentID"), "PostID", s(p, "ID"));
            q.db.add("responses", obj("PostID", s(p, "ID"), "ParentID", parent == null ? "" : s(parent, "ID"), "UserID", s(m, "UserID"),
                    "Content", q.p("content"), "CreateTime", now()));
            message(q, m, s(p, "UserID"), p, "4", q.p("content"));
            if (parent != null && !s(parent, "UserID").equals(s(p, "UserID"))) message(q, m, s(parent, "UserID"), p, "6", q.p("content"));
            award(q, m, "AddResponse");
            return ok("Commented");
        });
        route("/SnsController/deleteLike", q -> {
            JsonObject m = q.need(), p = post(q, q.p("postID"));
            if (!liked(q, p, m)) return err("-1", "You have not liked this");
            q.db.remove("likes", l -> s(l, "PostID").equals(s(p, "ID")) && s(l, "UserID").equals(s(m, "UserID")));
            return ok("Like removed");
        });
        route("/SnsController/delMyPost", q -> {
            JsonObject m = q.need(), p = post(q, q.p("ID"));
            if (!s(p, "UserID").equals(s(m, "UserID"))) return err("-1", "You can only delete your own posts");
            for (String t : new String[]{"responses", "likes", "reports"}) q.db.remove(t, o -> s(o, "PostID").equals(s(p, "ID")));
            q.db.remove("posts", o -> o == p);
            return ok("The post was deleted");
        });
        route("/SnsController/reportPostBlack", q -> {
            JsonObject m = q.need(), p = post(q, q.p("postID"));
            q.db.add("reports", obj("PostID", s(p, "ID"), "ReportID", q.p("reportID"), "UserID", s(m, "UserID"), "CreateTime", now()));
            return ok("Thanks, the post was reported");
        });
        route("/SnsController/getLikeListByPostID", q -> {
            q.need();
            return ok(arr(page(newestFirst(q.db.where("likes", "PostID", post(q, q.p("postID")).get("ID").getAsString())), q.i("page", 1), 20).stream()
                    .map(l -> { JsonObject u = who(q.db.member(s(l, "UserID"))); put(u, "CreateTime", s(l, "CreateTime")); return (JsonElement) u; }).toList()));
        });

        // ---- follows and members
        route("/SnsController/addFriend", q -> {
            JsonObject m = q.need(), other = q.db.member(q.p("userID").trim());
            if (other == null) return err("-1", "No such user");
            if (other == m) return err("-1", "You can't follow yourself");
            if (!follows(q, m, s(other, "UserID"))) q.db.add("follows", obj("UserID", s(m, "UserID"), "FriendID", s(other, "UserID"), "CreateTime", now()));
            return ok("Followed");
        });
        route("/SnsController/delFriend", q -> {
            JsonObject m = q.need();
            String id = q.p("userID").trim();
            if (!follows(q, m, id)) return err("-1", "You don't follow this user");
            q.db.remove("follows", f -> s(f, "UserID").equals(s(m, "UserID")) && s(f, "FriendID").equals(id));
            return ok("Unfollowed");
        });
        route("/SnsController/getMyFriend", q -> ok(arr(q.db.where("follows", "UserID", s(q.need(), "UserID")).stream().map(f -> {
            JsonObject o = who(q.db.member(s(f, "FriendID")));
            put(o, "FriendID", s(f, "FriendID"));
            return (JsonElement) o;
        }).toList())));
        route("/SnsController/getBeFriend", q -> ok(arr(q.db.where("follows", "FriendID", s(q.need(), "UserID")).stream()
                .map(f -> (JsonElement) who(q.db.member(s(f, "UserID")))).toList())));
        route("/SnsController/searchFriend", q -> {
            JsonObject m = q.need();
            String n = q.p("nickName").trim().toLowerCase();
            if (n.isEmpty()) return err("-1", "Please enter a nickname");
            return ok(arr(q.db.filter("members", o -> o != m && s(o, "UserName").toLowerCase().contains(n)).stream().map(o -> {
                JsonObject u = who(o);
                put(u, "ID", s(o, "UserID"));
                return (JsonElement) u;
            }).toList()));
        });
        route("/SnsController/getUserSnsInfo", q -> {
            JsonObject me = q.need();
            JsonObject u = !q.p("userId").isBlank() ? q.db.member(q.p("userId").trim())
                    : !q.p("UserName").isBlank() ? q.db.one("members", "UserName", q.p("UserName").trim()) : me;
            if (u == null) return err("-1", "No such user");
            String id = s(u, "UserID");
            double[] all = Sport.stats(q, id, x -> true);
            Predicate<java.time.LocalDate> week = Sport.inClass("2");
            long weekDays = q.db.where("daily", "UserID", id).stream().map(r -> day(s(r, "SportDate"))).filter(x -> x != null && week.test(x)).count();
            return ok(obj("Address", s(u, "Address"), "PostCount", q.db.where("posts", "UserID", id).size(), "IsFriend", follows(q, me, id) ? "1" : "0",
                    "ScoreCount", score(q, u), "UserName", s(u, "UserName"), "CarolineTotal", all[Sport.CAL], "Sex", s(u, "Sex"),
                    "BeFriendCount", q.db.where("follows", "FriendID", id).size(), "BattingCount", all[Sport.BAT], "WeekSportTimes", weekDays,
                    "Icon", s(u, "Icon"), "FriendCount", q.db.where("follows", "UserID", id).size(), "Signature", s(u, "Signature"),
                    "CalorieCount", Sport.stats(q, id, week)[Sport.CAL]));
        });

        route("/SnsController/getUserMainInfo", q -> {
            JsonObject me = q.need(), u = q.p("userID").isBlank() ? me : q.db.member(q.p("userID").trim());
            if (u == null) return err("-1", "No such user");
            String id = s(u, "UserID");
            double[] all = Sport.stats(q, id, x -> true);
            return ok(obj("UserName", s(u, "UserName"), "UserIcon", s(u, "Icon"), "UserAddress", s(u, "Address"), "Sex", s(u, "Sex"),
                    "BattingTotal", all[Sport.BAT], "MaxSpeed", all[Sport.MAX], "ActiveDays", q.db.where("daily", "UserID", id).size(),
                    "WeekDuration", Sport.stats(q, id, Sport.inClass("2"))[Sport.DUR]));
        });

        // ---- messages
        route("/SnsController/getMessage", q -> {
            JsonObject m = q.need();
            String state = q.p("state");
            return ok(arr(page(newestFirst(q.db.filter("messages", x -> s(x, "To").equals(s(m, "UserID")) && (state.isEmpty() || s(x, "State").equals(state)))),
                    q.i("page", 1), 20).stream().map(x -> {
                JsonObject from = q.db.member(s(x, "SenderID")), o = pick(x, "ID", "MainID", "Type", "PostIcon", "Content", "CreateTime", "State");
                put(o, "UserName", s(from, "UserName"));
                put(o, "Icon", s(from, "Icon"));
                return (JsonElement) o;
            }).toList()));
        });
        route("/SnsController/readMessage", q -> {
            JsonObject x = q.db.one("messages", "ID", q.p("id"), "To", s(q.need(), "UserID"));
            if (x == null) return err("-1", "No such message");
            x.addProperty("State", "1");
            return ok("");
        });

        // ---- news, live streams, sport guides (read-only content, with view counters)
        route("/NewsController/getNewsList", q -> {
            List<JsonElement> news = new ArrayList<>(), stars = new ArrayList<>();
            for (JsonElement e : q.c("news").getAsJsonArray()) {
                JsonObject n = news(q, e.getAsJsonObject());
                if (s(n, "Type").equals("2")) stars.add(n);
                if (q.has("type") ? s(n, "Type").equals(q.p("type")) : !s(n, "Type").equals("2")) news.add(n);
            }
            JsonArray live = q.c("live").getAsJsonArray();
            return ok(obj("liveBanner", live.isEmpty() ? new JsonObject() : pick(live.get(0).getAsJsonObject(), "Url", "VideoState", "Banner", "Date", "ID", "Title"),
                    "starNews", arr(stars), "bannerInfo", q.c("banners"), "newsList", arr(page(news, q.i("page", 1), 10))));
        });
        route("/BadmintonLiveController/getLiveStreamList", q -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : q.c("live").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("ViewTimes", String.valueOf(q.db.where("views", "Kind", "live", "Item", s(o, "ID")).size()));
                l.add(o);
            }
            return ok(arr(page(l, q.i("page", 1), 10)));
        });
        route("/BadmintonLiveController/viewTimes", q -> {
            if (item(q, "live", q.p("ID")) == null) return err("-1", "No such live stream");
            q.db.add("views", obj("Kind", "live", "Item", q.p("ID"), "CreateTime", now()));
            return ok(String.valueOf(q.db.where("views", "Kind", "live", "Item", q.p("ID")).size()));
        });
        route("/SnsController/getSportNewsList", q -> ok(arr(page(list(q.c("sportNews")), q.i("page", 1), 10))));

        // ---- write-only
        route("/FeedbackController/addRemark", q -> {
            if (q.p("remark").isBlank()) return err("-1", "Please write your feedback");
            JsonObject m = q.me();
            q.db.add("feedback", obj("UserID", m == null ? "" : s(m, "UserID"), "Remark", q.p("remark"), "CreateTime", now()));
            return ok("Thanks for your feedback");
        });
        route("/LogController/addLog", q -> {
            JsonObject m = q.me();
            byte[] f = q.file();
            JsonObject log = obj("UserID", m == null ? "" : s(m, "UserID"), "Size", f == null ? 0 : f.length, "CreateTime", now());
            for (String k : new String[]{"softVersion", "hardwareVersion", "phoneType", "phoneSystem", "errorLoction"}) put(log, k, q.p(k));
            q.db.add("logs", log);
            return ok("");
        });

        // ---- web pages the app opens in a WebView or shares, and uploaded files
        route("/NewsController/shareNews/", q -> {
            JsonObject n = item(q, "news", q.tail);
            if (n == null) return null;
            q.db.add("views", obj("Kind", "news", "Item", s(n, "ID"), "CreateTime", now()));
            return html(q, s(n, "Title"), "<p>" + esc(s(n, "From")) + " " + esc(s(n, "PublishTime")) + "</p><p>" + esc(s(n, "Content")) + "</p>");
        });
        route("/Share/post/", q -> {
            JsonObject p = q.db.one("posts", "ID", q.tail);
            if (p == null) return null;
            StringBuilder b = new StringBuilder("<p>" + esc(s(author(q, p), "UserName")) + " " + esc(s(p, "CreateTime")) + "</p><p>" + esc(s(p, "Content")) + "</p>");
            for (JsonElement f : p.getAsJsonArray("File")) b.append("<img src=\"").append(esc(f.getAsString())).append("\"/>");
            return html(q, s(p, "Subject"), b.toString());
        });
        route("/SnsController/getSportNewsByID", q -> {
            JsonObject n = item(q, "sportNews", q.p("ID"));
            return n == null ? null : html(q, s(n, "Title"), "<p>" + esc(s(n, "Content")) + "</p>");
        });
        H invite = q -> {
            JsonObject m = q.p("code").isBlank() ? q.me() : q.db.member(q.p("code"));
            if (m == null) return html(q, "Invite", "<p>Log in to get your invitation code.</p>");
            return html(q, "Invite", "<p>Invitation code of " + esc(s(m, "UserName")) + ": <b>" + esc(s(m, "UserID")) + "</b></p><p>Friends who joined: "
                    + q.db.where("members", "_invitedBy", s(m, "UserID")).size() + "</p>");
        };
        route("/InviteController/showInvitePage", invite);
        route("/WebViewController/inviteCodeJD", invite);
        route("/BadmintonLiveController/getLiveList", q -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : q.c("live").getAsJsonArray())
                b.append("<li><a href=\"").append(esc(s(e.getAsJsonObject(), "Url"))).append("\">").append(esc(s(e.getAsJsonObject(), "Title"))).append("</a> ")
                        .append(esc(s(e.getAsJsonObject(), "Date"))).append("</li>");
            return html(q, "Live", b + "</ul>");
        });
        route("/PrizeController/showLottery", q -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : q.c("prizes").getAsJsonArray()) b.append("<li>").append(esc(s(e.getAsJsonObject(), "Name"))).append("</li>");
            return html(q, "Prizes", b + "</ul>");
        });
        route("/upload/", q -> {
            byte[] f = q.db.files.get(q.tail);
            return f == null ? null : q.reply("image/jpeg", f);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** A post of the request's postID (or ID), or a failure. */
    private static JsonObject post(Req q, String id) {
        JsonObject p = q.db.one("posts", "ID", id.trim());
        if (p == null) throw fail("This post was deleted");
        return p;
    }

    /** A post picture's address with its size, as the post screens read it: "width=" and four digits, "height=" last. */
    private static String sized(String url, byte[] f) {
        try {
            java.awt.image.BufferedImage i = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(f));
            if (i != null) return url + String.format("?width=%04d&height=%d", i.getWidth(), i.getHeight());
        } catch (java.io.IOException e) {
            // not a picture the JDK reads: the address stays bare
        }
        return url;
    }

    private static JsonObject author(Req q, JsonObject p) {
        JsonObject a = q.db.member(s(p, "UserID"));
        return a != null ? a : new JsonObject();
    }

    private static boolean liked(Req q, JsonObject p, JsonObject m) { return q.db.one("likes", "PostID", s(p, "ID"), "UserID", s(m, "UserID")) != null; }

    static boolean follows(Req q, JsonObject m, String id) { return q.db.one("follows", "UserID", s(m, "UserID"), "FriendID", id) != null; }

    private static JsonArray likers(Req q, JsonObject p) {
        return arr(q.db.where("likes", "PostID", s(p, "ID")).stream().map(l -> (JsonElement) pick(who(q.db.member(s(l, "UserID"))), "Icon", "UserID", "UserName")).toList());
    }

    /** A comment as the post lists (ResponseData) and the detail (with Type, PostID, ParentID, Like) read it. */
    private static JsonObject response(Req q, JsonObject r) {
        JsonObject a = q.db.member(s(r, "UserID"));
        return obj("ResponseID", s(r, "ID"), "ID", s(r, "ID"), "Type", "0", "PostID", s(r, "PostID"), "ParentID", s(r, "ParentID"), "Like", "0",
                "UserID", s(r, "UserID"), "UserName", s(a, "UserName"), "Icon", s(a, "Icon"), "Content", s(r, "Content"), "CreateTime", s(r, "CreateTime"));
    }

    /** A page (10, newest first) of the posts the viewer has not reported, in the one shape every post list reads. */
    private static JsonArray posts(Req q, Predicate<JsonObject> which) {
        JsonObject me = q.need();
        List<JsonObject> l = q.db.filter("posts", p -> which.test(p) && q.db.one("reports", "PostID", s(p, "ID"), "UserID", s(me, "UserID")) == null);
        List<JsonElement> r = new ArrayList<>();
        for (JsonObject p : page(newestFirst(l), q.i("page", 1), 10)) {
            JsonObject a = author(q, p);
            List<JsonObject> rs = q.db.where("responses", "PostID", s(p, "ID"));
            r.add(obj("ID", s(p, "ID"), "Icon", s(a, "Icon"), "UserID", s(p, "UserID"), "UserName", s(a, "UserName"), "Content", s(p, "Content"),
                    "CreateTime", s(p, "CreateTime"), "Type", "0", "Subject", s(p, "Subject"), "File", p.get("File"), "Position", s(p, "Position"),
                    "ViewTimes", s(p, "ViewTimes"), "brand", s(p, "brand"), "responseTotal", rs.size(), "responseLike", q.db.where("likes", "PostID", s(p, "ID")).size(),
                    "isLike", liked(q, p, me) ? "1" : "0", "isFriend", follows(q, me, s(p, "UserID")) ? "1" : "0",
                    "isResponse", rs.stream().anyMatch(x -> s(x, "UserID").equals(s(me, "UserID"))) ? "1" : "0",
                    "responseList", arr(rs.stream().limit(3).map(x -> (JsonElement) response(q, x)).toList()), "likeList", likers(q, p)));
        }
        return arr(r);
    }

    /** Tells the owner of a post (or comment) of a like (3), comment (4) or reply (6); not oneself. */
    private static void message(Req q, JsonObject from, String to, JsonObject p, String type, String content) {
        if (to.equals(s(from, "UserID"))) return;
        JsonArray f = p.getAsJsonArray("File");
        q.db.add("messages", obj("To", to, "SenderID", s(from, "UserID"), "MainID", s(p, "ID"), "Type", type, "Content", content,
                "PostIcon", f.isEmpty() ? "" : f.get(0).getAsString(), "CreateTime", now(), "State", "0"));
    }

    private static JsonObject news(Req q, JsonObject n) {
        String views = String.valueOf(q.db.where("views", "Kind", "news", "Item", s(n, "ID")).size());
        n.addProperty("Url", "NewsController/shareNews/" + s(n, "ID"));
        n.addProperty("Count", views);
        n.addProperty("Times", views);
        return n;
    }

    private static List<JsonElement> list(JsonElement a) {
        List<JsonElement> l = new ArrayList<>();
        a.getAsJsonArray().forEach(l::add);
        return l;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(Req q, String title, String body) {
        q.reply("text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>").getBytes(UTF_8));
        return "";
    }
}
