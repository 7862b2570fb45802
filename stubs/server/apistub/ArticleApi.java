/* Part of the stand-in for the app's remote JSON API (see ApiServer), which can't be had here. */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Diseases, body parts, health articles and events (see ApiServer): disease/list, organ/list,
 * blog/search, event/list, all read from the catalogue.
 */
public class ArticleApi {
    private final ApiServer s;

    public ArticleApi(ApiServer s) {
        this.s = s;
        s.on("disease/list", this::diseaseList);
        s.on("organ/list", r -> ApiServer.withList("organs", pick(s.list("organs"), "id", "name")));
        s.on("blog/search", this::blogSearch);
        s.on("event/list", this::eventList);
    }

    /** All diseases; with query.organId, those of that body part, and of query.ifMale's sex. */
    private JSONObject diseaseList(ApiServer.Request r) {
        String organ = r.get("query.organId");
        int organId = r.getInt("query.organId", -1);
        if (organ != null && byId(s.list("organs"), organId) == null) {
            return ApiServer.fail("部位不存在");
        }
        String ifMale = r.get("query.ifMale");
        if (ifMale != null && !ifMale.equals("true") && !ifMale.equals("false")) {
            return ApiServer.fail("性别有误");
        }
        String sex = ifMale == null ? null : ifMale.equals("true") ? "male" : "female";
        JSONArray out = new JSONArray();
        for (Object o : s.list("diseases")) {
            JSONObject d = (JSONObject) o;
            if (organ != null && !d.getJSONArray("organIds").contains(organId)) {
                continue;
            }
            if (sex != null && !"all".equals(d.getString("sex")) && !sex.equals(d.getString("sex"))) {
                continue;
            }
            JSONObject row = pick(d, "id", "name", "taboo", "notice");
            int departmentId = d.getJSONObject("department").getIntValue("id");
            JSONObject dep = new JSONObject(true);
            dep.put("id", departmentId);
            JSONObject known = byId(s.list("departments"), departmentId);
            dep.put("name", known == null ? "" : known.getString("name"));
            row.put("department", dep);
            out.add(row);
        }
        return ApiServer.withList("diseases", out);
    }

    /**
     * By query.category and/or text in title or content (query.content); newest first. All of
     * them, or with query.begin one page of 10.
     */
    private JSONObject blogSearch(ApiServer.Request r) {
        String category = r.get("query.category", null);
        String text = r.get("query.content", null);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("blogs")) {
            JSONObject b = (JSONObject) o;
            if (category != null && !category.equals(b.getString("category"))) {
                continue;
            }
            if (text != null && !b.getString("title").contains(text) && !b.getString("content").contains(text)) {
                continue;
            }
            found.add(b);
        }
        sort(found, r);
        JSONArray out = new JSONArray();
        for (JSONObject b : found) {
            out.add(pick(b, "id", "title", "content", "img", "count"));
        }
        return r.get("query.begin") == null ? ApiServer.withList("blogs", out) : ApiServer.page(r, "blogs", out);
    }

    /** One page (query.begin, from 1) of 10 events, newest first. */
    private JSONObject eventList(ApiServer.Request r) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : s.list("events")) {
            all.add((JSONObject) o);
        }
        sort(all, r);
        return ApiServer.page(r, "events", all);
    }

    /** Orders by query.order (addTime unless given), descending unless query.desc is "false". */
    private static void sort(List<JSONObject> list, ApiServer.Request r) {
        String field = r.get("query.order", "addTime");
        Comparator<JSONObject> by = Comparator.comparing(o -> String.valueOf(o.get(field)));
        list.sort("false".equals(r.get("query.desc")) ? by : by.reversed());
    }

    private static JSONArray pick(JSONArray list, String... keys) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            out.add(pick((JSONObject) o, keys));
        }
        return out;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from.get(k));
        }
        return o;
    }

    private static JSONObject byId(JSONArray list, int id) {
        for (Object o : list) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
