/* Part of the stand-in for the app's remote JSON API (see ApiServer), which can't be had here. */
package apistub;

import static apistub.ApiServer.list;
import static apistub.ApiServer.newestFirst;
import static apistub.ApiServer.page;
import static apistub.ApiServer.withList;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API stand-in's doctor requests: finding doctors and departments, a doctor's services, the
 * orders for them (unpaid until a test marks one paid), the doctors whose service a user holds,
 * partner and favourite doctors, and the user's coupons. Every account starts with one unused
 * coupon of each catalogue coupon kind.
 */
public class DoctorApi {

    private final ApiServer s;
    /** Per user id: the doctor-service orders, newest last. */
    private final Map<Integer, List<JSONObject>> orders = new ConcurrentHashMap<>();
    /** Per user id: the doctors whose service the user holds, with the service's end. */
    private final Map<Integer, List<JSONObject>> userDoctors = new ConcurrentHashMap<>();
    /** Per user id: coupons {id, state (0 unused, 1 used), coupon: a catalogue coupon kind}. */
    private final Map<Integer, List<JSONObject>> coupons = new ConcurrentHashMap<>();
    /** Per user id: favourites {id, type, doctor or product}. */
    private final Map<Integer, List<JSONObject>> favorites = new ConcurrentHashMap<>();
    /** Per user id: partner doctors' ids. */
    private final Map<Integer, List<Integer>> partners = new ConcurrentHashMap<>();

    public DoctorApi(ApiServer s) {
        this.s = s;
        s.on("department/list", r -> withList("departments", s.list("departments")));
        s.on("doctor/search", this::search);
        s.on("doctor-service/list", this::services);
        s.onUser("doctor-service-order/save", this::saveOrder);
        s.onUser("doctor-service-order/search", (r, u) -> page(r, "doctorServiceOrders", newestFirst(list(orders, u))));
        s.onUser("user-doctor/mine", (r, u) -> page(r, "userDoctors", newestFirst(list(userDoctors, u))));
        s.onUser("favorite/mine", this::favorites);
        s.onUser("doctor/myPartner", this::myPartner);
        s.onUser("shop/user-coupon/mine", this::myCoupons);
    }

    // ---- doctors ----

    public JSONObject doctor(int id) {
        for (Object o : s.list("doctors")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A doctor as the replies show it: without the services. */
    private static JSONObject doctorJson(JSONObject d) {
        JSONObject o = new JSONObject(true);
        o.putAll(d);
        o.remove("services");
        return o;
    }

    private JSONObject search(ApiServer.Request r) {
        String state = r.get("query.state", null);
        String dept = r.get("query.departmentId", null);
        String name = r.get("query.name", null);
        String order = r.get("query.order", null);
        if (order != null && !order.equals("orderSize") && !order.equals("goodScore")) {
            return ApiServer.fail("排序方式错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("doctors")) {
            JSONObject d = (JSONObject) o;
            if (state != null && !state.equals(d.getString("state"))) {
                continue;
            }
            if (dept != null && !dept.equals(d.getJSONObject("department").getString("id"))) {
                continue;
            }
            if (name != null && !d.getString("name").contains(name) && !d.getString("adept").contains(name)
                    && !d.getJSONObject("department").getString("name").contains(name)) {
                continue;
            }
            found.add(doctorJson(d));
        }
        if (order != null) {
            Comparator<JSONObject> c = Comparator.comparingDouble(d -> d.getDoubleValue(order));
            found.sort("true".equals(r.get("query.desc")) ? c.reversed() : c);
        }
        return page(r, "doctors", found);
    }

    private JSONObject services(ApiServer.Request r) {
        JSONObject d = doctor(r.getInt("query.doctorId", 0));
        return d == null ? ApiServer.fail("医生不存在") : withList("doctorServices", d.getJSONArray("services"));
    }

    /** The doctor offering this service id and the service, or null. */
    private JSONObject[] service(int serviceId) {
        for (Object o : s.list("doctors")) {
            for (Object v : ((JSONObject) o).getJSONArray("services")) {
                if (((JSONObject) v).getIntValue("id") == serviceId) {
                    return new JSONObject[]{(JSONObject) o, (JSONObject) v};
                }
            }
        }
        return null;
    }

    // ---- doctor-service orders ----

    private synchronized JSONObject saveOrder(ApiServer.Request r, ApiServer.User u) {
        JSONObject[] found = service(r.getInt("doctorServiceOrder.doctorService.id", 0));
        if (found == null) {
            return ApiServer.fail("服务不存在");
        }
        int quantity = r.getInt("doctorServiceOrder.quantity", 0);
        if (quantity < 1) {
            return ApiServer.fail("购买数量错误");
        }
        double amount = found[1].getDoubleValue("price") * quantity;
        JSONObject coupon = null;
        String couponId = r.get("productOrder.userCoupon.id", null);
        if (couponId != null) {
            coupon = unusedCoupon(u, couponId);
            if (coupon == null) {
                return ApiServer.fail("优惠券不可用");
            }
            if (amount < coupon.getJSONObject("coupon").getDoubleValue("requirement")) {
                return ApiServer.fail("订单金额未满足优惠券的使用条件");
            }
            amount = Math.max(0, amount - coupon.getJSONObject("coupon").getDoubleValue("money"));
        }
        JSONObject order = new JSONObject(true);
        int id = s.newId();
        order.put("id", id);
        order.put("no", String.format("DS%06d", id));
        order.put("addTime", ApiServer.now());
        order.put("quantity", quantity);
        order.put("amount", Math.round(amount * 100) / 100.0);
        order.put("commentState", 0);
        order.put("doctor", doctorJson(found[0]));
        order.put("doctorService", found[1]);
        setState(order, 0);
        if (coupon != null) {
            coupon.put("state", 1);
        }
        List<JSONObject> mine = list(orders, u);
        synchronized (mine) {
            mine.add(order);
        }
        return ApiServer.ok(String.valueOf(id));
    }

    private static void setState(JSONObject order, int state) {
        order.put("state", state);
        order.put("statements", state == 0 ? "待付款" : state == 2 ? "服务中" : state == 1 ? "已完成" : "已取消");
    }

    /** A user's doctor-service order by id, or null. */
    public JSONObject order(ApiServer.User u, int id) {
        for (JSONObject o : newestFirst(list(orders, u))) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    public List<JSONObject> orders(ApiServer.User u) {
        return newestFirst(list(orders, u));
    }

    /**
     * What the pay page does once paid (tests only): the order is in service and the user holds
     * the doctor's service for its months (包月服务) or days (在线咨询) more.
     */
    public synchronized void markPaid(ApiServer.User u, int orderId) {
        JSONObject order = order(u, orderId);
        if (order == null || order.getIntValue("state") != 0) {
            throw new IllegalStateException("no unpaid order " + orderId);
        }
        JSONObject doctor = order.getJSONObject("doctor");
        List<JSONObject> mine = list(userDoctors, u);
        JSONObject held = null;
        for (JSONObject d : mine) {
            if (d.getJSONObject("doctor").getIntValue("id") == doctor.getIntValue("id")) {
                held = d;
            }
        }
        Calendar end = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (held == null) {
            held = new JSONObject(true);
            held.put("id", s.newId());
            held.put("addTime", ApiServer.now());
            held.put("doctor", doctor);
            synchronized (mine) {
                mine.add(held);
            }
        } else {
            try {
                end.setTime(f.parse(held.getString("endTime")));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            end.setTimeInMillis(Math.max(end.getTimeInMillis(), System.currentTimeMillis()));
        }
        boolean monthly = "包月服务".equals(order.getJSONObject("doctorService").getString("name"));
        end.add(monthly ? Calendar.MONTH : Calendar.DAY_OF_MONTH, order.getIntValue("quantity"));
        held.put("endTime", f.format(end.getTime()));
        order.put("userDoctorResponse", held);
        setState(order, 2);
    }

    /** The service is over (tests only): the order is done and can be reviewed. */
    public void complete(ApiServer.User u, int orderId) {
        setState(order(u, orderId), 1);
    }

    public List<JSONObject> userDoctors(ApiServer.User u) {
        return newestFirst(list(userDoctors, u));
    }

    // ---- partners and favourites (no request adds them; tests do) ----

    public void addPartner(ApiServer.User u, int doctorId) {
        list(partners, u).add(doctorId);
    }

    private JSONObject myPartner(ApiServer.Request r, ApiServer.User u) {
        List<JSONObject> all = new ArrayList<>();
        for (int id : new ArrayList<>(list(partners, u))) {
            all.add(doctorJson(doctor(id)));
        }
        return page(r, "doctors", all);
    }

    /** Adds a favourite of this type ("医师收藏" with key "doctor", "商品收藏" with "product"). */
    public void addFavorite(ApiServer.User u, String type, String key, JSONObject item) {
        JSONObject f = new JSONObject(true);
        f.put("id", s.newId());
        f.put("type", type);
        f.put(key, item);
        List<JSONObject> mine = list(favorites, u);
        synchronized (mine) {
            mine.add(f);
        }
    }

    public void addFavoriteDoctor(ApiServer.User u, int doctorId) {
        addFavorite(u, "医师收藏", "doctor", doctorJson(doctor(doctorId)));
    }

    private JSONObject favorites(ApiServer.Request r, ApiServer.User u) {
        String type = r.get("query.type", null);
        if (type == null) {
            return ApiServer.fail("请选择收藏类型");
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject f : newestFirst(list(favorites, u))) {
            if (type.equals(f.getString("type"))) {
                all.add(f);
            }
        }
        return page(r, "favorites", all);
    }

    // ---- coupons ----

    /** The user's coupons, one unused coupon of each catalogue kind to begin with. */
    public List<JSONObject> coupons(ApiServer.User u) {
        return coupons.computeIfAbsent(u.id, k -> {
            List<JSONObject> l = new ArrayList<>();
            for (Object kind : s.list("couponKinds")) {
                JSONObject c = new JSONObject(true);
                c.put("id", s.newId());
                c.put("state", 0);
                c.put("coupon", kind);
                l.add(c);
            }
            return l;
        });
    }

    /**
     * The user's unused coupon of this coupon kind (the app sends the kind's id as
     * "productOrder.userCoupon.id"), or null. An order that takes it sets its state to 1.
     */
    public synchronized JSONObject unusedCoupon(ApiServer.User u, String kindId) {
        for (JSONObject c : coupons(u)) {
            if (c.getIntValue("state") == 0 && c.getJSONObject("coupon").getString("id").equals(kindId)) {
                return c;
            }
        }
        return null;
    }

    private JSONObject myCoupons(ApiServer.Request r, ApiServer.User u) {
        String state = r.get("query.state", null);
        JSONArray out = new JSONArray();
        for (JSONObject c : coupons(u)) {
            if (state == null || state.equals(c.getString("state"))) {
                out.add(c);
            }
        }
        return withList("userCoupons", out);
    }
}
