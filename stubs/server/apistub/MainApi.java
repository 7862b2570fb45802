/* Part of the stand-in for the app's remote JSON API (see ApiServer), which can't be had here. */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API stand-in's requests of the main screens: nearby doctors, the user's questions, family
 * contacts (members), doctor comments, logout and the upgrade service's version check.
 */
public class MainApi {
    private final ApiServer s;
    /** Questions and members of each user, keyed by user id. */
    private final Map<Integer, List<JSONObject>> questions = new ConcurrentHashMap<>();
    private final Map<Integer, List<JSONObject>> members = new ConcurrentHashMap<>();
    /** Every doctor comment, in the order saved. */
    public final List<JSONObject> comments = new ArrayList<>();
    /** The latest app version the upgrade service holds: versionCode and url. */
    public JSONObject latestVersion;

    public MainApi(ApiServer s) {
        this.s = s;
        latestVersion = s.catalogue.getJSONObject("appVersion");
        s.on("doctor/nearby", this::doctorNearby);
        s.onUser("question/mine", this::questionMine);
        s.onUser("question/save", this::questionSave);
        s.onUser("member/mine", this::memberMine);
        s.onUser("member/save", this::memberSave);
        s.on("member/update", this::memberUpdate);
        s.onUser("member/updateDefault", this::memberUpdateDefault);
        s.on("member/delete", this::memberDelete);
        s.onUser("doctor-comment/save", this::commentSave);
        s.onUser("user/logout", (r, u) -> {
            s.revokeToken(r.get("accessToken"));
            return ApiServer.ok("已退出登录");
        });
        s.on("app-upgrade/check", this::upgradeCheck);
    }

    /** The user's questions, newest first (tests read them). */
    public List<JSONObject> questionsOf(ApiServer.User u) {
        return questions.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    /** The user's family contacts (tests read and seed them). */
    public List<JSONObject> membersOf(ApiServer.User u) {
        return members.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    /** Adds an answer to a question, as a doctor would. */
    public synchronized void answer(int questionId, String content) {
        for (List<JSONObject> list : questions.values()) {
            for (JSONObject q : list) {
                if (q.getIntValue("id") == questionId) {
                    JSONObject a = new JSONObject(true);
                    a.put("content", content);
                    a.put("addTime", ApiServer.now());
                    q.getJSONArray("answers").add(a);
                    q.put("updateTime", ApiServer.now());
                }
            }
        }
    }

    // ---- doctors near a position ----

    private JSONObject doctorNearby(ApiServer.Request r) {
        double lat = r.getDouble("query.lat", Double.NaN);
        double lng = r.getDouble("query.lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return ApiServer.fail("缺少位置");
        }
        Map<Integer, JSONObject> places = new ConcurrentHashMap<>();
        for (Object o : s.list("doctorLocations")) {
            JSONObject p = (JSONObject) o;
            places.put(p.getIntValue("doctorId"), p);
        }
        int state = r.getInt("query.state", -1);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("doctors")) {
            JSONObject d = (JSONObject) o;
            JSONObject p = places.get(d.getIntValue("id"));
            if (p == null || (state >= 0 && d.containsKey("state") && d.getIntValue("state") != state)) {
                continue;
            }
            JSONObject n = (JSONObject) d.clone();
            double km = distanceKm(lat, lng, p.getDoubleValue("lat"), p.getDoubleValue("lng"));
            n.put("distance", Math.round(km * 10) / 10.0);
            found.add(n);
        }
        found.sort(Comparator.comparingDouble(d -> d.getDoubleValue("distance")));
        JSONObject reply = ApiServer.ok("");
        reply.put("doctors", found);
        return reply;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- questions ----

    private JSONObject questionMine(ApiServer.Request r, ApiServer.User u) {
        List<JSONObject> all;
        synchronized (this) {
            all = new ArrayList<>(questionsOf(u));
        }
        return ApiServer.page(r, "questions", all);
    }

    private synchronized JSONObject questionSave(ApiServer.Request r, ApiServer.User u) {
        String title = r.get("question.title", "");
        String content = r.get("question.content", "");
        if (title.isEmpty() || content.isEmpty()) {
            return ApiServer.fail("请填写病症的名称和症状");
        }
        if (memberOf(u, r.getInt("memberId", 0)) == null) {
            return ApiServer.fail("联系人不存在");
        }
        JSONObject q = new JSONObject(true);
        q.put("id", s.newId());
        q.put("title", title);
        q.put("content", content);
        q.put("imgs", r.get("question.imgs", ""));
        q.put("memberId", r.getInt("memberId", 0));
        q.put("addTime", ApiServer.now());
        q.put("updateTime", ApiServer.now());
        q.put("answers", new JSONArray());
        questionsOf(u).add(0, q);
        return ApiServer.ok("提交成功");
    }

    // ---- family contacts ----

    private JSONObject memberOf(ApiServer.User u, int id) {
        for (JSONObject m : membersOf(u)) {
            if (m.getIntValue("id") == id) {
                return m;
            }
        }
        return null;
    }

    /** The checks member/save and member/update share; null when the form is fine. */
    private static String checkMember(ApiServer.Request r) {
        if (r.get("member.name", "").isEmpty()) {
            return "姓名不能为空";
        }
        int age = r.getInt("member.age", -1);
        if (age < 0 || age > 150) {
            return "年龄不正确";
        }
        String male = r.get("member.male", "");
        if (!male.equals("true") && !male.equals("false")) {
            return "性别不能为空";
        }
        if (r.get("member.mobile", "").isEmpty()) {
            return "电话号码不能为空";
        }
        return null;
    }

    private static void fill(JSONObject m, ApiServer.Request r) {
        m.put("name", r.get("member.name"));
        m.put("male", Boolean.parseBoolean(r.get("member.male")));
        m.put("age", r.getInt("member.age", 0));
        m.put("mobile", r.get("member.mobile"));
    }

    private synchronized JSONObject memberMine(ApiServer.Request r, ApiServer.User u) {
        JSONObject reply = ApiServer.ok("");
        reply.put("members", new ArrayList<>(membersOf(u)));
        return reply;
    }

    private synchronized JSONObject memberSave(ApiServer.Request r, ApiServer.User u) {
        String bad = checkMember(r);
        if (bad != null) {
            return ApiServer.fail(bad);
        }
        List<JSONObject> list = membersOf(u);
        if (list.size() >= 6) {
            return ApiServer.fail("您已添加了6位联系人,无法继续添加");
        }
        JSONObject m = new JSONObject(true);
        m.put("id", s.newId());
        fill(m, r);
        m.put("isDefault", list.isEmpty());
        m.put("enabled", true);
        list.add(m);
        return ApiServer.ok("添加成功");
    }

    /** The member with this id, whoever it belongs to (update and delete carry no token). */
    private JSONObject anyMember(int id, boolean remove) {
        for (List<JSONObject> list : members.values()) {
            for (JSONObject m : list) {
                if (m.getIntValue("id") == id) {
                    if (remove) {
                        list.remove(m);
                    }
                    return m;
                }
            }
        }
        return null;
    }

    private synchronized JSONObject memberUpdate(ApiServer.Request r) {
        JSONObject m = anyMember(r.getInt("id", 0), false);
        if (m == null) {
            return ApiServer.fail("联系人不存在");
        }
        String bad = checkMember(r);
        if (bad != null) {
            return ApiServer.fail(bad);
        }
        fill(m, r);
        return ApiServer.ok("修改成功");
    }

    private synchronized JSONObject memberUpdateDefault(ApiServer.Request r, ApiServer.User u) {
        JSONObject chosen = memberOf(u, r.getInt("id", 0));
        if (chosen == null) {
            return ApiServer.fail("联系人不存在");
        }
        for (JSONObject m : membersOf(u)) {
            m.put("isDefault", m == chosen);
        }
        return ApiServer.ok("设置成功");
    }

    private synchronized JSONObject memberDelete(ApiServer.Request r) {
        return anyMember(r.getInt("id", 0), true) == null ? ApiServer.fail("联系人不存在") : ApiServer.ok("删除成功");
    }

    // ---- comments, upgrade ----

    private JSONObject commentSave(ApiServer.Request r, ApiServer.User u) {
        String content = r.get("doctorComment.content", "");
        double score = r.getDouble("doctorComment.score", -1);
        int doctorId = r.getInt("doctorId", 0);
        if (content.isEmpty()) {
            return ApiServer.fail("请写下您的评语");
        }
        if (score < 0 || score > 5) {
            return ApiServer.fail("评分不正确");
        }
        boolean known = false;
        for (Object o : s.list("doctors")) {
            known |= ((JSONObject) o).getIntValue("id") == doctorId;
        }
        if (!known) {
            return ApiServer.fail("医师不存在");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", s.newId());
        c.put("userId", u.id);
        c.put("doctorId", doctorId);
        c.put("content", content);
        c.put("score", score);
        c.put("addTime", ApiServer.now());
        synchronized (comments) {
            comments.add(c);
        }
        return ApiServer.ok("评价成功");
    }

    private JSONObject upgradeCheck(ApiServer.Request r) {
        if (!"com.raldazo.yishibang".equals(r.get("query.appPackage"))) {
            return ApiServer.fail("没有这个应用");
        }
        JSONObject reply = ApiServer.ok("");
        reply.put("appUpgrade", latestVersion);
        return reply;
    }
}
