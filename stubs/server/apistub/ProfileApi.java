/* Part of the stand-in for the app's remote JSON API (see ApiServer), which can't be had here. */
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * The API stand-in's profile requests: the health file (user-detail), linked QQ/WeChat accounts
 * (third-party), the trader profile (teacher/mine) and picture uploads. user/view and user/update
 * are ApiServer's. An upload takes a token from "qiniu/uptoken" (shaped like Qiniu's, so the
 * Qiniu SDK accepts it) and is posted by the SDK as multipart {token, key, file} to
 * "/qiniu/upload"; the file is then served at "/files/<key>".
 */
public class ProfileApi {
    private final ApiServer s;

    /** The yes/no answers of the health file, as "userDetail." + name. */
    private static final String[] DETAIL_FIELDS = {"smoking", "drink", "diet", "sleep", "urine", "medicine",
            "allergy", "hypertension", "diabetes", "hyperlipidemia", "coronaryHeart"};

    /** A trader's own fields; the account's fields (photo, username, intro) are the user's. */
    public static class Teacher {
        public String name;
        public int grade = 1;
        public int price;
    }

    /** Health-file answers by user id (absent: all false). */
    public final Map<Integer, Map<String, Boolean>> details = new ConcurrentHashMap<>();
    /** Linked accounts by user id: platform → open id. */
    public final Map<Integer, Map<String, String>> thirdParties = new ConcurrentHashMap<>();
    public final Map<Integer, Teacher> teachers = new ConcurrentHashMap<>();
    /** Uploaded files by key. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> upTokens = ConcurrentHashMap.newKeySet();
    private volatile boolean uploadsServed;

    public ProfileApi(ApiServer s) {
        this.s = s;
        s.on("qiniu/uptoken", r -> {
            serveUploads();
            JSONObject o = ApiServer.ok("");
            o.put("uptoken", newUpToken());
            return o;
        });
        s.onUser("user-detail/view", this::detailView);
        s.onUser("user-detail/update", this::detailUpdate);
        s.onUser("third-party/mine", this::thirdPartyMine);
        s.onUser("third-party/save", this::thirdPartySave);
        s.onUser("third-party/delete", this::thirdPartyDelete);
        s.onUser("teacher/mine", this::teacherMine);
    }

    /** The user's health-file answer (false when never given). */
    public boolean detail(ApiServer.User u, String field) {
        return details.getOrDefault(u.id, Map.of()).getOrDefault(field, false);
    }

    /** The open id linked for this platform ("qq", "weixin"), or null. */
    public String linked(ApiServer.User u, String platform) {
        return thirdParties.getOrDefault(u.id, Map.of()).get(platform);
    }

    public Teacher teacher(ApiServer.User u) {
        return teachers.computeIfAbsent(u.id, id -> {
            Teacher t = new Teacher();
            t.name = u.realname;
            return t;
        });
    }

    private JSONObject detailView(ApiServer.Request r, ApiServer.User u) {
        JSONObject d = new JSONObject(true);
        for (String f : DETAIL_FIELDS) {
            d.put(f, detail(u, f));
        }
        JSONObject o = ApiServer.ok("");
        o.put("userdetail", d);
        return o;
    }

    private JSONObject detailUpdate(ApiServer.Request r, ApiServer.User u) {
        Map<String, Boolean> changes = new LinkedHashMap<>();
        for (String f : DETAIL_FIELDS) {
            String v = r.get("userDetail." + f);
            if ("true".equals(v) || "false".equals(v)) {
                changes.put(f, Boolean.valueOf(v));
            } else if (v != null) {
                return ApiServer.fail("参数错误");
            }
        }
        if (changes.isEmpty()) {
            return ApiServer.fail("参数错误");
        }
        details.computeIfAbsent(u.id, id -> new ConcurrentHashMap<>()).putAll(changes);
        return ApiServer.ok("修改成功");
    }

    private JSONObject thirdPartyMine(ApiServer.Request r, ApiServer.User u) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : thirdParties.getOrDefault(u.id, Map.of()).entrySet()) {
            JSONObject t = new JSONObject(true);
            t.put("platform", e.getKey());
            t.put("username", e.getValue());
            list.add(t);
        }
        JSONObject o = ApiServer.ok("");
        o.put("thirdParties", list);
        return o;
    }

    private static boolean isPlatform(String p) {
        return "qq".equals(p) || "weixin".equals(p);
    }

    private JSONObject thirdPartySave(ApiServer.Request r, ApiServer.User u) {
        String platform = r.get("thirdParty.platform");
        String openid = r.get("thirdParty.username", "");
        if (!isPlatform(platform) || openid.isEmpty()) {
            return ApiServer.fail("参数错误");
        }
        thirdParties.computeIfAbsent(u.id, id -> new ConcurrentHashMap<>()).put(platform, openid);
        return ApiServer.ok("绑定成功");
    }

    private JSONObject thirdPartyDelete(ApiServer.Request r, ApiServer.User u) {
        String platform = r.get("thirdParty.platform");
        if (!isPlatform(platform)) {
            return ApiServer.fail("参数错误");
        }
        Map<String, String> links = thirdParties.get(u.id);
        if (links == null || links.remove(platform) == null) {
            return ApiServer.fail("未绑定");
        }
        return ApiServer.ok("解绑成功");
    }

    private JSONObject teacherMine(ApiServer.Request r, ApiServer.User u) {
        Teacher t = teacher(u);
        JSONObject user = new JSONObject(true);
        user.put("photo", u.photo);
        user.put("username", u.username);
        user.put("intro", u.intro);
        JSONObject m = new JSONObject(true);
        m.put("name", t.name);
        m.put("grade", t.grade);
        m.put("price", t.price);
        m.put("user", user);
        JSONObject o = ApiServer.ok("");
        o.put("teacherMine", m);
        return o;
    }

    // ---- uploads ----

    /** A token in Qiniu's shape: access key, signature, URL-safe Base64 of the put policy. */
    private String newUpToken() {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "yishibang");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String t = "apistub:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        upTokens.add(t);
        return t;
    }

    /** Adds the upload and file addresses to the running server (they need its raw requests). */
    private synchronized void serveUploads() {
        if (!uploadsServed) {
            s.http().createContext("/qiniu/upload", this::upload);
            s.http().createContext("/files/", this::file);
            uploadsServed = true;
        }
    }

    private void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = multipart(ex);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        JSONObject reply = new JSONObject(true);
        int code = 200;
        if (token == null || !upTokens.contains(token)) {
            code = 401;
            reply.put("error", "bad token");
        } else if (key == null || key.isEmpty() || file == null || file.length == 0) {
            code = 400;
            reply.put("error", "file or key missing");
        } else {
            files.put(key, file);
            reply.put("hash", Integer.toHexString(Arrays.hashCode(file)));
            reply.put("key", key);
        }
        System.out.println("[apistub] qiniu/upload key=" + key + " -> " + code + " " + reply);
        exactHeader(ex.getResponseHeaders(), "X-Reqid", UUID.randomUUID().toString());
        ApiServer.send(ex, code, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /**
     * The Qiniu SDK counts an upload as done only with a reply header spelt exactly "X-Reqid",
     * but Headers.set would send "X-reqid" (it rewrites names): this puts the name into its map
     * as is. The map field is not public, so it is reached through sun.misc.Unsafe.
     */
    @SuppressWarnings("unchecked")
    private static void exactHeader(Headers h, String name, String value) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (long) unsafeClass.getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, Headers.class.getDeclaredField("map"));
            Map<String, List<String>> map = (Map<String, List<String>>) unsafeClass
                    .getMethod("getObject", Object.class, long.class).invoke(unsafe, h, offset);
            map.put(name, new ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String key = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/files/".length()), StandardCharsets.UTF_8);
        byte[] body = files.get(key);
        if (body == null) {
            ApiServer.send(ex, 404, new byte[0], "text/plain");
        } else {
            ApiServer.send(ex, 200, body, "image/png");
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        byte[] body = ApiServer.readAll(ex.getRequestBody());
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String n = part.substring(name + 6, part.indexOf('"', name + 6));
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(n, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
