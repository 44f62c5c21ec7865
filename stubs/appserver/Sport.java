// Part of the replacement of the app's own server (for tests and the start command): sport records and their
// sync, rankings and rank likes, smash PK, week target, device binding, versions and training plans.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.*;
import java.util.function.Predicate;

import static appserver.AppServer.*;
import static appserver.Members.*;

final class Sport {
    /** Stroke counters of SportTypeAmount, with the names PK30Day gives as Style (Chinese, English). */
    private static final String[][] STROKES = {{"HighFarTimes", "高远球", "Clear"}, {"SmashTimes", "杀球", "Smash"}, {"ParryTimes", "挡球", "Block"},
            {"DriveTimes", "平抽", "Drive"}, {"PickTimes", "挑球", "Lift"}, {"CutTimes", "吊球", "Drop"}, {"EmptyTimes", "空挥", "Swing"}};
    /** Totals of a member's records: index into the double[] of stats(). */
    static final int BAT = 0, CAL = 1, DUR = 2, MAX = 3, SMASH = 4;
    private static final String[] RANK_KEYS = {"BattingTimes", "CarolineTotal", "SportDuration"};

    private Sport() { }

    static void routes() {
        // ---- records and sync
        route("/SportController/addSportRecordDailyTotal", q -> {
            JsonObject m = q.need();
            String up = String.valueOf(System.currentTimeMillis());
            for (JsonElement e : list(q.p("DailyTotal"), "DailyTotal")) {
                JsonObject r = daily(e.getAsJsonObject());
                if (r.get("SportDate").getAsString().isEmpty()) return err("-1", "A record has no SportDate");
                q.db.remove("daily", o -> s(o, "UserID").equals(s(m, "UserID")) && sameDay(s(o, "SportDate"), s(r, "SportDate")));
                r.addProperty("UserID", s(m, "UserID"));
                r.addProperty("_up", up);
                q.db.add("daily", r);
            }
            m.addProperty("_lastUpload", up);
            battingTask(q, m);
            return ok(obj("LastUploadTime", up));
        });
        route("/SportController/addSportDetailTotal", q -> {
            JsonObject m = q.need();
            String up = String.valueOf(System.currentTimeMillis());
            for (JsonElement e : list(q.p("data"), "data")) {
                JsonObject it = e.getAsJsonObject();
                String date = first(it, "Date", "SportDate", "date");
                if (date.isEmpty()) return err("-1", "A detail has no Date");
                q.db.remove("detail", o -> s(o, "UserID").equals(s(m, "UserID")) && sameDay(s(o, "Date"), date));
                q.db.add("detail", obj("UserID", s(m, "UserID"), "Date", date, "Item", it, "_up", up));
                for (JsonObject r : q.db.filter("daily", o -> s(o, "UserID").equals(s(m, "UserID")) && sameDay(s(o, "SportDate"), date))) r.addProperty("_up", up);
            }
            m.addProperty("_lastUpload", up);
            return ok(up);
        });
        route("/SportController/getUserUploadTime", q -> ok(obj("LastUploadTime", s(q.need(), "_lastUpload"))));
        route("/SportController/getData", q -> {
            JsonObject m = q.need();
            long since = (long) d(q.p("LastUploadTime"));
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject r : days(q, s(m, "UserID"))) {
                if ((long) d(r, "_up") <= since) continue;
                JsonObject o = pub(r);
                JsonObject det = detail(q, s(m, "UserID"), s(r, "SportDate"));
                JsonElement data = det == null ? null : det.getAsJsonObject("Item").get("Data");
                o.add("DetailData", data != null && data.isJsonArray() ? data : new JsonArray());
                l.add(o);
            }
            return l.isEmpty() ? "{\"ret\":\"0\",\"errDesc\":[]}" : ok(obj("Data", arr(l)));
        });
        route("/SportController/getSportDetailTotal", q -> {
            JsonObject det = detail(q, s(q.need(), "UserID"), q.p("date"));
            return ok(det == null ? new JsonArray() : arr(List.of(det.get("Item"))));
        });
        route("/SportController/getWeekAndTotalCaroline", q -> {
            JsonObject m = q.need();
            return ok(obj("CarolineWeek", Math.round(stats(q, s(m, "UserID"), inClass("2"))[CAL]), "CarolineTotal", Math.round(stats(q, s(m, "UserID"), d -> true)[CAL])));
        });
        route("/SportController/getWeekSportDurationHistory", q -> {
            JsonObject m = q.p("userID").isEmpty() ? q.need() : q.db.member(q.p("userID"));
            if (m == null) return err("-1", "No such user");
            List<JsonObject> rows = days(q, s(m, "UserID"));
            rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(day(s(r, "SportDate")))).reversed());
            List<JsonElement> hist = new ArrayList<>();
            WeekFields wf = WeekFields.ISO;
            JsonObject target = q.db.one("weekTargets", "UserID", s(m, "UserID"));
            for (JsonObject r : rows) {
                LocalDate d = day(s(r, "SportDate"));
                // Percent: the share of the member's week target (hours) reached in that day's week, 0 without a target
                LocalDate mon = d == null ? null : d.with(wf.dayOfWeek(), 1);
                double week = rows.stream().filter(o -> { LocalDate e = day(s(o, "SportDate")); return mon != null && e != null && mon.equals(e.with(wf.dayOfWeek(), 1)); })
                        .mapToDouble(o -> d(o, "SportDuration")).sum();
                hist.add(obj("Year", d == null ? "0" : d.get(wf.weekBasedYear()), "YearWeek", d == null ? "0" : d.get(wf.weekOfWeekBasedYear()),
                        "DS", s(r, "SportDuration"), "SportDuration", s(r, "SportDuration"), "SportDate", d == null ? s(r, "SportDate") : d.toString(), "BattingTimes", s(r, "BattingTimes"),
                        "CarolineTotal", s(r, "CarolineTotal"), "MaxSpeed", s(r, "MaxSpeed"),
                        "Percent", target == null || d(target, "Duration") <= 0 ? 0 : Math.min(1, week / (d(target, "Duration") * 60))));
            }
            double[] t = stats(q, s(m, "UserID"), d -> true);
            double picks = rows.stream().mapToDouble(r -> d(r.getAsJsonObject("SportTypeAmount"), "PickTimes")).sum();
            return ok(obj("historyCount", hist.size(), "history", arr(page(hist, q.i("page", 1), 20)),
                    "UserInfo", pick(m, "UserName", "Icon", "Sex", "Address", "SportAge"), "BattingTimes", t[BAT], "DurationTotal", Math.round(t[DUR] / 60 * 100) / 100.0,
                    "Score", score(q, m), "PostCount", q.db.where("posts", "UserID", s(m, "UserID")).size(), "totalPickTime", picks,
                    // the "mine" tab reads the same reply flat (UserInfoFragmentBean)
                    "UserID", s(m, "UserID"), "UserName", s(m, "UserName"), "UserIcon", s(m, "Icon"), "BattingTotal", t[BAT], "MaxSpeed", t[MAX],
                    "CarolineTotal", t[CAL], "HistoryTotal", hist.size(), "ScoreTotal", score(q, m), "Rank", position(ranking(q, "BattingTimes", d -> true), m)));
        });

        // ---- rankings (text-sliced replies, api.md 2.4)
        route("/SportController/getRankByType", q -> {
            JsonObject me = q.need();
            int type = Math.max(0, Math.min(2, q.i("type", 0)));
            List<Object[]> r = ranking(q, RANK_KEYS[type], inClass(q.p("class")));
            List<JsonObject> items = new ArrayList<>();
            for (Object[] e : page(r, q.i("page", 0) + 1, 50)) items.add(rankInfo(q, (JsonObject) e[0], q.p("class"), me));
            return sliced(items, obj("rank", position(r, me), "reRank", "0", "allRankMember", r.size(), "info", rankInfo(q, me, q.p("class"), me)));
        });
        route("/SportController/getRanking", q -> {
            JsonObject me = q.need();
            List<Object[]> r = ranking(q, "BattingTimes", d -> true);
            List<JsonObject> items = new ArrayList<>();
            for (Object[] e : page(r, q.i("page", 0) + 1, 50)) items.add(guest(q, (JsonObject) e[0]));
            return sliced(items, obj("info", guest(q, me), "rank", position(r, me), "reRank", "0"));
        });
        route("/SportController/getSmashSpeedRank", q -> {
            JsonObject me = q.need();
            Predicate<LocalDate> w = inClass(q.p("class"));
            List<Object[]> r = new ArrayList<>();
            for (JsonObject m : q.db.t("members")) { double v = speed(q, m, w); if (v > 0) r.add(new Object[]{m, v}); }
            r.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
            List<JsonElement> l = new ArrayList<>();
            for (Object[] e : page(r, 1, 50)) l.add(smasher(q, (JsonObject) e[0], w, me, position(r, (JsonObject) e[0])));
            return ok(obj("my", smasher(q, me, w, me, position(r, me)), "rankList", arr(l)));
        });
        route("/SportController/addRankLike", q -> {
            JsonObject m = q.need(), target = q.db.member(q.p("likeuid"));
            if (target == null) return err("-1", "No such user");
            if (likedToday(q, m, target)) return ok("You already liked this today");
            q.db.add("rankLikes", obj("UserID", s(m, "UserID"), "LikeID", s(target, "UserID"), "CreateTime", now()));
            award(q, m, "Rank");
            return ok("");
        });
        route("/SportController/PK30Day", q -> {
            JsonObject me = q.need(), other = q.db.member(q.p("PKUserID"));
            if (other == null) return err("-1", "No such user");
            LocalDate from = LocalDate.now().minusDays(29);
            JsonObject r = new JsonObject();
            for (JsonObject m : List.of(me, other)) {
                JsonObject dates = new JsonObject();
                double best = 0;
                double[] amounts = new double[STROKES.length];
                for (JsonObject row : days(q, s(m, "UserID"))) {
                    LocalDate d = day(s(row, "SportDate"));
                    if (d == null || d.isBefore(from)) continue;
                    dates.addProperty(d.toString(), s(row, "BattingTimes"));
                    best = Math.max(best, d(row, "BattingTimes"));
                    for (int i = 0; i < STROKES.length; i++) amounts[i] += d(row.getAsJsonObject("SportTypeAmount"), STROKES[i][0]);
                }
                int top = 0;
                for (int i = 1; i < amounts.length; i++) if (amounts[i] > amounts[top]) top = i;
                double[] t = stats(q, s(m, "UserID"), d -> !d.isBefore(from));
                r.add(s(m, "UserID"), obj("UserID", s(m, "UserID"), "UserName", s(m, "UserName"), "Icon", s(m, "Icon"),
                        "Style", amounts[top] == 0 ? "" : STROKES[top][q.p("lang").startsWith("zh") ? 1 : 2], "BattingTimes", t[BAT], "Duration", t[DUR],
                        "MaxBattingTimes", best, "MaxSpeed", t[MAX], "CarolineTotal", t[CAL], "DateData", dates));
            }
            return ok(r);
        });
        route("/PracticeController/addPracticeLinePoint", q -> {
            JsonObject m = q.me();
            JsonArray a = list(q.p("LinePointInfo"), "LinePointInfo");
            for (JsonElement e : a) q.db.add("linePoints", obj("UserID", m == null ? "" : s(m, "UserID"), "Point", e));
            return ok(String.valueOf(a.size()));
        });

        // ---- smash PK
        route("/SmashRankController/getTask", q -> {
            JsonObject m = q.need(), st = pk(q, m), t = pkTask(q, m);
            return ok(obj("Level", s(st, "Level"), "DateSmashTimes", left(q, m), "Score", score(q, m), "Times", s(st, "Times"),
                    "LevelUpTotalTimes", levelUp(q, st), "UserName", s(m, "UserName"), "Icon", s(m, "Icon"), "TaskData", t));
        });
        route("/SmashRankController/getPKUser", q -> ok(opponent(q, q.need(), true)));
        route("/SmashRankController/addSpeed", q -> {
            JsonObject m = q.need(), st = pk(q, m);
            double speed = d(q.p("speed"));
            if (speed <= 0) return err("-1", "No speed was measured");
            if (left(q, m) <= 0) return err("-1", "No PK chances left today");
            JsonObject opp = opponent(q, m, false);
            boolean win = speed > d(opp, "Speed"), levelUp = false;
            if (win) {
                st.addProperty("Times", (int) d(st, "Times") + 1);
                if (d(st, "Times") >= levelUp(q, st)) { st.addProperty("Level", (int) d(st, "Level") + 1); st.addProperty("Times", "0"); levelUp = true; }
                addScore(q, m, "PK", (int) d(q.content.getAsJsonObject("pk"), "winScore"), true, "PK win");
            }
            q.db.add("pkLog", obj("UserID", s(m, "UserID"), "Speed", speed, "Result", win ? "1" : "0", "LevelUp", levelUp ? "1" : "0",
                    "OppID", s(opp, "UserID"), "CreateTime", now()));
            st.remove("Opp");
            return ok(obj("Result", win ? "1" : "0", "LevelUp", levelUp ? "1" : "0", "Level", s(st, "Level"),
                    "LevelUpNo", q.db.filter("pk", o -> d(o, "Level") >= d(st, "Level")).size(), "MySpeed", speed, "Score", score(q, m), "DateSmashTimes", left(q, m),
                    "UserName", s(m, "UserName"), "Icon", s(m, "Icon"), "PKUser", pick(opp, "UserName", "Speed", "Level", "Icon")));
        });
        route("/SmashRankController/getTaskScore", q -> {
            JsonObject m = q.need(), t = pkTask(q, m);
            if (!s(t, "State").equals("1")) return err("-1", s(t, "State").equals("2") ? "The reward was already received today" : "The task is not finished yet");
            addScore(q, m, "PKTask", (int) d(t, "TaskScore"), true, "PK daily task");
            return ok("Received " + s(t, "TaskScore") + " points");
        });
        route("/SmashRankController/getWeekDiffNo", q -> {
            JsonObject m = q.need();
            LocalDate monday = LocalDate.now().with(WeekFields.ISO.dayOfWeek(), 1);
            int cur = speedRank(q, m, d -> !d.isBefore(monday)), pre = speedRank(q, m, d -> d.isBefore(monday) && !d.isBefore(monday.minusDays(7)));
            int diff = pre == 0 || cur == 0 ? 0 : pre - cur;
            return ok(obj("PreNumber", pre, "CurNumber", cur, "Diff", diff, "State", diff > 0 ? "0" : "1", "Score", Math.max(0, diff) * 2));
        });

        // ---- config, device, version
        route("/UserConfigController/getWeekTarget", q -> {
            JsonObject t = q.db.one("weekTargets", "UserID", s(q.need(), "UserID"));
            return ok(t == null ? new JsonArray() : pick(t, "Duration", "Week", "CreateTime"));
        });
        route("/UserConfigController/setWeekTarget", q -> {
            JsonObject m = q.need();
            double h = d(q.p("hour")); // the app sends hours as "3.0" or "2.5"
            if (h <= 0) return err("-1", "Please choose a number of hours");
            q.db.remove("weekTargets", o -> s(o, "UserID").equals(s(m, "UserID")));
            q.db.add("weekTargets", obj("UserID", s(m, "UserID"), "Duration", h, "Week", Calendar.getInstance().get(Calendar.WEEK_OF_YEAR), "CreateTime", now()));
            return ok("The week target was set");
        });
        route("/UserConfigController/getUserConfig", q -> {
            JsonObject m = q.need(), dev = q.db.one("devices", "UserID", s(m, "UserID"));
            return ok(obj("InviteQrUrl", q.base + "/InviteController/showInvitePage?code=" + s(m, "UserID"), "InviteCode", s(m, "UserID"),
                    "WxRank", position(ranking(q, "BattingTimes", inClass("2")), m),
                    "BindMac", dev == null ? obj("Mac", "", "UsedTime", "", "CreateTime", "") : pick(dev, "Mac", "UsedTime", "CreateTime")));
        });
        route("/HardwareController/bindHardware", q -> {
            JsonObject m = q.need();
            String mac = q.p("mac").replace(":", "").trim();
            if (mac.isEmpty()) return err("-1", "No device address");
            JsonObject dev = q.db.one("devices", "Mac", mac);
            if (dev != null) return s(dev, "UserID").equals(s(m, "UserID")) ? err("-4", "This device is already bound to you") : err("-1", "This device is bound to another user");
            q.db.remove("devices", o -> s(o, "UserID").equals(s(m, "UserID")));
            q.db.add("devices", obj("UserID", s(m, "UserID"), "Mac", mac, "UsedTime", "0", "CreateTime", now()));
            return ok("The device was bound");
        });
        route("/HardwareController/unbind", q -> {
            JsonObject m = q.need();
            q.db.remove("devices", o -> s(o, "UserID").equals(s(m, "UserID")));
            return ok("The device was unbound");
        });
        route("/HardwareController/getHardwareList", q -> {
            JsonObject m = q.need();
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject d : q.db.where("devices", "UserID", s(m, "UserID")))
                l.add(obj("DeviceName", s(m, "_deviceName"), "Brand", s(m, "_oemType"), "Mac", s(d, "Mac"), "Icon", ""));
            return ok(arr(l));
        });
        route("/HardwareController/bindUserOemType", q -> {
            JsonObject m = q.need();
            for (String k : new String[]{"oemType", "phoneType", "mac", "deviceName"}) m.addProperty("_" + k, q.p(k));
            return ok("");
        });
        route("/WxSportController/getQr", q -> ok(obj("qrticket", "ticket-" + Integer.toHexString(("qr" + s(q.need(), "UserID")).hashCode()))));
        route("/VersionController/getLastVersion", q -> {
            JsonObject v = firmware(q, q.p("oemType"));
            v.addProperty("Path", q.abs(s(v, "Path")));
            return ok(v);
        });
        route("/firmware/", q -> {
            // a published image: its version text, a 0 byte, then 1200 bytes made from the version
            String code = q.tail.replaceAll("_.*", ""), v = s(firmware(q, code), "Version");
            if (!q.tail.equals(code + "_" + v + ".bin")) return null;
            byte[] t = v.getBytes(), f = Arrays.copyOf(t, t.length + 1201);
            Random r = new Random(v.hashCode());
            for (int i = t.length + 1; i < f.length; i++) f[i] = (byte) r.nextInt(256);
            return q.reply("application/octet-stream", f);
        });

        // ---- training plans (paths with the extra Badminton/ segment)
        route("/Badminton/TrainController/getMainTrain", q -> {
            JsonObject m = q.need(), plan = plan(q, m);
            List<JsonObject> hist = q.db.where("trainHistory", "UserID", s(m, "UserID"));
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : q.c("trains").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                int total = t.getAsJsonArray("Classes").size(), fin = finished(q, m, s(t, "ID")).size();
                long joined = q.db.t("members").stream().filter(o -> q.db.one("plans", "UserID", s(o, "UserID"), "TrainID", s(t, "ID")) != null
                        || q.db.one("trainHistory", "UserID", s(o, "UserID"), "TrainID", s(t, "ID")) != null).count();
                l.add(obj("Banner", s(t, "Banner"), "Charge", s(t, "Charge"), "CurClass", Math.min(total, fin + 1), "Describe", s(t, "Describe"),
                        "FinishedTimes", q.db.where("trainHistory", "UserID", s(m, "UserID"), "TrainID", s(t, "ID")).size(), "ID", s(t, "ID"),
                        "JoinMember", joined, "Level", s(t, "Level"), "Name", s(t, "Name"), "Percent", total == 0 ? 0 : fin * 100 / total,
                        "State", plan != null && s(plan, "TrainID").equals(s(t, "ID")) ? "1" : "0", "TotalClass", total));
            }
            return ok(obj("ClassDate", plan == null ? "" : s(plan, "ClassDate"), "Duration", hist.stream().mapToDouble(h -> d(h, "Duration")).sum(),
                    "Finished", hist.stream().filter(h -> s(h, "Finished").equals("1")).count(), "PlanID", plan == null ? "" : s(plan, "ID"),
                    "Times", hist.size(), "TrainList", arr(l)));
        });
        route("/Badminton/TrainController/getTrainDetail", q -> {
            JsonObject m = q.need(), t = train(q, q.p("ID")), plan = plan(q, m);
            if (t == null) return err("-1", "No such training");
            Set<String> fin = finished(q, m, s(t, "ID"));
            String[] dates = plan != null && s(plan, "TrainID").equals(s(t, "ID")) ? s(plan, "ClassDate").split(",") : new String[0];
            List<JsonElement> classes = new ArrayList<>();
            JsonArray cl = t.getAsJsonArray("Classes");
            for (int i = 0; i < cl.size(); i++) {
                JsonObject c = cl.get(i).getAsJsonObject();
                c.addProperty("TrainID", s(t, "ID"));
                c.addProperty("Finished", fin.contains(s(c, "ClassID")) ? "1" : "0");
                c.addProperty("State", c.get("Finished").getAsString());
                c.addProperty("ClassDate", i < dates.length ? dates[i] : "");
                classes.add(c);
            }
            List<JsonObject> hist = q.db.where("trainHistory", "UserID", s(m, "UserID"), "TrainID", s(t, "ID"));
            return ok(obj("BattingTimes", hist.stream().mapToDouble(h -> d(h, "Amount")).sum(), "Classes", arr(classes),
                    "Percent", cl.size() == 0 ? 0 : fin.size() * 100 / cl.size(), "PlanState", dates.length > 0 ? "1" : "0", "TrainTimes", hist.size(),
                    "TrainDays", hist.stream().map(h -> s(h, "Date")).distinct().count(), "VideoList", t.get("VideoList")));
        });
        route("/Badminton/TrainController/getClass", q -> {
            for (JsonElement e : q.c("trains").getAsJsonArray())
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("Classes"))
                    if (s(c.getAsJsonObject(), "ClassID").equals(q.p("ID"))) {
                        JsonObject o = c.getAsJsonObject();
                        o.addProperty("ID", s(o, "ClassID"));
                        o.addProperty("TrainID", s(e.getAsJsonObject(), "ID"));
                        return ok(o);
                    }
            return err("-1", "No such class");
        });
        // The files the content points at (course and guide videos, pictures): placeholder bytes made once per
        // run for a name the content holds and kept with the run's files; other names are not found.
        route("/files/", q -> {
            String k = "files/" + q.tail;
            if (!q.db.files.containsKey(k) && q.content.toString().contains("\"/" + k + "\"")) {
                byte[] b = new byte[10000 + Math.floorMod(k.hashCode(), 5000)];
                for (int i = 0; i < b.length; i++) b[i] = (byte) k.charAt(i % k.length());
                q.db.files.put(k, b);
            }
            byte[] f = q.db.files.get(k);
            return f == null ? null : q.reply(k.endsWith(".mp4") ? "video/mp4" : "image/jpeg", f);
        });
        route("/Badminton/TrainController/getPlan", q -> {
            JsonObject plan = plan(q, q.need());
            if (plan == null) return err("-1", "You have no training plan yet");
            String p = json(pick(plan, "ID", "TrainID", "Week", "ClassDate", "UpdateTime"));
            return "{\"ret\":\"0\",\"errdesc\":" + p + ",\"errDesc\":" + p + "}";
        });
        route("/Badminton/TrainController/addPlan", q -> {
            JsonObject m = q.need(), t = train(q, q.p("trainID"));
            if (t == null) return err("-1", "No such training");
            List<Integer> week = weekDays(q.p("week"));
            if (week.isEmpty()) return err("-1", "Please choose the training days");
            List<String> dates = new ArrayList<>();
            for (LocalDate d = LocalDate.now(); dates.size() < t.getAsJsonArray("Classes").size(); d = d.plusDays(1))
                if (week.contains(d.getDayOfWeek().getValue())) dates.add(d.toString());
            q.db.remove("plans", o -> s(o, "UserID").equals(s(m, "UserID")));
            JsonObject plan = q.db.add("plans", obj("UserID", s(m, "UserID"), "TrainID", s(t, "ID"), "Week", join(week), "ClassDate", String.join(",", dates),
                    "UpdateTime", System.currentTimeMillis() / 1000));
            return ok(obj("ID", s(plan, "ID")));
        });
        route("/Badminton/TrainController/deletePlan", q -> {
            JsonObject m = q.need();
            if (q.db.one("plans", "ID", q.p("planID"), "UserID", s(m, "UserID")) == null) return err("-1", "No such plan");
            q.db.remove("plans", o -> s(o, "ID").equals(q.p("planID")));
            return ok("The plan was deleted");
        });
        route("/Badminton/TrainController/doneClass", q -> {
            JsonObject m = q.need(), c = null, t = null;
            for (JsonElement e : q.c("trains").getAsJsonArray())
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("Classes"))
                    if (s(x.getAsJsonObject(), "ClassID").equals(q.p("classID"))) { c = x.getAsJsonObject(); t = e.getAsJsonObject(); }
            if (c == null) return err("-1", "No such class");
            JsonObject h = history(q, m, s(t, "ID"), s(c, "ClassID"), "", s(c, "Amount"), s(c, "Title"), "1");
            return ok(pick(h, "ClassID", "Finished", "ID", "TrainID"));
        });
        route("/Badminton/TrainController/doneSingleTrain", q -> {
            JsonObject h = history(q, q.need(), "", "", q.p("typeID"), q.p("targetAmount"), "", "2");
            return ok(pick(h, "Finished", "ID", "TypeID"));
        });
        route("/Badminton/TrainController/getTrainHistory", q -> ok(arr(page(newestFirst(q.db.where("trainHistory", "UserID", s(q.need(), "UserID"))), q.i("page", 1), 10)
                .stream().map(h -> (JsonElement) pick(h, "ID", "Date", "UserID", "TrainID", "ClassID", "Amount", "TargetAmount", "MaxSpeed", "Finished",
                        "Duration", "Type", "UpdateTime", "Title")).toList())));
        route("/Badminton/TrainController/getTrainHistoryDetailByID", q -> {
            JsonObject h = q.db.one("trainHistory", "ID", q.p("ID"), "UserID", s(q.need(), "UserID"));
            return h == null ? err("-1", "No such training record") : ok(pick(h, "Amount", "ClassID", "Date", "Detail", "Duration", "Finished", "ID",
                    "MaxSpeed", "TargetAmount", "TrainID", "Type", "UpdateTime", "UserID"));
        });
    }

    // ---------------------------------------------------------------- sport records

    private static JsonArray list(String json, String what) {
        JsonElement e = parse(json, what);
        if (e.isJsonObject()) { JsonArray a = new JsonArray(); a.add(e); return a; }
        if (!e.isJsonArray()) throw fail("Bad " + what);
        for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonObject()) throw fail("Bad " + what);
        return e.getAsJsonArray();
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!s(o, k).isEmpty()) return s(o, k);
        return "";
    }

    /** An uploaded day total with the fields getData and the rankings read (flat stroke counters folded into SportTypeAmount). */
    private static JsonObject daily(JsonObject it) {
        if (it.has("data") && it.get("data").isJsonObject()) {
            JsonObject flat = it.getAsJsonObject("data").deepCopy();
            for (String k : it.keySet()) if (!k.equals("data")) flat.add(k, it.get(k));
            it = flat;
        }
        JsonObject r = it.deepCopy();
        r.addProperty("SportDate", first(it, "SportDate", "Date", "date"));
        r.addProperty("BattingTimes", first(it, "BattingTimes", "TotalTimes", "Total"));
        for (String k : new String[]{"BattingTimes", "CarolineTotal", "SportDuration", "MaxSpeed", "SmashSpeed", "Session"})
            if (s(r, k).isEmpty()) r.addProperty(k, "0");
        JsonObject amounts = it.has("SportTypeAmount") && it.get("SportTypeAmount").isJsonObject() ? it.getAsJsonObject("SportTypeAmount") : new JsonObject();
        JsonObject a = new JsonObject();
        for (String[] st : STROKES) {
            String v = s(amounts, st[0]).isEmpty() ? s(it, st[0]) : s(amounts, st[0]);
            a.addProperty(st[0], v.isEmpty() ? "0" : v);
        }
        r.add("SportTypeAmount", a);
        return r;
    }

    private static boolean sameDay(String a, String b) {
        LocalDate x = day(a), y = day(b);
        return x != null && y != null ? x.equals(y) : a.trim().equals(b.trim());
    }

    private static List<JsonObject> days(Req q, String uid) { return q.db.where("daily", "UserID", uid); }

    private static JsonObject detail(Req q, String uid, String date) {
        return q.db.filter("detail", o -> s(o, "UserID").equals(uid) && sameDay(s(o, "Date"), date)).stream().findFirst().orElse(null);
    }

    /** A row without the store's private fields. */
    private static JsonObject pub(JsonObject r) {
        JsonObject o = new JsonObject();
        r.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
        return o;
    }

    /** Days of the rank classes: "2" this week, "1" this month, else all. */
    static Predicate<LocalDate> inClass(String cls) {
        LocalDate now = LocalDate.now(), monday = now.with(WeekFields.ISO.dayOfWeek(), 1);
        return switch (cls.trim()) {
            case "2" -> d -> !d.isBefore(monday);
            case "1" -> d -> d.getYear() == now.getYear() && d.getMonth() == now.getMonth();
            default -> d -> true;
        };
    }

    /** Totals {batting, calories, duration, max speed, smash speed} of a member's days that pass w. */
    static double[] stats(Req q, String uid, Predicate<LocalDate> w) {
        double[] t = new double[5];
        for (JsonObject r : days(q, uid)) {
            LocalDate d = day(s(r, "SportDate"));
            if (d == null || !w.test(d)) continue;
            t[BAT] += d(r, "BattingTimes");
            t[CAL] += d(r, "CarolineTotal");
            t[DUR] += d(r, "SportDuration");
            t[MAX] = Math.max(t[MAX], d(r, "MaxSpeed"));
            t[SMASH] = Math.max(t[SMASH], d(r, "SmashSpeed"));
        }
        return t;
    }

    /** BattingTimes task: one unit per "Per" strokes recorded today. */
    private static void battingTask(Req q, JsonObject m) {
        double per = Math.max(1, d(task(q, "BattingTimes"), "Per"));
        int units = (int) (stats(q, s(m, "UserID"), LocalDate.now()::equals)[BAT] / per);
        for (int i = done(q, m, "BattingTimes"); i < units; i++) if (!award(q, m, "BattingTimes")) break;
    }

    /** The firmware last published for a product code (table "firmware": oemType, Version, Path, ForceUpdate), else the content's. */
    private static JsonObject firmware(Req q, String oemType) {
        List<JsonObject> l = q.db.where("firmware", "oemType", oemType);
        if (!l.isEmpty()) return pick(l.get(l.size() - 1), "Version", "Path", "ForceUpdate");
        JsonObject v = q.content.getAsJsonObject("versions");
        return v.getAsJsonObject(v.has(oemType) ? oemType : "default").deepCopy();
    }

    // ---------------------------------------------------------------- rankings

    /** Members with a positive total of key in the window, best first: {member, value}. */
    private static List<Object[]> ranking(Req q, String key, Predicate<LocalDate> w) {
        int i = Arrays.asList(RANK_KEYS).indexOf(key);
        List<Object[]> r = new ArrayList<>();
        for (JsonObject m : q.db.t("members")) { double v = stats(q, s(m, "UserID"), w)[i]; if (v > 0) r.add(new Object[]{m, v}); }
        r.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        return r;
    }

    private static int position(List<Object[]> r, JsonObject m) {
        for (int i = 0; i < r.size(); i++) if (r.get(i)[0] == m) return i + 1;
        return 0;
    }

    private static String sliced(List<JsonObject> items, JsonObject my) {
        StringBuilder b = new StringBuilder("{\"ret\":\"0\",\"errDesc\":{");
        for (int i = 0; i < items.size(); i++) b.append('"').append(i).append("\":").append(json(items.get(i))).append(',');
        return b.append("\"my\":").append(json(my)).append("}}").toString();
    }

    private static boolean likedToday(Req q, JsonObject m, JsonObject target) {
        return q.db.filter("rankLikes", l -> s(l, "UserID").equals(s(m, "UserID")) && s(l, "LikeID").equals(s(target, "UserID"))
                && s(l, "CreateTime").startsWith(today())).size() > 0;
    }

    /** One row of getRankByType (the info shape of NumberMyBean, CaloriMyBean and TimeMyBean at once). */
    private static JsonObject rankInfo(Req q, JsonObject m, String cls, JsonObject viewer) {
        double[] t = stats(q, s(m, "UserID"), inClass(cls));
        JsonObject o = who(m);
        put(o, "ID", s(m, "UserID"));
        put(o, "BattingTimes", t[BAT]);
        put(o, "Caroline", t[CAL]);
        put(o, "CarolineTotal", t[CAL]);
        put(o, "Duration", t[DUR]);
        put(o, "Likes", q.db.where("rankLikes", "LikeID", s(m, "UserID")).size());
        put(o, "isLike", likedToday(q, viewer, m) ? "1" : "0");
        return o;
    }

    private static JsonObject guest(Req q, JsonObject m) {
        double[] t = stats(q, s(m, "UserID"), d -> true);
        return obj("CarolineTotal", t[CAL], "ID", s(m, "UserID"), "Icon", s(m, "Icon"), "Signature", s(m, "Signature"), "TotalBatting", t[BAT], "UserName", s(m, "UserName"));
    }

    /** Best smash speed in the window: of the day records and of the PK rounds. */
    private static double speed(Req q, JsonObject m, Predicate<LocalDate> w) {
        double v = stats(q, s(m, "UserID"), w)[SMASH];
        for (JsonObject l : q.db.where("pkLog", "UserID", s(m, "UserID"))) {
            LocalDate d = day(s(l, "CreateTime"));
            if (d != null && w.test(d)) v = Math.max(v, d(l, "Speed"));
        }
        return v;
    }

    private static int speedRank(Req q, JsonObject m, Predicate<LocalDate> w) {
        double mine = speed(q, m, w);
        return mine <= 0 ? 0 : 1 + (int) q.db.t("members").stream().filter(o -> speed(q, o, w) > mine).count();
    }

    private static JsonObject smasher(Req q, JsonObject m, Predicate<LocalDate> w, JsonObject viewer, int no) {
        JsonObject o = who(m);
        put(o, "No", no);
        put(o, "SmashSpeed", speed(q, m, w));
        put(o, "Likes", q.db.where("rankLikes", "LikeID", s(m, "UserID")).size());
        put(o, "isLike", likedToday(q, viewer, m) ? "1" : "0");
        return o;
    }

    // ---------------------------------------------------------------- PK

    private static JsonObject pk(Req q, JsonObject m) {
        JsonObject st = q.db.one("pk", "UserID", s(m, "UserID"));
        return st != null ? st : q.db.add("pk", obj("UserID", s(m, "UserID"), "Level", "1", "Times", "0"));
    }

    private static int levelUp(Req q, JsonObject st) { return (int) (d(st, "Level") * d(q.content.getAsJsonObject("pk"), "winsPerLevel")); }

    private static List<JsonObject> pkToday(Req q, JsonObject m) {
        return q.db.filter("pkLog", l -> s(l, "UserID").equals(s(m, "UserID")) && s(l, "CreateTime").startsWith(today()));
    }

    private static int left(Req q, JsonObject m) { return Math.max(0, (int) d(q.content.getAsJsonObject("pk"), "daily") - pkToday(q, m).size()); }

    /** The opponent kept for the next round, or a new one of the nearest level (other members with PK data, then the content's players). */
    private static JsonObject opponent(Req q, JsonObject m, boolean fresh) {
        JsonObject st = pk(q, m);
        if (!fresh && st.has("Opp")) return st.getAsJsonObject("Opp");
        List<JsonObject> c = new ArrayList<>();
        for (JsonObject o : q.db.t("pk")) {
            JsonObject other = q.db.member(s(o, "UserID"));
            if (other != null && other != m) c.add(obj("UserID", s(other, "UserID"), "UserName", s(other, "UserName"), "Icon", s(other, "Icon"),
                    "Speed", speed(q, other, d -> true), "Level", s(o, "Level")));
        }
        for (JsonElement e : q.c("pkPlayers").getAsJsonArray()) c.add(e.getAsJsonObject());
        c.sort(Comparator.comparingDouble(o -> Math.abs(d(o, "Level") - d(st, "Level"))));
        long near = c.stream().filter(o -> d(o, "Level") == d(c.get(0), "Level")).count();
        JsonObject opp = c.get((int) ((pkToday(q, m).size() + LocalDate.now().getDayOfYear()) % near));
        st.add("Opp", opp);
        return opp;
    }

    /** Today's PK task of the content's list, with its state: "0" to do, "1" done (to claim), "2" claimed. */
    private static JsonObject pkTask(Req q, JsonObject m) {
        JsonArray all = q.content.getAsJsonArray("pkTasks");
        JsonObject t = all.get(LocalDate.now().getDayOfYear() % all.size()).getAsJsonObject().deepCopy();
        List<JsonObject> log = pkToday(q, m);
        double got = switch (s(t, "Task")) {
            case "1" -> log.size();
            case "2" -> scoreOn(q, m, LocalDate.now());
            case "3" -> log.stream().filter(l -> s(l, "LevelUp").equals("1")).count();
            case "4" -> stats(q, s(m, "UserID"), LocalDate.now()::equals)[CAL];
            default -> log.stream().mapToDouble(l -> d(l, "Speed")).max().orElse(0);
        };
        boolean claimed = done(q, m, "PKTask") > 0;
        t.addProperty("State", claimed ? "2" : got >= d(t, "Value") ? "1" : "0");
        return t;
    }

    // ---------------------------------------------------------------- training

    private static JsonObject train(Req q, String id) {
        for (JsonElement e : q.c("trains").getAsJsonArray()) if (s(e.getAsJsonObject(), "ID").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject plan(Req q, JsonObject m) { return q.db.one("plans", "UserID", s(m, "UserID")); }

    private static Set<String> finished(Req q, JsonObject m, String trainId) {
        Set<String> r = new HashSet<>();
        for (JsonObject h : q.db.where("trainHistory", "UserID", s(m, "UserID"), "TrainID", trainId, "Finished", "1")) r.add(s(h, "ClassID"));
        return r;
    }

    /** Week days 1..7 from the app's week map in whatever text form ("1,3,5", "{1=1, 2=0}", "1:1,3:1"): keys whose value is not 0. */
    private static List<Integer> weekDays(String s) {
        TreeSet<Integer> r = new TreeSet<>();
        java.util.regex.Matcher pair = java.util.regex.Pattern.compile("(\\d+)\\s*[=:]\\s*(\\d+)").matcher(s);
        boolean pairs = false;
        while (pair.find()) { pairs = true; if (!pair.group(2).equals("0")) r.add(Integer.parseInt(pair.group(1))); }
        if (!pairs) for (String x : s.split("\\D+")) if (!x.isEmpty()) r.add(Integer.parseInt(x));
        r.removeIf(i -> i < 1 || i > 7);
        return new ArrayList<>(r);
    }

    private static String join(List<Integer> l) {
        StringJoiner j = new StringJoiner(",");
        l.forEach(i -> j.add(String.valueOf(i)));
        return j.toString();
    }

    private static JsonObject history(Req q, JsonObject m, String trainId, String classId, String typeId, String target, String title, String type) {
        JsonElement detail = q.p("detail").isBlank() ? new JsonArray() : parse(q.p("detail"), "detail");
        boolean fin = d(q.p("amount")) >= d(target);
        return q.db.add("trainHistory", obj("Date", q.p("date").isEmpty() ? today() : q.p("date"), "UserID", s(m, "UserID"), "TrainID", trainId, "ClassID", classId,
                "TypeID", typeId, "Amount", q.p("amount"), "TargetAmount", target, "MaxSpeed", q.p("maxSpeed"), "Finished", fin ? "1" : "0",
                "Duration", q.p("duration"), "Type", type, "UpdateTime", now(), "Title", title, "Detail", detail));
    }
}
