/* Part of the stand-in for the app's remote JSON API (see ApiServer), which can't be had here. */
package apistub;

import static apistub.ApiServer.list;
import static apistub.ApiServer.newestFirst;
import static apistub.ApiServer.page;
import static apistub.ApiServer.withList;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API stand-in's shop requests: the product catalogue and its categories, diseases, the
 * user's cart, addresses and drug orders. No request adds to the cart or marks an order paid or
 * shipped, and doctor-prescribed orders (state -9) come from the doctors' side: tests do these
 * with the public methods below.
 * Order states: 0 待付款, 2 paid (deliveryState 2: 配送中), 1 已完成, -1 已取消, -9 待确认.
 */
public class ShopApi {

    private final ApiServer s;
    /** Per user id: cart rows {id, price, quantity, product}. */
    private final Map<Integer, List<JSONObject>> carts = new ConcurrentHashMap<>();
    /** Per user id: addresses {id, name, mobile, province, city, district, addr, zip, isDefault}. */
    private final Map<Integer, List<JSONObject>> addresses = new ConcurrentHashMap<>();
    /** Per user id: drug orders, oldest first. */
    private final Map<Integer, List<JSONObject>> orders = new ConcurrentHashMap<>();

    public ShopApi(ApiServer s) {
        this.s = s;
        s.on("shop/product/search", this::search);
        s.on("shop/product-category/list", r -> withList("productCategories", s.list("productCategories")));
        s.on("disease/search", this::diseases);
        s.onUser("shop/cart/mine", (r, u) -> withList("carts", cart(u)));
        s.onUser("shop/cart/quantity", this::cartQuantity);
        s.onUser("shop/cart/delete", this::cartDelete);
        s.onUser("address/mine", (r, u) -> withList("addresses", addresses(u)));
        s.onUser("address/save", this::addressSave);
        s.onUser("address/update", this::addressUpdate);
        s.onUser("address/delete", this::addressDelete);
        s.onUser("address/updateDefault", this::addressDefault);
        s.onUser("shop/product-order/save", this::orderSave);
        s.onUser("shop/product-order/search", (r, u) -> page(r, "productOrders", newestFirst(orders(u))));
        s.on("shop/product-order/cancelOrder", this::orderCancel);
        s.on("shop/product-order/receive", this::orderReceive);
        s.onUser("shop/product-order/confirm", this::orderConfirm);
    }

    // ---- catalogue ----

    public JSONObject product(int id) {
        for (Object o : s.list("products")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A product as orders and carts show it. */
    private JSONObject productRef(JSONObject p) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "name", "img", "price", "category", "count"}) {
            o.put(k, p.get(k));
        }
        return o;
    }

    /** Filters by keyword, department and category (an empty value is no filter), then sorts. */
    private JSONObject search(ApiServer.Request r) {
        String keyword = r.get("query.keyword", null);
        String dept = r.get("query.departmentId", null);
        String category = r.get("query.productCategoryId", null);
        String order = r.get("query.order", null);
        if (order != null && !order.equals("addTime") && !order.equals("price") && !order.equals("monthSales")) {
            return ApiServer.fail("排序方式错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("products")) {
            JSONObject p = (JSONObject) o;
            if ((keyword == null || p.getString("name").contains(keyword) || p.getString("category").contains(keyword))
                    && (dept == null || dept.equals(p.getString("departmentId")))
                    && (category == null || category.equals(p.getString("productCategoryId")))) {
                found.add(p);
            }
        }
        if (order != null) {
            Comparator<JSONObject> c = Comparator.comparing(p -> p.getString(order),
                    order.equals("addTime") ? Comparator.naturalOrder() : Comparator.comparingDouble(Double::parseDouble));
            found.sort("true".equals(r.get("query.desc")) ? c.reversed() : c);
        }
        return page(r, "products", found);
    }

    private JSONObject diseases(ApiServer.Request r) {
        String dept = r.get("query.departmentId", null);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("diseases")) {
            JSONObject d = (JSONObject) o;
            JSONObject department = d.getJSONObject("department");
            if (dept == null || department != null && dept.equals(department.getString("id"))) {
                found.add(d);
            }
        }
        return withList("diseases", found);
    }

    // ---- cart ----

    public List<JSONObject> cart(ApiServer.User u) {
        return list(carts, u);
    }

    /** Puts a product into the user's cart (tests only: no request of the app does). */
    public synchronized JSONObject addToCart(ApiServer.User u, int productId, int quantity) {
        JSONObject p = product(productId);
        JSONObject row = new JSONObject(true);
        row.put("id", s.newId());
        row.put("price", p.getDoubleValue("price"));
        row.put("quantity", quantity);
        row.put("product", productRef(p));
        cart(u).add(row);
        return row;
    }

    private JSONObject cartRow(ApiServer.User u, String id) {
        for (JSONObject row : cart(u)) {
            if (row.getString("id").equals(id.trim())) {
                return row;
            }
        }
        return null;
    }

    private synchronized JSONObject cartQuantity(ApiServer.Request r, ApiServer.User u) {
        String[] ids = r.get("ids", "").split(",");
        String[] quantities = r.get("quantities", "").split(",");
        if (ids.length != quantities.length) {
            return ApiServer.fail("参数错误");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids) {
            JSONObject row = cartRow(u, id);
            if (row == null) {
                return ApiServer.fail("购物车中没有该商品");
            }
            rows.add(row);
        }
        int[] q = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            q[i] = Integer.parseInt(quantities[i].trim());
            if (q[i] < 1) {
                return ApiServer.fail("商品数量至少为1");
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("quantity", q[i]);
        }
        return ApiServer.ok("修改成功");
    }

    private synchronized JSONObject cartDelete(ApiServer.Request r, ApiServer.User u) {
        JSONObject row = cartRow(u, r.get("id", ""));
        if (row == null) {
            return ApiServer.fail("购物车中没有该商品");
        }
        cart(u).remove(row);
        return ApiServer.ok("删除成功");
    }

    // ---- addresses ----

    public List<JSONObject> addresses(ApiServer.User u) {
        return list(addresses, u);
    }

    private JSONObject address(ApiServer.User u, String id) {
        for (JSONObject a : addresses(u)) {
            if (a.getString("id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static final String[] ADDRESS_FIELDS = {"name", "mobile", "province", "city", "district", "addr", "zip"};

    private JSONObject addressSave(ApiServer.Request r, ApiServer.User u) {
        String[] v = new String[ADDRESS_FIELDS.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = r.get("address." + ADDRESS_FIELDS[i], null);
            if (v[i] == null) {
                return ApiServer.fail("请填写完整的地址");
            }
        }
        if (!ApiServer.isMobile(v[1])) {
            return ApiServer.fail("手机号格式错误");
        }
        addAddress(u, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
        return ApiServer.ok("添加成功");
    }

    /** Adds an address (also for tests); the user's first address is the default. */
    public synchronized JSONObject addAddress(ApiServer.User u, String name, String mobile, String province,
                                              String city, String district, String addr, String zip) {
        JSONObject a = new JSONObject(true);
        a.put("id", s.newId());
        String[] v = {name, mobile, province, city, district, addr, zip};
        for (int i = 0; i < v.length; i++) {
            a.put(ADDRESS_FIELDS[i], v[i]);
        }
        a.put("isDefault", addresses(u).isEmpty());
        addresses(u).add(a);
        return a;
    }

    /** Changes the fields sent; the others stay. */
    private synchronized JSONObject addressUpdate(ApiServer.Request r, ApiServer.User u) {
        JSONObject a = address(u, r.get("id", ""));
        if (a == null) {
            return ApiServer.fail("地址不存在");
        }
        String mobile = r.get("address.mobile", null);
        if (mobile != null && !ApiServer.isMobile(mobile)) {
            return ApiServer.fail("手机号格式错误");
        }
        for (String k : ADDRESS_FIELDS) {
            String v = r.get("address." + k, null);
            if (v != null) {
                a.put(k, v);
            }
        }
        return ApiServer.ok("修改成功");
    }

    private synchronized JSONObject addressDelete(ApiServer.Request r, ApiServer.User u) {
        JSONObject a = address(u, r.get("id", ""));
        if (a == null) {
            return ApiServer.fail("地址不存在");
        }
        List<JSONObject> mine = addresses(u);
        mine.remove(a);
        if (a.getBooleanValue("isDefault") && !mine.isEmpty()) {
            mine.get(0).put("isDefault", true);
        }
        return ApiServer.ok("删除成功");
    }

    private synchronized JSONObject addressDefault(ApiServer.Request r, ApiServer.User u) {
        JSONObject a = address(u, r.get("id", ""));
        if (a == null) {
            return ApiServer.fail("地址不存在");
        }
        for (JSONObject o : addresses(u)) {
            o.put("isDefault", o == a);
        }
        return ApiServer.ok("设置成功");
    }

    // ---- orders ----

    public List<JSONObject> orders(ApiServer.User u) {
        return list(orders, u);
    }

    /** A user's drug order by id, or null. */
    public JSONObject order(ApiServer.User u, int id) {
        for (JSONObject o : orders(u)) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }

    private static void setState(JSONObject order, int state) {
        order.put("state", state);
        order.put("statements", state == 0 ? "待付款" : state == 2 ? "待发货" : state == 1 ? "已完成"
                : state == -1 ? "已取消" : "待确认");
    }

    private JSONObject item(JSONObject order, JSONObject product, int quantity, String description) {
        JSONObject i = new JSONObject(true);
        i.put("no", order.getString("no"));
        i.put("price", product.getDoubleValue("price"));
        i.put("quantity", quantity);
        i.put("description", description);
        i.put("addTime", order.getString("addTime"));
        i.put("productId", productRef(product));
        JSONObject ref = new JSONObject(true);
        ref.put("id", order.getIntValue("id"));
        ref.put("remark", order.getString("remark"));
        i.put("productOrderId", ref);
        return i;
    }

    private JSONObject newOrder(ApiServer.User u, int state, String remark) {
        JSONObject o = new JSONObject(true);
        int id = s.newId();
        o.put("id", id);
        o.put("no", String.format("P%06d", id));
        o.put("addTime", ApiServer.now());
        o.put("remark", remark);
        o.put("deliveryState", 0);
        o.put("orderItems", new ArrayList<JSONObject>());
        setState(o, state);
        orders(u).add(o);
        return o;
    }

    /** Sums the items: productSize, origPrice, and amount (after any coupon). */
    private static void total(JSONObject order, double couponMoney) {
        double sum = 0;
        int size = 0;
        for (Object i : order.getJSONArray("orderItems")) {
            JSONObject item = (JSONObject) i;
            sum += item.getDoubleValue("price") * item.getIntValue("quantity");
            size += item.getIntValue("quantity");
        }
        order.put("productSize", size);
        order.put("origPrice", String.format("%.2f", sum));
        order.put("amount", Math.round(Math.max(0, sum - couponMoney) * 100) / 100.0);
    }

    /**
     * A doctor's prescription for this user (tests only: it comes from the doctors' side): a
     * state -9 order of these product ids and quantities, each with the doctor's advice.
     */
    public synchronized JSONObject prescribe(ApiServer.User u, String doctorName, String remark,
                                             int[] productIds, int[] quantities, String advice) {
        JSONObject o = newOrder(u, -9, remark);
        JSONObject doctor = new JSONObject(true);
        doctor.put("name", doctorName);
        o.put("doctor", doctor);
        for (int i = 0; i < productIds.length; i++) {
            o.getJSONArray("orderItems").add(item(o, product(productIds[i]), quantities[i], advice));
        }
        total(o, 0);
        return o;
    }

    /** An unpaid order of one product, as the app's order screen places it (tests only). */
    public synchronized JSONObject addOrder(ApiServer.User u, int productId, int quantity) {
        JSONObject o = newOrder(u, 0, "");
        o.getJSONArray("orderItems").add(item(o, product(productId), quantity, ""));
        total(o, 0);
        return o;
    }

    /** What the pay page does once paid (tests only). */
    public synchronized void markPaid(ApiServer.User u, int orderId) {
        JSONObject o = order(u, orderId);
        if (o == null || o.getIntValue("state") != 0) {
            throw new IllegalStateException("no unpaid order " + orderId);
        }
        setState(o, 2);
    }

    /** The shop sends a paid order (tests only). */
    public synchronized void ship(ApiServer.User u, int orderId) {
        JSONObject o = order(u, orderId);
        if (o == null || o.getIntValue("state") != 2) {
            throw new IllegalStateException("no paid order " + orderId);
        }
        o.put("deliveryState", 2);
        o.put("statements", "配送中");
    }

    /** Takes the coupon the app names by its kind's id, if any; null = none, else its money. */
    private Double coupon(ApiServer.Request r, ApiServer.User u, double sum, JSONObject[] taken) {
        String kindId = r.get("productOrder.userCoupon.id", null);
        if (kindId == null) {
            return 0.0;
        }
        JSONObject c = s.doctors.unusedCoupon(u, kindId);
        if (c == null || sum < c.getJSONObject("coupon").getDoubleValue("requirement")) {
            return null;
        }
        taken[0] = c;
        return c.getJSONObject("coupon").getDoubleValue("money");
    }

    private synchronized JSONObject orderSave(ApiServer.Request r, ApiServer.User u) {
        JSONObject address = address(u, r.get("addressId", ""));
        if (address == null) {
            return ApiServer.fail("请选择收货地址");
        }
        List<JSONObject[]> lines = new ArrayList<>();
        List<JSONObject> rows = new ArrayList<>();
        String cartIds = r.get("cartIds", null);
        if (cartIds != null) {
            for (String id : cartIds.split(",")) {
                JSONObject row = cartRow(u, id);
                if (row == null) {
                    return ApiServer.fail("购物车中没有该商品");
                }
                rows.add(row);
                lines.add(new JSONObject[]{product(row.getJSONObject("product").getIntValue("id")), row});
            }
        } else {
            JSONObject p = product(r.getInt("productId", 0));
            if (p == null) {
                return ApiServer.fail("商品不存在");
            }
            JSONObject line = new JSONObject();
            line.put("quantity", r.getInt("productSize", 0));
            lines.add(new JSONObject[]{p, line});
        }
        double sum = 0;
        for (JSONObject[] l : lines) {
            if (l[1].getIntValue("quantity") < 1) {
                return ApiServer.fail("商品数量至少为1");
            }
            sum += l[0].getDoubleValue("price") * l[1].getIntValue("quantity");
        }
        JSONObject[] taken = new JSONObject[1];
        Double couponMoney = coupon(r, u, sum, taken);
        if (couponMoney == null) {
            return ApiServer.fail("优惠券不可用");
        }
        JSONObject o = newOrder(u, 0, "");
        for (JSONObject[] l : lines) {
            o.getJSONArray("orderItems").add(item(o, l[0], l[1].getIntValue("quantity"), ""));
        }
        o.put("address", address);
        total(o, couponMoney);
        if (taken[0] != null) {
            taken[0].put("state", 1);
        }
        cart(u).removeAll(rows);
        return ApiServer.ok(o.getString("id"));
    }

    /** An order of any user by id (cancel and receive send no token). */
    private JSONObject anyOrder(String id) {
        for (List<JSONObject> l : orders.values()) {
            for (JSONObject o : l) {
                if (o.getString("id").equals(id)) {
                    return o;
                }
            }
        }
        return null;
    }

    private synchronized JSONObject orderCancel(ApiServer.Request r) {
        JSONObject o = anyOrder(r.get("id", ""));
        if (o == null) {
            return ApiServer.fail("订单不存在");
        }
        if (o.getIntValue("state") != 0 && o.getIntValue("state") != -9) {
            return ApiServer.fail("该订单不能取消");
        }
        setState(o, -1);
        return ApiServer.ok("订单已取消");
    }

    private synchronized JSONObject orderReceive(ApiServer.Request r) {
        JSONObject o = anyOrder(r.get("id", ""));
        if (o == null) {
            return ApiServer.fail("订单不存在");
        }
        if (o.getIntValue("state") != 2 || o.getIntValue("deliveryState") != 2) {
            return ApiServer.fail("订单尚未发货");
        }
        setState(o, 1);
        return ApiServer.ok("已确认收货");
    }

    /** The user accepts a prescribed order with an address: it then waits for payment. */
    private synchronized JSONObject orderConfirm(ApiServer.Request r, ApiServer.User u) {
        JSONObject o = order(u, r.getInt("id", 0));
        if (o == null || o.getIntValue("state") != -9) {
            return ApiServer.fail("订单不存在");
        }
        JSONObject address = address(u, r.get("addressId", ""));
        if (address == null) {
            return ApiServer.fail("请选择收货地址");
        }
        JSONObject[] taken = new JSONObject[1];
        Double couponMoney = coupon(r, u, Double.parseDouble(o.getString("origPrice")), taken);
        if (couponMoney == null) {
            return ApiServer.fail("优惠券不可用");
        }
        o.put("address", address);
        total(o, couponMoney);
        if (taken[0] != null) {
            taken[0].put("state", 1);
        }
        setState(o, 0);
        return ApiServer.ok(o.getString("id"));
    }
}
