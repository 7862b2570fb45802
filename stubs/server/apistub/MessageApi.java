/* Part of the stand-in for the app's remote JSON API (see ApiServer), which can't be had here. */
package apistub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API stand-in's requests of the message screens (see ApiServer): each user's notifications
 * (system and order messages, newest first, 10 a page), the unread counters, and the chat
 * profiles behind chat ids. An app user's chat id is "user" + id; a doctor's is the catalogue's
 * doctor.user.easemobId.
 */
public class MessageApi {
    private static final int PAGE = 10;

    private final ApiServer s;
    /** Each user's notifications, oldest first. */
    private final Map<Integer, List<JSONObject>> notifications = new ConcurrentHashMap<>();
    /** Notifications added since the user last reset the counter. */
    private final Map<Integer, Integer> unread = new ConcurrentHashMap<>();

    public MessageApi(ApiServer s) {
        this.s = s;
        s.onUser("notification/mine", this::mine);
        s.onUser("notification-remind/mine", this::remind);
        s.onUser("notification-remind/reset", this::reset);
        s.onUser("easemob/user", this::chatUser);
    }

    public static String chatId(ApiServer.User u) {
        return "user" + u.id;
    }

    /** Sends the user a notification (category "系统消息" or "订单消息"); returns its id. */
    public int notify(ApiServer.User u, String category, String title, String content) {
        JSONObject n = new JSONObject(true);
        n.put("id", s.newId());
        n.put("category", category);
        n.put("title", title);
        n.put("content", content);
        n.put("img", "");
        n.put("updateTime", ApiServer.now());
        List<JSONObject> list = notifications.computeIfAbsent(u.id, k -> new ArrayList<>());
        synchronized (list) {
            list.add(n);
        }
        unread.merge(u.id, 1, Integer::sum);
        return n.getIntValue("id");
    }

    public int unreadCount(ApiServer.User u) {
        return unread.getOrDefault(u.id, 0);
    }

    private JSONObject mine(ApiServer.Request r, ApiServer.User u) {
        int begin = r.getInt("query.begin", 1);
        if (begin < 1) {
            return ApiServer.fail("页码错误");
        }
        JSONArray page = new JSONArray();
        List<JSONObject> list = notifications.getOrDefault(u.id, new ArrayList<>());
        synchronized (list) {
            for (int i = list.size() - 1 - (begin - 1) * PAGE; i >= 0 && page.size() < PAGE; i--) {
                page.add(list.get(i));
            }
        }
        JSONObject o = ApiServer.ok("");
        o.put("notifications", page);
        return o;
    }

    private JSONObject remind(ApiServer.Request r, ApiServer.User u) {
        JSONObject counts = new JSONObject(true);
        counts.put("cartCount", s.shop.cart(u).size());
        counts.put("notificationCount", unreadCount(u));
        JSONObject o = ApiServer.ok("");
        o.put("notificationremind", counts);
        return o;
    }

    private JSONObject reset(ApiServer.Request r, ApiServer.User u) {
        if (!"notificationCount".equals(r.get("query.field"))) {
            return ApiServer.fail("无法重置该计数");
        }
        unread.remove(u.id);
        return ApiServer.ok("已重置");
    }

    /** The profile of the user or doctor with this chat id, under "user". */
    private JSONObject chatUser(ApiServer.Request r, ApiServer.User me) {
        String id = r.get("easemobId", "");
        JSONObject user = null;
        synchronized (s) {
            for (ApiServer.User u : s.users) {
                if (chatId(u).equals(id)) {
                    user = new JSONObject(true);
                    user.put("id", u.id);
                    user.put("username", u.username);
                    user.put("realname", u.realname);
                    user.put("nickname", u.nickname);
                    user.put("photo", u.photo);
                }
            }
        }
        for (int i = 0; user == null && i < s.list("doctors").size(); i++) {
            JSONObject doctor = s.list("doctors").getJSONObject(i);
            JSONObject du = doctor.getJSONObject("user");
            if (du != null && id.equals(du.getString("easemobId"))) {
                user = new JSONObject(true);
                user.putAll(du);
                user.put("realname", doctor.getString("name"));
            }
        }
        if (user == null) {
            return ApiServer.fail("用户不存在");
        }
        user.put("easemobId", id);
        JSONObject o = ApiServer.ok("");
        o.put("user", user);
        return o;
    }
}
