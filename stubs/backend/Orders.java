// Replacement for the product's backend, which can't be reached here: the stored orders and their
// endpoints (city prices, fare estimate, create, status, legacy and new detail, bonus, coupons at
// order time, cancel; money is in Payments). Orders move only through the customer's calls and the driver
// stand-in (DriverSide); nothing moves by itself.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Api.Reply;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Orders {

    static final int SUBMITTED = 10;
    static final int ACCEPTED = 11;
    static final int PAY_BONUS = 14;
    static final int ARRIVED = 20;
    static final int DRIVING = 21;
    static final int DRIVEN = 22;
    static final int ON_THE_WAY = 23;
    static final int UNPAID = 25;
    static final int PAID = 26;
    static final int DONE = 30;
    static final int CANCELLED = 40;
    static final int DRIVER_CANCELLED = 41;
    static final int DISPATCH_CANCELLED = 45;

    /** One order as the server keeps it; the replies of every generation read from it. */
    static final class Order {
        String id;
        String customerId;
        String customerPhone;      // the account that ordered
        String contactPhone;       // the phone given on the order (legacy Cellphone)
        String passengerPhone;     // who is driven: fromPhone for someone else, else the contact
        int orderType;             // 1 for yourself, 2 for someone else, 8 re-dispatch (grab)
        int orderSubType;          // category = driverType: 0 driver, 1 gold driver
        int appointmentType;       // 1 appointed driver, 2 dispatched
        int from;
        String cityId;
        String address;
        double lat;
        double lng;
        String realAddress;
        double realLat;
        double realLng;
        String endAddress;
        Double endLat;
        Double endLng;
        String oldOrderId;
        String imei;
        String version;
        String channelId;
        String appointedUcode;     // the driver the customer chose
        String driverUcode;        // the driver who took the order
        double driverLat;
        double driverLng;
        transient Store.Coupon coupon;
        String couponCode;
        int couponType;            // Store.Coupon type: 0 yuan off, 1 km, 2 rate, 3 fixed price
        String couponMoney;
        boolean useBalance;
        String limitTime;          // minutes the bonus offer runs (legacy LimitTime)
        int bonus;                 // yuan offered to the driver (OtherMoney, rewardDriver)
        int bonusPaid;             // yuan of the bonus already paid
        long bonusDeadline;        // ms; the bonus is to be paid before it (state 14)
        int state = SUBMITTED;
        final List<long[]> history = new ArrayList<>();   // {state, time ms}
        long createdAt;
        long acceptedAt;
        long arrivedAt;
        long beginAt;
        long endAt;
        long cancelledAt;
        long paidAt;
        double distanceKm;
        int waitMinutes;
        double startMoney;
        double mileageMoney;
        double levelMoney;
        double waitMoney;
        double otherMoney;
        double discountMoney;
        double ssMoney;            // total to pay after the discount
        double balanceAmount;      // paid from the balance
        double billBalance;        // of it, taken from the balance for the bill (Payments)
        double cashAmount;         // left to pay otherwise
        int payState;              // 0 unpaid, 1 paid
        int payType;               // 0 none, 1 alipay, 2 wechat, 4 qq wallet, 9 balance
        boolean commented;
        int evaluate;
        String comment = "";
        String evaluationTags = "";
        int impressGrade;
        boolean complained;
        boolean deleted;           // taken off the customer's order list
        int cancelReason;
        String cancelRemark;
        int deductedAmount;
        String policyNo;

        boolean live() {
            return state < PAID;
        }
    }

    private final Store store;
    private final Api api;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextId = 1;

    Orders(Store store, Api api) {
        this.store = store;
        this.api = api;
    }

    synchronized Order get(String id) {
        return id == null ? null : orders.get(id.trim());
    }

    /** Gives a stored order another id (an order that a client names by a fixed id). */
    synchronized void renumber(String id, String newId) {
        Order o = orders.remove(id);
        o.id = newId;
        orders.put(newId, o);
    }

    synchronized List<Order> all() {
        return new ArrayList<>(orders.values());
    }

    // ---- prices ----------------------------------------------------------------------------

    /** The price slot of the city and category that holds the current time, or null. */
    JsonObject currentRule(String cityId, int type) {
        JsonObject q = new JsonObject();
        q.addProperty("cityId", cityId);
        q.addProperty("type", type);
        Api.Reply r = api.cityPrice(q);
        if (!r.ok) {
            return null;
        }
        for (JsonElement e : r.result.getAsJsonObject().getAsJsonArray("cityPriceDetailRuleRsp")) {
            if (e.getAsJsonObject().get("isCurrentTimeSlot").getAsInt() == 1) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * /v2/Common/CityPrice.aspx: BusinessType, CityName. The served city's table: one row a time
     * slot with its start price and mileage (normal drivers).
     */
    Reply cityPriceV2(JsonObject p) {
        String city = str(p, "CityName", "cityName");
        if (city == null || !Api.isServedCity(city)) {
            return Reply.fail(Api.CITY_NOT_OPEN, Api.CITY_NOT_OPEN_MSG);
        }
        JsonObject q = new JsonObject();
        q.addProperty("cityId", Api.CITY_CODE);
        q.addProperty("type", 0);
        JsonArray slots = api.cityPrice(q).result.getAsJsonObject().getAsJsonArray("cityPriceDetailRuleRsp");
        JsonArray rows = new JsonArray();
        int i = 1;
        String remark = null;
        for (JsonElement e : slots) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("CityPriceId", String.valueOf(i++));
            row.addProperty("StartTime", s.get("startTime").getAsString());
            row.addProperty("EndTime", s.get("endTime").getAsString());
            row.addProperty("StartMileage", s.get("startMileage").getAsString());
            row.addProperty("StartPrice", s.get("startPrice").getAsString());
            row.addProperty("Remark", "");
            rows.add(row);
            if (remark == null) {
                remark = "超出起步里程后，每" + s.get("unitMileage").getAsString() + "公里收取"
                        + s.get("unitPrice").getAsString() + "元\\n司机到达后免费等候" + s.get("waitTime").getAsString()
                        + "分钟，超出后每" + s.get("waitUnitTime").getAsString() + "分钟收取"
                        + s.get("waitUnitPrice").getAsString() + "元";
            }
        }
        JsonObject head = new JsonObject();
        head.addProperty("CityName", Api.CITY_NAME);
        head.addProperty("Remark", remark == null ? "" : remark);
        JsonObject r = new JsonObject();
        r.add("CityPrice", head);
        r.add("CityPriceList", rows);
        return Reply.ok(r);
    }

    /** A fare by the current slot's rules: km driven, minutes waited beyond arrival, bonus. */
    static final class Fare {
        double startMoney;
        double startMileage;
        double mileageMoney;
        double extraKm;
        double waitMoney;
        double levelMoney;
        double total;
    }

    Fare fare(String cityId, int type, double km, int waitMinutes) {
        JsonObject rule = currentRule(cityId, type);
        JsonObject normal = type == 0 ? rule : currentRule(cityId, 0);
        if (rule == null) {
            return null;
        }
        Fare f = new Fare();
        f.startMoney = rule.get("startPrice").getAsDouble();
        f.levelMoney = normal == null ? 0 : f.startMoney - normal.get("startPrice").getAsDouble();
        f.startMileage = rule.get("startMileage").getAsDouble();
        double unitKm = rule.get("unitMileage").getAsDouble();
        f.extraKm = Math.max(0, round1(km) - f.startMileage);
        f.mileageMoney = Math.ceil(f.extraKm / unitKm) * rule.get("unitPrice").getAsDouble();
        int overWait = Math.max(0, waitMinutes - rule.get("waitTime").getAsInt());
        f.waitMoney = Math.ceil(overWait / rule.get("waitUnitTime").getAsDouble()) * rule.get("waitUnitPrice").getAsDouble();
        f.total = f.startMoney + f.mileageMoney + f.waitMoney;
        return f;
    }

    /** What a coupon takes off an amount (type 0 yuan, 1 km at the unit price, 2 rate, 3 fixed price). */
    double discount(int couponType, String money, double amount, Fare f, String cityId, int type) {
        double m;
        try {
            m = Double.parseDouble(money);
        } catch (RuntimeException e) {
            return 0;
        }
        double off;
        switch (couponType) {
            case 0:
                off = m;
                break;
            case 1: {
                JsonObject rule = currentRule(cityId, type);
                double unitKm = rule == null ? 10 : rule.get("unitMileage").getAsDouble();
                double unitPrice = rule == null ? 20 : rule.get("unitPrice").getAsDouble();
                off = Math.min(f == null ? 0 : f.mileageMoney, Math.ceil(m / unitKm) * unitPrice);
                break;
            }
            case 2:
                off = Math.min(20, amount * (10 - m) / 10);
                break;
            case 3:
                off = amount - m;
                break;
            default:
                off = 0;
        }
        return Math.max(0, Math.min(amount, Math.round(off * 100) / 100.0));
    }

    /**
     * customerApi estimatedPrice (and the L1 CalculatePrice): fromLat, fromLng, toLat, toLng,
     * cityId, serviceType. The fare of the great-circle distance at the current slot's rules, less
     * what the unused coupon discountCode of the customer cellPhone (when given) takes off.
     */
    Reply estimatedPrice(JsonObject d) {
        String cityId = str(d, "cityId");
        if (!Api.isServedCity(cityId)) {
            return Reply.fail(Api.CITY_NOT_OPEN, Api.CITY_NOT_OPEN_MSG);
        }
        double fromLat = Api.num(d, 0, "fromLat");
        double fromLng = Api.num(d, 0, "fromLng");
        double toLat = Api.num(d, 0, "toLat");
        double toLng = Api.num(d, 0, "toLng");
        if (fromLat == 0 && fromLng == 0 || toLat == 0 && toLng == 0) {
            return Reply.fail(Api.BAD_REQUEST, "请选择起点和终点");
        }
        double km = Api.distanceKm(fromLat, fromLng, toLat, toLng);
        int type = (int) Api.num(d, 0, "serviceType");
        Fare f = fare(cityId, type, km, 0);
        Store.User user = store.findUser(null, str(d, "cellPhone"));
        String code = str(d, "discountCode");
        Store.Coupon c = user == null || code == null || code.trim().isEmpty() ? null : coupon(user, code);
        double off = c == null ? 0 : discount(c.type, c.money, f.total, f, cityId, type);
        JsonObject r = new JsonObject();
        r.addProperty("payMoney", Math.round((f.total - off) * 100) / 100.0);
        r.addProperty("startingMoney", f.startMoney);
        r.addProperty("startMileage", f.startMileage);
        r.addProperty("mileageMoney", f.mileageMoney);
        r.addProperty("mileages", f.extraKm);
        r.addProperty("discountMoney", off);
        r.addProperty("discountType", c == null ? 0 : c.type);
        r.addProperty("distance", round1(km));
        return Reply.ok(r);
    }

    // ---- create ----------------------------------------------------------------------------

    /** Thrown by create when the server refuses the order. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The fields every create call gives, under the names of its request class. */
    static final class Draft {
        String phone;              // the account's phone
        String contactPhone;
        String passengerPhone;
        int orderType = 1;
        int orderSubType;
        int appointmentType = 2;
        int from = 2;
        String cityId;
        String address;
        double lat;
        double lng;
        String realAddress;
        double realLat;
        double realLng;
        String endAddress;
        Double endLat;
        Double endLng;
        String oldOrderId;
        String ucode;
        String couponCode;
        boolean useBalance = true;
        String limitTime;
        int bonus;
        String imei;
        String version;
        String channelId;
    }

    /**
     * Stores a new order in state 10. The phone must be a customer's; a coupon code must be one
     * of that customer's unused coupons (it is taken by the order); an appointed driver must be
     * one of the seeded drivers.
     */
    synchronized Order create(Draft d) throws Refused {
        Store.User user = store.findUser(null, d.phone);
        if (user == null) {
            throw new Refused(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        if (d.lat == 0 && d.lng == 0) {
            throw new Refused(Api.BAD_REQUEST, "未能获取上车地点，请重新定位");
        }
        if (d.cityId != null && !d.cityId.isEmpty() && !Api.isServedCity(d.cityId)) {
            throw new Refused(Api.CITY_NOT_OPEN, Api.CITY_NOT_OPEN_MSG);
        }
        Store.Driver appointed = null;
        if (d.ucode != null && !d.ucode.isEmpty()) {
            appointed = driver(d.ucode);
            if (appointed == null) {
                throw new Refused(Api.NOT_FOUND, "该司机不存在");
            }
            if (busy(appointed.ucode)) {
                throw new Refused(Api.BAD_REQUEST, "该司机正在服务中，请选择其他司机");
            }
        }
        Store.Coupon coupon = null;
        if (d.couponCode != null && !d.couponCode.trim().isEmpty()) {
            coupon = coupon(user, d.couponCode);
            if (coupon == null) {
                throw new Refused(Api.BAD_REQUEST, "优惠券无效或已使用");
            }
        }
        Order o = new Order();
        o.id = String.format(Locale.ROOT, "%d%04d", 880000 + (nextId / 10000), nextId % 10000);
        nextId++;
        o.customerId = user.customerId;
        o.customerPhone = user.phone;
        o.contactPhone = d.contactPhone == null || d.contactPhone.isEmpty() ? user.phone : d.contactPhone;
        o.passengerPhone = d.passengerPhone == null || d.passengerPhone.isEmpty() ? o.contactPhone : d.passengerPhone;
        o.orderType = d.orderType;
        o.orderSubType = d.orderSubType;
        o.appointmentType = appointed != null ? 1 : d.appointmentType;
        o.from = d.from;
        o.cityId = d.cityId == null || d.cityId.isEmpty() ? Api.CITY_CODE : d.cityId;
        o.address = d.address == null ? "" : d.address;
        o.lat = d.lat;
        o.lng = d.lng;
        o.realAddress = d.realAddress == null || d.realAddress.isEmpty() ? o.address : d.realAddress;
        o.realLat = d.realLat == 0 ? d.lat : d.realLat;
        o.realLng = d.realLng == 0 ? d.lng : d.realLng;
        o.endAddress = d.endAddress;
        o.endLat = d.endLat;
        o.endLng = d.endLng;
        o.oldOrderId = d.oldOrderId;
        o.appointedUcode = appointed == null ? null : appointed.ucode;
        o.useBalance = d.useBalance;
        o.limitTime = d.limitTime;
        o.bonus = Math.max(0, d.bonus);
        o.imei = d.imei;
        o.version = d.version;
        o.channelId = d.channelId;
        if (coupon != null) {
            coupon.used = true;
            o.coupon = coupon;
            o.couponCode = coupon.code;
            o.couponType = coupon.type;
            o.couponMoney = coupon.money;
        }
        o.createdAt = System.currentTimeMillis();
        o.policyNo = "BD" + o.id;
        o.history.add(new long[] {SUBMITTED, o.createdAt});
        orders.put(o.id, o);
        synchronized (store) {
            user.orderIds.add(o.id);
            user.orderCount++;
        }
        return o;
    }

    Store.Driver driver(String ucode) {
        for (Store.Driver drv : store.drivers) {
            if (drv.ucode.equalsIgnoreCase(ucode.trim())) {
                return drv;
            }
        }
        return null;
    }

    /** True while the driver holds a live order. */
    synchronized boolean busy(String ucode) {
        for (Order o : orders.values()) {
            if (o.live() && ucode.equals(o.driverUcode)) {
                return true;
            }
        }
        return false;
    }

    private Store.Coupon coupon(Store.User user, String code) {
        for (Store.Coupon c : store.unusedCoupons(user)) {
            if (c.code.equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        return null;
    }

    private Reply created(Draft d, java.util.function.Function<Order, JsonElement> reply) {
        try {
            return Reply.ok(reply.apply(create(d)));
        } catch (Refused e) {
            return Reply.fail(e.code, e.getMessage());
        }
    }

    /** The legacy order fields (PostOrderModel, PostReplaceCallOrderModel). */
    private Draft legacyDraft(JsonObject p) {
        Draft d = new Draft();
        d.phone = str(p, "Cellphone");
        d.contactPhone = d.phone;
        d.orderSubType = (int) Api.num(p, 0, "OrderSubType");
        d.appointmentType = (int) Api.num(p, 2, "AppointmentType");
        d.from = (int) Api.num(p, 2, "From");
        d.address = str(p, "Address");
        d.lat = Api.num(p, 0, "Lat");
        d.lng = Api.num(p, 0, "Lng");
        d.realAddress = str(p, "realAddress");
        d.realLat = Api.num(p, 0, "realLat");
        d.realLng = Api.num(p, 0, "realLng");
        d.cityId = str(p, "cityId", "gaodeCityCode", "gaodeAdcode");
        d.ucode = str(p, "uCode");
        d.couponCode = str(p, "RecommendCode");
        String useAmount = str(p, "IsUseAmount");
        d.useBalance = useAmount == null || "true".equals(useAmount) || "1".equals(useAmount);
        d.limitTime = str(p, "LimitTime");
        d.bonus = (int) Api.num(p, 0, "OtherMoney");
        d.imei = str(p, "Imei");
        d.version = str(p, "Version");
        d.channelId = str(p, "ChannelId");
        return d;
    }

    /**
     * /v2/Order/CreateOrder.ashx (PostOrderModel): one order for the Cellphone's account.
     * Replies {AppointmentOrderId, DistributeOrderId}, both the new order's id.
     */
    Reply createOrderV2(JsonObject p) {
        Draft d = legacyDraft(p);
        d.orderType = 1;
        d.passengerPhone = str(p, "FromPhone");
        return created(d, o -> {
            JsonObject r = new JsonObject();
            r.addProperty("AppointmentOrderId", o.id);
            r.addProperty("DistributeOrderId", o.id);
            return r;
        });
    }

    /**
     * /v2/Order/CreateMultipleOrder.ashx (PostReplaceCallOrderModel): OrderCount orders (at
     * least one) for the passenger FromPhone. Replies {Orderlist:[{OrderId}]}.
     */
    Reply createMultipleV2(JsonObject p) {
        Draft d = legacyDraft(p);
        d.orderType = 2;
        d.passengerPhone = str(p, "FromPhone");
        if (d.passengerPhone != null && !Api.isPhone(d.passengerPhone)) {
            return Reply.fail(Api.BAD_REQUEST, "请输入正确的手机号码");
        }
        int count = Math.max(1, Math.min(4, (int) Api.num(p, 1, "OrderCount")));
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            try {
                Order o = create(d);
                JsonObject item = new JsonObject();
                item.addProperty("OrderId", o.id);
                list.add(item);
            } catch (Refused e) {
                return Reply.fail(e.code, e.getMessage());
            }
            d.couponCode = null;
        }
        JsonObject r = new JsonObject();
        r.add("Orderlist", list);
        return r.size() > 0 ? Reply.ok(r) : Reply.fail(Api.BAD_REQUEST, "下单失败");
    }

    /** The new create fields (CreateNormalOrderRequest, CreateReplaceOrderRequest). */
    private Draft newDraft(JsonObject d) {
        Draft r = new Draft();
        r.phone = str(d, "cellPhone");
        r.contactPhone = r.phone;
        r.ucode = str(d, "uCode", "ucode");
        r.address = str(d, "address");
        r.lat = Api.num(d, 0, "lat");
        r.lng = Api.num(d, 0, "lng");
        r.couponCode = str(d, "discountCode");
        r.useBalance = Api.num(d, 1, "isUseAmount") == 1;
        r.orderSubType = (int) Api.num(d, 0, "orderSubType");
        r.from = (int) Api.num(d, 2, "from");
        r.realAddress = str(d, "realAddress");
        r.realLat = Api.num(d, 0, "realLat");
        r.realLng = Api.num(d, 0, "realLng");
        r.cityId = str(d, "cityId");
        r.endAddress = str(d, "endAddress");
        r.endLat = Api.num(d, 0, "endLat") == 0 ? null : Api.num(d, 0, "endLat");
        r.endLng = Api.num(d, 0, "endLng") == 0 ? null : Api.num(d, 0, "endLng");
        r.imei = str(d, "imei");
        r.version = str(d, "version");
        r.channelId = str(d, "channelId");
        return r;
    }

    private static JsonObject orderIdReply(Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("orderId", o.id);
        return r;
    }

    /** customerApi createOrder: an order for yourself, with an appointed driver when uCode is set. */
    Reply createOrder(JsonObject d) {
        Draft r = newDraft(d);
        r.orderType = 1;
        return created(r, Orders::orderIdReply);
    }

    /** customerApi createOrderForOthers: an order for the passenger fromPhone. */
    Reply createOrderForOthers(JsonObject d) {
        Draft r = newDraft(d);
        r.orderType = 2;
        r.passengerPhone = str(d, "fromPhone");
        if (!Api.isPhone(r.passengerPhone)) {
            return Reply.fail(Api.BAD_REQUEST, "请输入正确的手机号码");
        }
        return created(r, Orders::orderIdReply);
    }

    /**
     * customerApi createGrabOrder_v57: a re-dispatch of oldOrderId to a destination (order type
     * 8) for sendPhone; the old order, if still waiting, is closed as cancelled.
     */
    Reply createGrabOrder(JsonObject d) {
        Draft r = new Draft();
        r.phone = str(d, "sendPhone", "cellPhone");
        r.orderType = 8;
        r.cityId = str(d, "cityId");
        r.address = str(d, "beginAddress");
        r.lat = Api.num(d, 0, "beginLat");
        r.lng = Api.num(d, 0, "beginLng");
        r.endAddress = str(d, "endAddress");
        r.endLat = Api.num(d, 0, "endLat") == 0 ? null : Api.num(d, 0, "endLat");
        r.endLng = Api.num(d, 0, "endLng") == 0 ? null : Api.num(d, 0, "endLng");
        r.couponCode = str(d, "discountCode");
        r.from = (int) Api.num(d, 2, "orderFrom");
        r.oldOrderId = str(d, "oldOrderId");
        Order old = get(r.oldOrderId);
        if (old != null) {
            r.orderSubType = old.orderSubType;
            if (r.address == null || r.address.isEmpty()) {
                r.address = old.address;
            }
        }
        Reply reply = created(r, Orders::orderIdReply);
        if (reply.ok && old != null) {
            synchronized (this) {
                if (old.state == SUBMITTED) {
                    setState(old, CANCELLED);
                    old.cancelRemark = "改派新订单";
                }
            }
        }
        return reply;
    }

    // ---- status and detail -----------------------------------------------------------------

    /**
     * The state as the legacy (/v2) replies give it: an order still waiting for a driver is 0
     * there (the waiting screens count down while it is 0); the other states are the same.
     */
    static int legacyState(int state) {
        return state == SUBMITTED ? 0 : state;
    }

    /** /v2/Order/GetOrderStatus.ashx: OrderID. Replies {OrderId, State}. */
    Reply orderStatusV2(JsonObject p) {
        Order o = get(str(p, "OrderID", "OrderId", "ParamValue"));
        if (o == null) {
            return Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        JsonObject r = new JsonObject();
        synchronized (this) {
            r.addProperty("OrderId", o.id);
            r.addProperty("State", legacyState(o.state));
        }
        return Reply.ok(r);
    }

    synchronized void setState(Order o, int state) {
        o.state = state;
        long now = System.currentTimeMillis();
        o.history.add(new long[] {state, now});
        if (state == CANCELLED) {
            o.cancelledAt = now;
        }
        if (!o.live() || state == CANCELLED) {
            Store.User u = store.findUser(o.customerId, null);
            if (u != null) {
                synchronized (store) {
                    u.orderIds.remove(o.id);
                }
            }
        }
    }

    static String stamp(long ms) {
        return ms == 0 ? "" : Instant.ofEpochMilli(ms).atZone(Store.ZONE).format(Store.STAMP);
    }

    /**
     * RemainingTime of the replies: while the order waits in state 14, the seconds of the bonus's
     * pay window already gone (the client counts the rest down from its ten minutes); else 0.
     */
    static long remainingSeconds(Order o) {
        return o.state == PAY_BONUS ? Math.max(0, Math.min(o.bonusDeadline, System.currentTimeMillis())
                - o.acceptedAt) / 1000 : 0;
    }

    /**
     * The wait field of the detail replies: while the driver is on the way (state 23), the
     * seconds until the driver reaches the pickup at the app's rate of 4 minutes a km; else the
     * minutes waited at the pickup, which the bills show.
     */
    static long waitTime(Order o) {
        return o.state == ON_THE_WAY
                ? (long) Math.ceil(Api.distanceKm(o.driverLat, o.driverLng, o.lat, o.lng) * 4 * 60) : o.waitMinutes;
    }

    /** The legacy detail object (OrderListClientDetailResponseEn). */
    synchronized JsonObject legacyDetail(Order o) {
        Store.Driver drv = o.driverUcode == null ? null : driver(o.driverUcode);
        JsonObject e = new JsonObject();
        e.addProperty("OrderId", o.id);
        e.addProperty("State", legacyState(o.state));
        e.addProperty("OrderType", o.orderType);
        e.addProperty("OrderSubType", o.orderSubType);
        e.addProperty("DriverName", drv == null ? "" : drv.driverName);
        e.addProperty("Phone", drv == null ? "" : drv.phone);
        e.addProperty("Ucode", drv == null ? "" : drv.ucode);
        e.addProperty("Photo", drv == null ? "" : api.fileUrl("driver_" + drv.ucode + ".png"));
        e.addProperty("Grade", drv == null ? 0 : drv.grade);
        e.addProperty("Rating", drv == null ? 0 : drv.grade);
        e.addProperty("DriveCount", drv == null ? 0 : drv.driveCount);
        e.addProperty("DrivedYears", drv == null ? 0 : drv.drivedYears);
        e.addProperty("DriverLevel", drv == null ? 0 : drv.driverLevel);
        e.addProperty("BirthPlace", "");
        if (drv != null) {
            e.addProperty("Latitude", String.valueOf(o.driverLat));
            e.addProperty("Longitude", String.valueOf(o.driverLng));
        }
        e.addProperty("Lichen", String.valueOf(round1(o.distanceKm)));
        e.addProperty("SSMoney", o.ssMoney);
        e.addProperty("MileageMoney", o.mileageMoney);
        e.addProperty("WaitTime", waitTime(o));
        e.addProperty("WaitMoney", o.waitMoney);
        e.addProperty("OtherMoney", o.otherMoney > 0 ? o.otherMoney : o.bonus);
        e.addProperty("CashAmount", o.cashAmount);
        e.addProperty("BalanceAmount", o.balanceAmount);
        e.addProperty("DiscountMoney", o.discountMoney);
        e.addProperty("IsUseAmount", o.useBalance);
        e.addProperty("PayType", o.payType);
        e.addProperty("IsComment", o.commented);
        e.addProperty("IsComplaint", o.complained);
        e.addProperty("Evaluate", o.evaluate);
        e.addProperty("Comment", o.comment);
        e.addProperty("RemainingTime", remainingSeconds(o));
        e.addProperty("policyNo", o.policyNo);
        // the bill screens show "money" as the coupon's face value of the coupon type
        e.addProperty("discountType", o.couponType);
        e.addProperty("levelMoney", o.levelMoney);
        e.addProperty("money", o.couponCode == null ? 0 : Payments.number(o.couponMoney));
        e.addProperty("free", 0);
        e.addProperty("ArrivedTime", stamp(o.arrivedAt));
        e.addProperty("ArrivedTime_String", stamp(o.arrivedAt));
        e.addProperty("BeginDriveTime", stamp(o.beginAt));
        e.addProperty("BeginDriveTime_String", stamp(o.beginAt));
        e.addProperty("ArrivedDestinationTime", stamp(o.endAt));
        e.addProperty("ArrivedDestinationTime_String", stamp(o.endAt));
        e.addProperty("IsEmpty", false);
        return e;
    }

    /** The legacy state history (OrderList): one row a state the order went through. */
    synchronized JsonArray legacyHistory(Order o) {
        JsonArray arr = new JsonArray();
        for (long[] h : o.history) {
            JsonObject row = new JsonObject();
            row.addProperty("OrderStatus", legacyState((int) h[0]));
            row.addProperty("create_time", stamp(h[1]));
            row.addProperty("create_time_string", stamp(h[1]));
            row.addProperty("IsEmpty", false);
            arr.add(row);
        }
        return arr;
    }

    /** /v2/Order/OrderDetail.ashx: ParamValue (order id), OrderType, Version. */
    Reply orderDetailV2(JsonObject p) {
        Order o = get(str(p, "ParamValue", "OrderId"));
        if (o == null) {
            return Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        JsonObject r = new JsonObject();
        r.add("OrderListClientDetailResponseEn", legacyDetail(o));
        r.add("OrderList", legacyHistory(o));
        return Reply.ok(r);
    }

    /**
     * /v2/Order/OrderDetailMulite.ashx: ParamValue ("id1;id2;..."). The details in the given
     * order under the top-level Resultlist, each [{OrderMulteDetaillist:[{OrderList, detail}]}].
     */
    Reply orderDetailMuliteV2(JsonObject p) {
        String ids = str(p, "ParamValue");
        if (ids == null) {
            return Reply.fail(Api.BAD_REQUEST, "订单号不能为空");
        }
        JsonArray list = new JsonArray();
        for (String id : ids.split("[;,]")) {
            Order o = get(id);
            if (o == null) {
                continue;
            }
            JsonObject inner = new JsonObject();
            inner.add("OrderList", legacyHistory(o));
            inner.add("OrderListClientDetailResponseEn", legacyDetail(o));
            JsonArray one = new JsonArray();
            one.add(inner);
            JsonObject item = new JsonObject();
            item.add("OrderMulteDetaillist", one);
            list.add(item);
        }
        if (list.size() == 0) {
            return Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        Reply r = Reply.ok((JsonElement) null);
        r.top = new JsonObject();
        r.top.add("Resultlist", list);
        return r;
    }

    /** customerApi getOrderDetail: orderId, orderType. {driverInfo, orderDetail, billInfo}. */
    Reply orderDetail(JsonObject d) {
        Order o = get(str(d, "orderId"));
        if (o == null) {
            return Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        JsonObject r = new JsonObject();
        synchronized (this) {
            Store.Driver drv = o.driverUcode == null ? null : driver(o.driverUcode);
            JsonObject di = new JsonObject();
            if (drv != null) {
                di.addProperty("ucode", drv.ucode);
                di.addProperty("driverName", drv.driverName);
                di.addProperty("phone", drv.phone);
                di.addProperty("tel", drv.phone);
                di.addProperty("photo", api.fileUrl("driver_" + drv.ucode + ".png"));
                di.addProperty("grade", drv.grade);
                di.addProperty("rating", drv.grade);
                di.addProperty("driverLevel", drv.driverLevel);
                di.addProperty("driveCount", drv.driveCount);
                di.addProperty("drivedYears", drv.drivedYears);
                di.addProperty("driveYears", drv.drivedYears);
                di.addProperty("favorablerate", drv.favorablerate);
                di.addProperty("latitude", o.driverLat);
                di.addProperty("longitude", o.driverLng);
                di.addProperty("mihaoFlag", 0);
            }
            JsonObject od = new JsonObject();
            od.addProperty("orderId", o.id);
            od.addProperty("state", o.state);
            od.addProperty("orderType", o.orderType == 8 ? 8 : 0);
            od.addProperty("orderSubType", o.orderSubType);
            od.addProperty("isComment", o.commented ? 1 : 0);
            od.addProperty("isComplaint", o.complained ? 1 : 0);
            od.addProperty("canComplain", o.driverUcode != null && !o.complained ? 1 : 0);
            od.addProperty("evaluate", o.evaluate);
            od.addProperty("comment", o.comment);
            od.addProperty("policyNo", o.policyNo);
            od.addProperty("remainingTime", remainingSeconds(o));
            long waitFrom = o.acceptedAt == 0 ? System.currentTimeMillis() : o.acceptedAt;
            od.addProperty("showWaitSecs", Math.max(0, (waitFrom - o.createdAt) / 1000));
            od.addProperty("orderTalrilixAmount", o.bonus);
            JsonObject bill = new JsonObject();
            bill.addProperty("mileage", round1(o.distanceKm));
            bill.addProperty("mileageMoney", o.mileageMoney);
            bill.addProperty("levelMoney", o.levelMoney);
            bill.addProperty("otherMoney", o.otherMoney > 0 ? o.otherMoney : o.bonus);
            bill.addProperty("waitMoney", o.waitMoney);
            bill.addProperty("waitTime", waitTime(o));
            bill.addProperty("free", 0);
            bill.addProperty("balanceAmount", o.balanceAmount);
            bill.addProperty("cashAmount", o.cashAmount);
            bill.addProperty("preferentialMoney", o.discountMoney);
            bill.addProperty("discountType", o.couponType == 2 ? 1 : 0);
            bill.addProperty("discountValue", o.discountMoney);
            bill.addProperty("ssMoney", o.ssMoney);
            bill.addProperty("isUseAmount", o.useBalance ? 1 : 0);
            r.add("driverInfo", di);
            r.add("orderDetail", od);
            r.add("billInfo", bill);
        }
        return Reply.ok(r);
    }

    // ---- coupons at order time -------------------------------------------------------------

    /**
     * customerApi useDiscount / useDiscount_v61: cellPhone, orderId, discountCode. Puts one of
     * the customer's coupons on an unpaid order (an empty code takes the coupon off); the
     * order's earlier coupon goes back to the customer.
     */
    Reply useDiscount(JsonObject d) {
        Store.User user = store.findUser(null, str(d, "cellPhone"));
        Order o = get(str(d, "orderId"));
        if (user == null || o == null || !user.customerId.equals(o.customerId)) {
            return Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        String code = str(d, "discountCode");
        synchronized (this) {
            if (o.payState == 1 || o.state >= CANCELLED) {
                return Reply.fail(Api.BAD_REQUEST, "订单已结束，不能使用优惠券");
            }
            Store.Coupon c = null;
            if (code != null && (o.couponCode == null || !o.couponCode.equalsIgnoreCase(code))) {
                c = coupon(user, code);
                if (c == null) {
                    return Reply.fail(Api.BAD_REQUEST, "优惠券无效或已使用");
                }
            }
            if (code == null || c != null) {
                if (o.coupon != null) {
                    o.coupon.used = false;
                }
                o.coupon = c;
                o.couponCode = c == null ? null : c.code;
                o.couponType = c == null ? 0 : c.type;
                o.couponMoney = c == null ? null : c.money;
                if (c != null) {
                    c.used = true;
                }
                if (o.endAt != 0) {
                    bill(o);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return Reply.ok(r);
    }

    // ---- bonus -----------------------------------------------------------------------------

    static final int[] BONUS_TIERS = {10, 20, 30};

    /**
     * /v2/Driver/GetRemotePrice.ashx: ParamValue (km to the nearest driver). The bonus a
     * customer offers to bring a far driver: {KiloMeters, LimitTime (minutes), Amount:[yuan]};
     * each tier rises 5 yuan per 2 km beyond the first 2.
     */
    Reply remotePriceV2(JsonObject p) {
        double km = Math.max(0, Api.num(p, 0, "ParamValue"));
        int step = (int) Math.ceil(Math.max(0, km - 2) / 2) * 5;
        JsonArray amounts = new JsonArray();
        for (int a : BONUS_TIERS) {
            amounts.add(String.valueOf(a + step));
        }
        JsonObject r = new JsonObject();
        r.addProperty("KiloMeters", String.valueOf(round1(km)));
        r.addProperty("LimitTime", "10");
        r.add("Amount", amounts);
        return Reply.ok(r);
    }

    /**
     * /v2/Customer/CustomerRewards.ashx: ParamValue (phone). The bonus the customer's latest
     * waiting order offers, as text ("0" when none).
     */
    Reply customerRewardsV2(JsonObject p) {
        Store.User user = store.findUser(null, str(p, "ParamValue", "Cellphone"));
        if (user == null) {
            return Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        int bonus = 0;
        synchronized (this) {
            for (Order o : orders.values()) {
                if (o.customerId.equals(user.customerId) && o.state == SUBMITTED) {
                    bonus = o.bonus;
                }
            }
        }
        return Reply.ok(String.valueOf(bonus));
    }

    /**
     * customerApi rewardDriver: orderId, rewardMoney. Raises the bonus of an order that no driver
     * has taken yet to rewardMoney yuan; replies {isSuccess:1}.
     */
    Reply rewardDriver(JsonObject d) {
        Order o = get(str(d, "orderId"));
        int money = (int) Api.num(d, 0, "rewardMoney");
        if (o == null) {
            return Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        if (money <= 0 || money > 200) {
            return Reply.fail(Api.BAD_REQUEST, "加价金额不正确");
        }
        synchronized (this) {
            if (o.state != SUBMITTED) {
                return Reply.fail(Api.BAD_REQUEST, o.state >= CANCELLED ? "订单已取消" : "司机已接单，无需加价");
            }
            o.bonus = money;
            if (o.limitTime == null) {
                o.limitTime = "10";
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("isSuccess", 1);
        return Reply.ok(r);
    }

    // ---- cancel ----------------------------------------------------------------------------

    /**
     * Cancels for the customer: allowed while the drive has not begun (state below 21) and while
     * the bill waits (25); state 40. A coupon goes back; a bonus already paid is refunded to the
     * balance unless the driver had come (state 20 and over), then it is kept as deductedAmount.
     */
    synchronized Reply cancel(Order o, int reason, String remark) {
        if (o == null) {
            return Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        if (o.state >= CANCELLED) {
            return Reply.fail(Api.BAD_REQUEST, "订单已取消");
        }
        if (!(o.state < DRIVING || o.state == UNPAID)) {
            return Reply.fail(Api.BAD_REQUEST, o.state == PAID || o.state == DONE ? "订单已完成，无法取消"
                    : "代驾已开始，无法取消订单");
        }
        o.deductedAmount = 0;
        if (o.bonusPaid > 0) {
            if (o.state >= ARRIVED) {
                o.deductedAmount = o.bonusPaid;
            } else {
                refund(o, o.bonusPaid);
                o.bonusPaid = 0;
            }
        }
        if (o.coupon != null) {
            o.coupon.used = false;
        }
        o.cancelReason = reason;
        o.cancelRemark = remark;
        setState(o, CANCELLED);
        return null;
    }

    /**
     * Cancels for the driver (state 41) or dispatch (45): the coupon and a bonus already paid go
     * back to the customer.
     */
    synchronized void cancelForDriver(Order o, int state) {
        refund(o, o.bonusPaid);
        o.bonusPaid = 0;
        if (o.coupon != null) {
            o.coupon.used = false;
        }
        setState(o, state);
    }

    private void refund(Order o, int yuan) {
        Store.User u = store.findUser(o.customerId, null);
        if (u != null) {
            synchronized (store) {
                u.balanceFen += yuan * 100L;
            }
        }
    }

    private static String cancelled() {
        return "订单已取消";
    }

    /** /v2/Order/CancelOrder.ashx: OrderId, OrderType, ReasonType, Remark. TongYong. */
    Reply cancelOrderV2(JsonObject p) {
        Reply r = cancel(get(str(p, "OrderId", "OrderID")), (int) Api.num(p, 0, "ReasonType"), str(p, "Remark"));
        return r != null ? r : Reply.ok(cancelled());
    }

    /** customerApi cancelOrder (an order no driver took yet): orderId. */
    Reply cancelUnaccepted(JsonObject d) {
        Order o = get(str(d, "orderId"));
        synchronized (this) {
            if (o != null && o.state > PAY_BONUS && o.state < CANCELLED) {
                return Reply.fail(Api.BAD_REQUEST, "司机已接单，请联系司机取消");
            }
        }
        Reply r = cancel(o, 0, null);
        if (r != null) {
            return r;
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        ok.addProperty("deductedAmount", o.deductedAmount);
        return Reply.ok(ok);
    }

    /** customerApi cancelGrabOrder: orderId. {success, deductedAmount} (yuan of the bonus kept). */
    Reply cancelGrabOrder(JsonObject d) {
        Order o = get(str(d, "orderId"));
        Reply r = cancel(o, 0, null);
        if (r != null) {
            return r;
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        ok.addProperty("deductedAmount", o.deductedAmount);
        return Reply.ok(ok);
    }

    // ---- the bill --------------------------------------------------------------------------

    /**
     * Works out the bill of a finished drive: fare of the distance and wait at the current
     * rules, the bonus still unpaid, the coupon's discount; SSMoney is what the drive costs
     * beyond the bonus already paid, CashAmount what is left of it after the balance's share.
     */
    synchronized void bill(Order o) {
        Fare f = fare(o.cityId, o.orderSubType, o.distanceKm, o.waitMinutes);
        if (f == null) {
            f = new Fare();
        }
        o.startMoney = f.startMoney;
        o.levelMoney = f.levelMoney;
        o.mileageMoney = f.mileageMoney;
        o.waitMoney = f.waitMoney;
        o.otherMoney = o.bonus - o.bonusPaid;
        double gross = f.total + o.otherMoney;
        o.discountMoney = o.couponCode == null ? 0
                : discount(o.couponType, o.couponMoney, f.total, f, o.cityId, o.orderSubType);
        o.ssMoney = Math.round((gross - o.discountMoney) * 100) / 100.0;
        o.cashAmount = Math.max(0, Math.round((o.ssMoney - o.billBalance) * 100) / 100.0);
    }

    // ---- helpers ---------------------------------------------------------------------------

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static String str(JsonObject o, String... keys) {
        return Api.str(o, keys);
    }
}
