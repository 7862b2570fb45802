/*
 * Stand-in for the app's remote JSON API, which can't be had here. A small working replacement:
 * every request is a form POST to "/<name>" (e.g. "/user/login"), every reply is JSON computed
 * from the in-memory state below ({"status":"1",...} or {"status":"0","msg":...}). The catalogue
 * (departments, doctors, products, ...) is seeded from catalogue.json beside this file.
 * Tests start it in-process on 127.0.0.1 and a free port; `main` starts it alone.
 */
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    /** A request's form parameters, and the user its accessToken names (if any). */
    public static class Request {
        public final Map<String, String> params;
        public final User user;

        Request(Map<String, String> params, User user) {
            this.params = params;
            this.user = user;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public double getDouble(String name, double def) {
            try {
                return Double.parseDouble(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    public interface Route {
        JSONObject handle(Request r);
    }

    /** A route that needs a valid accessToken; the server answers "请先登录" without one. */
    public interface UserRoute {
        JSONObject handle(Request r, User u);
    }

    /** One account. Fields a later request group needs go in its own state, keyed by user id. */
    public static class User {
        public int id;
        public String username;
        public String password;
        public String mobile = "";
        public String nickname = "";
        public String realname = "";
        public String photo = "";
        public String intro = "";
        public String weixin = "";
        public String male = "";
        public String marital;
        public String birthday = "";
        public String height = "";
        public String weight = "";
        public double balance;
        public boolean ifMedicalRepresentative;

        /** The login reply's "user" object. */
        public JSONObject toJson() {
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put("username", username);
            o.put("realname", realname);
            o.put("nickname", nickname);
            o.put("photo", photo);
            o.put("ifMedicalRepresentative", ifMedicalRepresentative);
            return o;
        }
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Captcha codes, keyed by mobile + "|" + type. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    public final JSONObject catalogue;
    private HttpServer http;

    public final WalletApi wallet;
    public final ProfileApi profile;
    public final MessageApi messages;
    public final DoctorApi doctors;
    public final ShopApi shop;
    public final ArticleApi articles;
    public final MainApi main;

    public ApiServer() {
        catalogue = loadCatalogue();
        on("captcha/send", this::captchaSend);
        on("user/register", this::register);
        on("user/login", this::login);
        onUser("user/view", this::userView);
        onUser("user/update", this::userUpdate);
        wallet = new WalletApi(this);
        profile = new ProfileApi(this);
        messages = new MessageApi(this);
        doctors = new DoctorApi(this);
        shop = new ShopApi(this);
        articles = new ArticleApi(this);
        main = new MainApi(this);
    }

    private static JSONObject loadCatalogue() {
        File f = new File(System.getProperty("apistub.catalogue", "stubs/server/apistub/catalogue.json"));
        try {
            return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("catalogue not readable: " + f.getAbsolutePath(), e);
        }
    }

    /** A catalogue list by its key, e.g. "doctors". */
    public JSONArray list(String key) {
        JSONArray a = catalogue.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    public void on(String name, Route route) {
        routes.put(name, route);
    }

    public void onUser(String name, UserRoute route) {
        routes.put(name, r -> r.user == null ? fail("请先登录") : route.handle(r, r.user));
    }

    public static JSONObject ok(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", "1");
        o.put("msg", msg);
        return o;
    }

    public static JSONObject fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", "0");
        o.put("msg", msg);
        return o;
    }

    public synchronized int newId() {
        return nextId++;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users, tokens, codes (also called by tests) ----

    public synchronized User createUser(String username, String password) {
        User u = new User();
        u.id = newId();
        u.username = username;
        u.mobile = username;
        u.password = password;
        users.add(u);
        return u;
    }

    public synchronized User findUser(String username) {
        for (User u : users) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }


    public String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    public void revokeToken(String token) {
        tokens.remove(token);
    }

    public User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The code last sent to this mobile for this type (the SMS gateway's log). */
    public String lastCode(String mobile, String type) {
        return codes.get(mobile + "|" + type);
    }

    /**
     * True when the code was sent for this type, to this mobile or, with no mobile, to any; a code
     * that matches is used up.
     */
    public boolean checkCode(String mobile, String type, String code) {
        if (code == null || code.isEmpty()) {
            return false;
        }
        if (mobile != null && !mobile.isEmpty()) {
            return codes.remove(mobile + "|" + type, code);
        }
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getKey().endsWith("|" + type) && e.getValue().equals(code)) {
                return codes.remove(e.getKey(), code);
            }
        }
        return false;
    }

    public static boolean isMobile(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    // ---- foundation requests ----

    private JSONObject captchaSend(Request r) {
        String mobile = r.get("captcha.mobile");
        if (!isMobile(mobile)) {
            return fail("手机号格式错误");
        }
        String type = r.get("captcha.type", "identity");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + type, code);
        // Unlike a real SMS gateway, which delivers the code to the phone, this only prints it to
        // standard output, where a tester reads it.
        System.out.println("[apistub] SMS to " + mobile + " (" + type + "): " + code);
        return ok("验证码已发送");
    }

    private JSONObject loginReply(User u, String msg) {
        JSONObject o = ok(msg);
        JSONObject token = new JSONObject(true);
        token.put("id", u.id);
        token.put("accessToken", issueToken(u));
        o.put("accessToken", token);
        o.put("user", u.toJson());
        return o;
    }

    private JSONObject register(Request r) {
        String username = r.get("user.username");
        String password = r.get("user.password");
        if (!isMobile(username)) {
            return fail("手机号格式错误");
        }
        if (password == null || password.isEmpty()) {
            return fail("请输入密码");
        }
        if (!checkCode(username, "register", r.get("code"))) {
            return fail("验证码错误");
        }
        synchronized (this) {
            if (findUser(username) != null) {
                return fail("该手机号已注册");
            }
            return loginReply(createUser(username, password), "注册成功");
        }
    }

    private JSONObject login(Request r) {
        User u = findUser(r.get("user.username", ""));
        if (u == null || !u.password.equals(r.get("user.password"))) {
            return fail("账号或密码错误");
        }
        return loginReply(u, "登录成功");
    }

    private JSONObject userView(Request r, User u) {
        JSONObject o = ok("");
        JSONObject v = new JSONObject(true);
        v.put("id", u.id);
        v.put("username", u.username);
        v.put("nickname", u.nickname);
        v.put("realname", u.realname);
        v.put("photo", u.photo);
        v.put("intro", u.intro);
        v.put("male", u.male);
        v.put("marital", u.marital);
        v.put("birthday", u.birthday);
        v.put("height", u.height);
        v.put("weight", u.weight);
        o.put("userresponse", v);
        return o;
    }

    private JSONObject userUpdate(Request r, User u) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "user.mobile": u.mobile = v; break;
                case "user.nickname": u.nickname = v; break;
                case "user.realname": u.realname = v; break;
                case "user.photo": u.photo = v; break;
                case "user.intro": u.intro = v; break;
                case "user.weixin": u.weixin = v; break;
                case "user.male": u.male = v; break;
                case "user.marital": u.marital = v; break;
                case "user.birthday": u.birthday = v; break;
                case "user.height": u.height = v; break;
                case "user.weight": u.weight = v; break;
                case "teacher.name": profile.teacher(u).name = v; break;
                default: break;
            }
        }
        return ok("修改成功");
    }

    // ---- shared by the request groups ----

    /** The user's list in a per-user map, created empty on first use. */
    public static <T> List<T> list(Map<Integer, List<T>> m, User u) {
        return m.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    /** An ok reply holding one list under its key. */
    public static JSONObject withList(String key, List<?> items) {
        JSONObject o = ok("");
        o.put(key, items);
        return o;
    }

    /** A copy, highest id (newest) first. */
    public static List<JSONObject> newestFirst(List<JSONObject> items) {
        List<JSONObject> l;
        synchronized (items) {
            l = new ArrayList<>(items);
        }
        l.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return l;
    }

    /** One 1-based page of 10 ("query.begin", default 1), with the total count. */
    public static JSONObject page(Request r, String key, List<?> all) {
        int begin = r.getInt("query.begin", 1);
        if (begin < 1) {
            return fail("页码错误");
        }
        int from = Math.min((begin - 1) * 10, all.size());
        JSONObject o = withList(key, new ArrayList<>(all.subList(from, Math.min(from + 10, all.size()))));
        o.put("total", all.size());
        return o;
    }

    // ---- HTTP ----

    /** Starts on 127.0.0.1 and the given port (0: a free one); returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** For requests that are not form posts (e.g. a file upload). */
    public HttpServer http() {
        return http;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return m;
        }
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        Map<String, String> params = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            params.putAll(parseForm(query));
        }
        Route route = routes.get(name);
        JSONObject reply;
        int code = 200;
        if (route == null) {
            code = 404;
            reply = fail("no such request: " + name);
        } else {
            try {
                reply = route.handle(new Request(params, userByToken(params.get("accessToken"))));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("服务器错误");
            }
        }
        System.out.println("[apistub] " + name + " " + params + " -> " + reply);
        send(ex, code, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in alone: first argument the port (default 8080). */
    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer();
        System.out.println("API stand-in at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
