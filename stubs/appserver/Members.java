// Part of the replacement of the app's own server (for tests and the start command): accounts, logins,
// member profiles and icons, addresses, sweat points (tasks, sign-in, score history), prizes and orders.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static appserver.AppServer.*;

final class Members {
    /** The member fields the app reads; the store keeps private ones under names starting with "_". */
    static final String[] PROFILE = {"UserID", "UserName", "Icon", "Sex", "Birthday", "Height", "Weight", "Hand",
            "SportAge", "Signature", "Address", "Phone", "Email", "Brand", "CreateTime", "LastLoginTime", "LastLoginVersion"};
    /** SaveUserNew parameter -> member field. */
    private static final String[][] SAVE = {{"username", "UserName"}, {"icon", "Icon"}, {"sex", "Sex"}, {"birthday", "Birthday"},
            {"height", "Height"}, {"weight", "Weight"}, {"signature", "Signature"}, {"address", "Address"}, {"phone", "Phone"},
            {"email", "Email"}, {"hand", "Hand"}, {"brand", "Brand"}, {"sportAge", "SportAge"}};
    private static final String[] TASKS = {"SignIn", "FirstLogin", "HeadIcon", "BirthDay", "Rank", "Share", "Invite", "BattingTimes", "AddTalk", "AddResponse"};

    private Members() { }

    static void routes() {
        // ---- logins and accounts
        route("/BadmintonLoginController/accountLogin", q -> {
            JsonObject m = byAccount(q, q.p("account"));
            if (m == null) return err("-10004", "This account is not registered");
            checkPwd(m, q.p("pwd"));
            return ok(login(q, m));
        });
        route("/MemberController/Login", q -> {
            JsonObject m = byAccount(q, q.p("username"));
            if (m == null) return err("-10004", "This account is not registered");
            checkPwd(m, q.p("password"));
            login(q, m);
            return ok(s(m, "UserID"));
        });
        // three forms (api.md section 4): with pwd = register by phone (object reply); with or without inviteCode = log in by code
        route("/BadmintonLoginController/phoneVerify", q -> {
            String phone = q.p("phone").trim();
            code(phone, q.p("code"));
            JsonObject m = q.db.one("members", "Phone", phone);
            if (q.has("pwd")) {
                if (m != null) return err("-10011", "This phone number is already registered");
                if (q.p("pwd").isEmpty()) return err("-1", "Please enter a password");
                return ok(login(q, create(q, phone, "", q.p("pwd"))));
            }
            if (m == null && !q.has("inviteCode")) return err("-10012", "This phone number is not registered");
            if (m == null) {
                m = create(q, phone, "", "");
                JsonObject inviter = q.db.member(q.p("inviteCode").trim());
                if (inviter != null) { m.addProperty("_invitedBy", s(inviter, "UserID")); award(q, inviter, "Invite"); }
            }
            login(q, m);
            return ok(s(m, "UserID"));
        });
        H third = q -> {
            String kind = bindType(q.p("type")), openId = q.p("openId");
            if (openId.isEmpty()) return err("-1", "Login was not authorized");
            JsonObject b = q.db.one("binds", "Type", kind, "UserID", openId), m = b == null ? null : q.db.member(s(b, "Member"));
            if (m == null) {
                m = create(q, "", "", "");
                if (!q.p("userName").isEmpty()) m.addProperty("UserName", q.p("userName"));
                if (!q.p("icon").isEmpty()) m.addProperty("Icon", q.p("icon"));
                if (q.has("sex")) m.addProperty("Sex", q.p("sex").matches("(?i)0|f|female|女") ? "0" : "1");
                q.db.add("binds", obj("Type", kind, "UserID", openId, "Member", s(m, "UserID"), "Token", q.p("token")));
            }
            JsonObject r = login(q, m);
            // the older LoginActivity's form (sdkVersion, no appVersion) reads errDesc as the member id
            return q.has("appVersion") ? ok(r) : ok(s(m, "UserID"));
        };
        route("/BadmintonLoginController/qqLoginCallBack", third);
        route("/BadmintonLoginController/facebookLogin", third);
        route("/BadmintonLoginController/refreshLogin", q -> {
            JsonObject m = q.need();
            login(q, m);
            return ok(s(m, "UserID"));
        });
        route("/BadmintonLoginController/checkPhoneRegistered", q -> q.db.one("members", "Phone", q.p("phone").trim()) != null
                ? err("-10011", "This phone number is already registered") : ok("This phone number is not registered yet"));
        H register = q -> {
            String account = q.p("useraccount").trim();
            if (!account.contains("@")) return err("-1", "Please enter a valid e-mail address");
            if (q.p("pwd").isEmpty()) return err("-1", "Please enter a password");
            if (q.db.one("members", "Email", account) != null) return err("-11001", "This e-mail address is already registered");
            return ok(s(create(q, "", account, q.p("pwd")), "UserID"));
        };
        route("/BadmintonLoginController/emailRegister", q -> {
            code(q.p("useraccount").trim(), q.p("code"));
            return register.run(q);
        });
        route("/Register", register);
        route("/AccountUserManagerController/getMyEmailCode", q -> {
            String email = q.p("email").trim();
            if (!email.contains("@")) return err("-1", "Please enter a valid e-mail address");
            SmsCodes.record(email, String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000)));
            return ok("The code was sent to " + email);
        });
        route("/BadmintonLoginController/getPwdByPhoneCode", q -> {
            code(q.p("phone").trim(), q.p("code"));
            JsonObject m = q.db.one("members", "Phone", q.p("phone").trim());
            if (m == null) return err("-10001", "This phone number is not registered");
            return setPwd(m, q.p("pwd"), "The password was reset");
        });
        route("/MemberController/registerPwd", q -> setPwd(q.need(), q.p("pwd"), "The password was set"));
        route("/MemberController/changePwd", q -> {
            JsonObject m = q.need();
            if (!s(m, "_pwd").isEmpty() && !s(m, "_pwd").equals(q.p("oldPwd"))) return err("-10002", "The old password is wrong");
            return setPwd(m, q.p("pwd"), "The password was changed");
        });
        route("/AccountMngController/getMyAccount", q -> {
            JsonObject m = q.need();
            List<JsonElement> l = new ArrayList<>();
            if (!s(m, "Phone").isEmpty()) l.add(obj("Type", "3", "ID", s(m, "UserID"), "UserID", s(m, "Phone")));
            for (JsonObject b : q.db.where("binds", "Member", s(m, "UserID"))) l.add(pick(b, "Type", "ID", "UserID"));
            return ok(arr(l));
        });
        route("/AccountMngController/bindQQorWX", q -> {
            JsonObject m = q.need();
            String kind = bindType(q.p("type")), openId = q.p("openId");
            if (openId.isEmpty()) return err("-1", "Binding was not authorized");
            JsonObject b = q.db.one("binds", "Type", kind, "UserID", openId);
            if (b != null) return s(b, "Member").equals(s(m, "UserID")) ? ok("This account is already bound") : err("-1", "This account is bound to another user");
            if (q.db.one("binds", "Type", kind, "Member", s(m, "UserID")) != null) return err("-1", "Unbind your current account of this kind first");
            q.db.add("binds", obj("Type", kind, "UserID", openId, "Member", s(m, "UserID"), "Token", q.p("token")));
            return ok("Bound successfully");
        });
        route("/AccountMngController/unbind", q -> {
            JsonObject m = q.need();
            String id = q.p("userID");
            List<JsonObject> mine = q.db.filter("binds", b -> s(b, "Member").equals(s(m, "UserID")) && (s(b, "ID").equals(id) || s(b, "UserID").equals(id)));
            if (mine.isEmpty()) return err("-1", id.equals(s(m, "UserID")) || id.equals(s(m, "Phone")) ? "The phone number can't be unbound" : "No such bound account");
            q.db.remove("binds", mine::contains);
            return ok("Unbound successfully");
        });
        route("/AccountMngController/bindPhone", q -> {
            JsonObject m = q.need();
            String phone = q.p("phone").trim();
            code(phone, q.p("code"));
            JsonObject other = q.db.one("members", "Phone", phone);
            if (other != null && other != m) return err("-10011", "This phone number is already registered");
            m.addProperty("Phone", phone);
            if (!q.p("pwd").isEmpty()) m.addProperty("_pwd", q.p("pwd"));
            return ok("The phone number was bound");
        });

        // ---- profile
        route("/MemberController/getUserInfo", q -> {
            JsonObject p = profile(q.need());
            p.addProperty("Sex", s(p, "Sex").equals("0") ? "女" : "男"); // its readers compare Sex with "男"
            return ok(p);
        });
        route("/MemberController/getUserInfoOfNew", q -> ok(profile(q.need())));
        route("/MemberController/SaveUserNew", q -> {
            JsonObject m = q.need();
            for (String k : new String[]{"sex", "height", "weight", "hand", "sportAge"})
                if (!q.p(k).isBlank() && !q.p(k).trim().matches("-?\\d+(\\.\\d+)?")) return err("-1", "Please enter a number for " + k);
            String name = q.p("username").trim();
            boolean nameTaken = !name.isEmpty() && q.db.filter("members", o -> o != m && s(o, "UserName").equalsIgnoreCase(name)).size() > 0;
            boolean hadBirthday = !s(m, "_birthdaySet").isEmpty();
            for (String[] f : SAVE) {
                String v = q.p(f[0]).trim();
                if (v.isEmpty() || (f[1].equals("UserName") && nameTaken)) continue;
                m.addProperty(f[1], f[1].matches("Sex|Height|Weight|Hand") ? String.valueOf(Math.round(d(v))) : v);
                if (f[1].equals("Birthday")) m.addProperty("_birthdaySet", "1");
            }
            m.addProperty("_saved", "1");
            if (!hadBirthday && !s(m, "_birthdaySet").isEmpty()) award(q, m, "BirthDay");
            return ok(obj("firstSave", nameTaken ? "0" : "1"));
        });
        H icon = q -> {
            JsonObject m = q.need();
            byte[] f = q.file();
            if (f == null || f.length == 0) return err("-1", "No picture was uploaded");
            m.addProperty("Icon", q.store("icon" + s(m, "UserID") + "-" + q.db.next() + ".jpg", f));
            award(q, m, "HeadIcon");
            return ok(s(m, "Icon"));
        };
        route("/MemberController/do_upload", icon);
        route("/MemberController/uploadUserHeadIcon", icon);

        // ---- addresses
        route("/MemberController/getAddress", q -> ok(arr(q.db.where("addresses", "UserID", s(q.need(), "UserID")).stream()
                .map(a -> (JsonElement) pick(a, "ID", "Name", "Phone", "Address")).toList())));
        route("/MemberController/addAddress", q -> {
            JsonObject m = q.need();
            checkAddress(q);
            JsonObject a = q.db.add("addresses", obj("UserID", s(m, "UserID"), "Name", q.p("name").trim(), "Phone", q.p("phone").trim(), "Address", q.p("address").trim()));
            return ok(obj("AddressID", s(a, "ID")));
        });
        route("/MemberController/updateAddress", q -> {
            JsonObject m = q.need();
            checkAddress(q);
            JsonObject a = q.db.one("addresses", "UserID", s(m, "UserID"));
            if (a == null) a = q.db.add("addresses", obj("UserID", s(m, "UserID")));
            for (String k : new String[]{"Name", "Phone", "Address"}) a.addProperty(k, q.p(k.toLowerCase()).trim());
            return ok("The address was saved");
        });

        // ---- sweat points
        route("/MemberController/signIn", q -> {
            JsonObject m = q.need();
            if (done(q, m, "SignIn") > 0) return err("-1", "You have already signed in today");
            award(q, m, "SignIn");
            return ok("Signed in, +" + s(task(q, "SignIn"), "Score"));
        });
        route("/ScoreController/getMemberTaskFinished", q -> {
            JsonObject m = q.need(), r = obj("Score", score(q, m));
            for (String t : TASKS) r.addProperty(t, String.valueOf(done(q, m, t)));
            return ok(r);
        });
        route("/ScoreController/getScoreHistory", q -> ok(arr(page(newestFirst(q.db.where("scores", "UserID", s(q.need(), "UserID"))), q.i("page", 1), 10)
                .stream().map(e -> (JsonElement) pick(e, "CreateTime", "Describe", "ID", "Plus", "Score", "Task", "Type", "UserID")).toList())));
        H prizes = q -> {
            JsonObject m = q.need();
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : q.c("prizes").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("Amount", String.valueOf(stock(q, p)));
                l.add(p);
            }
            return ok(obj("Score", score(q, m), "Prizes", arr(l), "bannerInfo", q.c("prizeBanners")));
        };
        route("/PrizeController/getPrizes", prizes);
        route("/PrizeController/getExchangePrizes", prizes);
        route("/OrderController/exchange", q -> {
            JsonObject m = q.need(), p = item(q, "prizes", q.p("prizeID"));
            if (p == null) return err("-18001", "This prize does not exist");
            if (stock(q, p) <= 0) return err("-18002", "This prize is sold out");
            if (score(q, m) < d(p, "Price")) return err("-18003", "You don't have enough sweat points");
            JsonObject a = q.db.one("addresses", "ID", q.p("addressID"), "UserID", s(m, "UserID"));
            if (a == null) return err("-18004", "Please choose a delivery address");
            String t = now();
            JsonObject o = q.db.add("orders", obj("CreateTime", t, "UpdateTime", t, "State", "0", "UserID", s(m, "UserID"), "PrizeID", s(p, "ID"),
                    "PrizeName", s(p, "Name"), "PrizeIcon", q.abs(s(p, "Icon")), "Price", s(p, "Price"), "Amount", "1", "ExpressID", "", "ExpressName", "",
                    "AddressID", s(a, "ID"), "Name", s(a, "Name"), "Phone", s(a, "Phone"), "Address", s(a, "Address"), "UserName", s(m, "UserName")));
            addScore(q, m, "Exchange", (int) d(p, "Price"), false, "Exchanged " + s(p, "Name"));
            return ok(obj("ID", s(o, "ID")));
        });
        route("/OrderController/getOrders", q -> ok(obj("ExchangeList", arr(newestFirst(q.db.where("orders", "UserID", s(q.need(), "UserID"))).stream()
                .map(o -> (JsonElement) pick(o, "ID", "CreateTime", "State", "PrizeID", "PrizeName", "PrizeIcon", "Price", "Amount", "ExpressID", "ExpressName", "AddressID"))
                .toList()), "LotteryList", arr(List.of()))));
        route("/OrderController/getOrderByID", q -> {
            JsonObject o = q.db.one("orders", "ID", q.p("ID"), "UserID", s(q.need(), "UserID"));
            return o == null ? err("-1", "No such order") : ok(pick(o, "ID", "CreateTime", "UpdateTime", "State", "UserID", "PrizeID", "Price", "Amount",
                    "ExpressID", "ExpressName", "AddressID", "Name", "Phone", "Address"));
        });
    }

    // ---------------------------------------------------------------- helpers shared with Sport and Social

    static JsonObject profile(JsonObject m) {
        return pick(m, PROFILE);
    }

    /** A new member; its name is taken from the phone or e-mail until the member saves one. */
    static JsonObject create(Req q, String phone, String email, String pwd) {
        String id = q.db.next(), t = now();
        String name = !phone.isEmpty() ? "User" + phone.substring(Math.max(0, phone.length() - 4)) : !email.isEmpty() ? email.substring(0, email.indexOf('@')) : "User" + id;
        return q.db.add("members", obj("ID", id, "UserID", id, "UserName", name, "Icon", "", "Sex", "1", "Birthday", "1990-01-01", "Height", "170",
                "Weight", "60", "Hand", "1", "SportAge", "-1", "Signature", "", "Address", "", "Phone", phone, "Email", email, "Brand", "",
                "CreateTime", t, "LastLoginTime", t, "LastLoginVersion", q.p("appVersion"), "_pwd", pwd));
    }

    /** Opens a session (cookies id and uid) and answers the login object the callers read (errDesc.ID, isFirstLogin). */
    static JsonObject login(Req q, JsonObject m) {
        q.login(m);
        m.addProperty("LastLoginTime", now());
        String v = q.has("appVersion") ? q.p("appVersion") : q.p("version");
        if (!v.isEmpty()) m.addProperty("LastLoginVersion", v);
        award(q, m, "FirstLogin");
        return obj("ID", s(m, "UserID"), "isFirstLogin", s(m, "_saved").isEmpty() ? "1" : "0", "UserName", s(m, "UserName"), "Icon", s(m, "Icon"));
    }

    private static JsonObject byAccount(Req q, String account) {
        String a = account.trim();
        if (a.isEmpty()) return null;
        JsonObject m = q.db.one("members", "Phone", a);
        if (m == null) m = q.db.filter("members", o -> s(o, "Email").equalsIgnoreCase(a)).stream().findFirst().orElse(null);
        return m != null ? m : q.db.one("members", "UserName", a);
    }

    private static void checkPwd(JsonObject m, String pwd) {
        if (pwd.isEmpty() || !pwd.equals(s(m, "_pwd"))) throw new Fail("-10005", "Wrong password");
    }

    private static void code(String phone, String code) {
        if (!SmsCodes.matches(phone, code)) throw new Fail("-20005", "Wrong verification code");
    }

    private static String setPwd(JsonObject m, String pwd, String msg) {
        if (pwd.isEmpty()) return err("-1", "Please enter a password");
        m.addProperty("_pwd", pwd);
        return ok(msg);
    }

    /** Account kinds of getMyAccount: "1" QQ, "2" WeChat, "3" phone; Facebook and Twitter keep their login types 5 and 6. */
    private static String bindType(String t) {
        return switch (t.trim().toLowerCase()) {
            case "1", "qq" -> "1";
            case "2", "3", "wechat", "wx" -> "2";
            default -> t.trim();
        };
    }

    private static void checkAddress(Req q) {
        if (q.p("name").isBlank() || q.p("phone").isBlank() || q.p("address").isBlank()) throw fail("Please fill in name, phone and address");
    }

    static JsonObject task(Req q, String name) {
        JsonElement t = q.content.getAsJsonObject("tasks").get(name);
        return t == null ? obj("Score", "0", "Max", "0") : t.getAsJsonObject();
    }

    /** How often m did a task today ("Once" tasks: ever). */
    static int done(Req q, JsonObject m, String name) {
        boolean once = !s(task(q, name), "Once").isEmpty();
        String day = today();
        return q.db.filter("scores", e -> s(e, "UserID").equals(s(m, "UserID")) && s(e, "Task").equals(name) && (once || s(e, "CreateTime").startsWith(day))).size();
    }

    /** Gives the points of a task while today's count is under its Max; true when given. */
    static boolean award(Req q, JsonObject m, String name) {
        JsonObject t = task(q, name);
        if (done(q, m, name) >= (int) d(t, "Max")) return false;
        addScore(q, m, name, (int) d(t, "Score"), true, s(t, "Describe"));
        return true;
    }

    static void addScore(Req q, JsonObject m, String taskName, int points, boolean plus, String describe) {
        q.db.add("scores", obj("UserID", s(m, "UserID"), "Task", taskName, "Type", taskName, "Plus", plus ? "1" : "0", "Score", points,
                "Describe", describe, "CreateTime", now()));
    }

    /** The member's sweat points: what was earned less what was spent. */
    static int score(Req q, JsonObject m) {
        int sum = 0;
        for (JsonObject e : q.db.where("scores", "UserID", s(m, "UserID"))) sum += (s(e, "Plus").equals("1") ? 1 : -1) * (int) d(e, "Score");
        return sum;
    }

    /** Points earned on a day. */
    static int scoreOn(Req q, JsonObject m, LocalDate day) {
        return q.db.where("scores", "UserID", s(m, "UserID"), "Plus", "1").stream().filter(e -> s(e, "CreateTime").startsWith(day.toString()))
                .mapToInt(e -> (int) d(e, "Score")).sum();
    }

    private static int stock(Req q, JsonObject p) {
        return (int) d(p, "Amount") - q.db.where("orders", "PrizeID", s(p, "ID")).size();
    }

    /** Member display fields used by lists of other screens. */
    static JsonObject who(JsonObject m) {
        return obj("UserID", s(m, "UserID"), "UserName", s(m, "UserName"), "Icon", s(m, "Icon"), "Signature", s(m, "Signature"),
                "Address", s(m, "Address"), "Sex", s(m, "Sex"));
    }
}
