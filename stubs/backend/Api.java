// Replacement for the product's backend, which can't be reached here: the endpoints, each reading
// the fields the client's request classes send and answering with what its response classes parse.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Api {

    /** A reply: Result (or the failure) that BackendServer wraps into the envelope. */
    static final class Reply {
        final boolean ok;
        final Integer code;
        final String msg;
        final JsonElement result;
        /** Keys the envelope carries beside Result (OrderDetailMulite's top-level Resultlist). */
        JsonObject top;

        private Reply(boolean ok, Integer code, String msg, JsonElement result) {
            this.ok = ok;
            this.code = code;
            this.msg = msg;
            this.result = result;
        }

        /** Success with the base's success code (0 on /v2, 200 on customerApi and payApi). */
        static Reply ok(JsonElement result) {
            return new Reply(true, null, "", result);
        }

        static Reply ok(String result) {
            return ok(new com.google.gson.JsonPrimitive(result));
        }

        static Reply fail(int code, String msg) {
            return new Reply(false, code, msg, null);
        }
    }

    interface Handler {
        Reply handle(JsonObject params);
    }

    static final int BAD_REQUEST = 1;
    static final int NOT_FOUND = 2;
    static final int CITY_NOT_OPEN = 4;
    static final String CITY_NOT_OPEN_MSG = "当前城市暂未开通服务，敬请期待";
    static final double NEARBY_KM = 5.0;
    static final int RELEASE_VERSION_CODE = 1;
    static final String RELEASE_VERSION_NAME = "1.0.0";

    /** The one served city. */
    static final String CITY_NAME = "上海市";
    static final String CITY_CODE = "021";
    static final String CITY_ADCODE_PREFIX = "3101";

    private final Store store;
    private final String base;

    Api(Store store, String baseUrl) {
        this.store = store;
        this.base = baseUrl;
    }

    String fileUrl(String name) {
        return base + "/files/" + name;
    }

    String pageUrl(String name) {
        return base + "/h5/" + name;
    }

    // ---- login and start-up ----------------------------------------------------------------

    /** /v2/Common/GetsMessageUplink.ashx: ParamValue. Numbers that take an uplink SMS. */
    Reply uplink(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("Mobile", "1069000000001");
        r.addProperty("Telecom", "1069000000002");
        r.addProperty("Unicom", "1069000000003");
        return Reply.ok(r);
    }

    /** /v2/Customer/SendVerificationCode.aspx: Cellphone, SendType. Issues and logs a code. */
    Reply sendCode(JsonObject p) {
        String phone = str(p, "Cellphone", "cellPhone", "CellPhone");
        if (!isPhone(phone)) {
            return Reply.fail(BAD_REQUEST, "手机号码格式不正确");
        }
        String code = store.issueCode(phone);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return Reply.ok("验证码已发送");
    }

    /** /v2/Customer/Login.ashx: Cellphone, VerifyCode (SendType, From, Version, ChannelId). */
    Reply loginV2(JsonObject p) {
        return login(str(p, "Cellphone", "cellPhone"), str(p, "VerifyCode", "verifyCode"),
                str(p, "InviteCode", "inviteCode"), str(p, "Imei", "imei"));
    }

    /** customerApi userLogin: cellPhone, verifyCode, inviteCode, imei (and the gaode city fields). */
    Reply loginC(JsonObject d) {
        return login(str(d, "cellPhone", "Cellphone"), str(d, "verifyCode", "VerifyCode"),
                str(d, "inviteCode"), str(d, "imei"));
    }

    private Reply login(String phone, String code, String invite, String imei) {
        if (!isPhone(phone)) {
            return Reply.fail(BAD_REQUEST, "手机号码格式不正确");
        }
        if (code == null || code.trim().isEmpty()) {
            return Reply.fail(BAD_REQUEST, "请输入验证码");
        }
        Store.User u = store.login(phone, code, invite, imei);
        if (u == null) {
            return Reply.fail(BAD_REQUEST, "验证码错误");
        }
        return Reply.ok(userJson(u));
    }

    /** /v2/Customer/CustomerInfo.ashx: CustomerId, Cellphone. The profile as at login. */
    Reply customerInfo(JsonObject p) {
        Store.User u = store.findUser(str(p, "CustomerId", "customerId"), str(p, "Cellphone", "cellPhone"));
        if (u == null) {
            return Reply.fail(NOT_FOUND, "用户不存在，请重新登录");
        }
        return Reply.ok(userJson(u));
    }

    private JsonObject userJson(Store.User u) {
        JsonObject o = new JsonObject();
        synchronized (store) {
            o.addProperty("CustomerId", u.customerId);
            o.addProperty("CustomerIdAES", u.customerIdAes);
            o.addProperty("Cellphone", u.phone);
            o.addProperty("CustomerName", u.name);
            o.addProperty("Amount", u.balance());
            o.addProperty("RecomendCount", u.recommendCount);
            o.addProperty("DiscountCount", store.unusedCoupons(u).size());
            o.addProperty("OrderCount", u.orderCount);
            o.addProperty("RecommendCode", u.recommendCode);
            o.addProperty("AccountType", u.accountType);
            o.addProperty("IsNewCustomer", u.newCustomer);
            o.addProperty("IsSendCustomerGift", u.giftSent);
            o.addProperty("IsEmpty", false);
            o.addProperty("_sharedDescription", "邀请好友注册，好友和您各得10元优惠券");
            o.addProperty("memberLevel", u.memberLevel);
            o.addProperty("memberGrowth", u.memberGrowth);
            o.addProperty("memberCredit", u.memberCredit);
            o.addProperty("Content", "");
            o.addProperty("Id", 0);
            o.addProperty("Face", u.face != null ? u.face : fileUrl("face_default.png"));
            JsonArray reasons = new JsonArray();
            String[] texts = {"司机太远了", "行程有变，暂时不需要", "司机要求取消订单", "联系不上司机", "其他原因"};
            for (int i = 0; i < texts.length; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("Id", i + 1);
                r.addProperty("Content", texts[i]);
                reasons.add(r);
            }
            o.add("RandomNameList", reasons);
            JsonArray ids = new JsonArray();
            for (String id : u.orderIds) {
                ids.add(id);
            }
            o.add("OrderIdList", ids);
        }
        return o;
    }

    /** customerApi getCommonAddress: customerId. The customer's saved addresses. */
    Reply addresses(JsonObject d) {
        JsonArray arr = new JsonArray();
        for (Store.Address a : store.addresses(str(d, "customerId", "CustomerId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("title", a.title);
            o.addProperty("address", a.address);
            o.addProperty("addressType", a.type);
            o.addProperty("cityCode", a.cityCode);
            o.addProperty("cityName", a.cityName);
            o.addProperty("districtCode", a.districtCode);
            o.addProperty("districtName", a.districtName);
            o.addProperty("latitude", a.latitude);
            o.addProperty("longitude", a.longitude);
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    /**
     * customerApi addCommonAddress (the name chosen for the missing AddUserAddrRequest):
     * customerId, address, longitude, latitude, addressType, cityCode, cityName, title
     * (districtCode, districtName). Replies {success}.
     */
    Reply addAddress(JsonObject d) {
        String id = str(d, "customerId", "CustomerId");
        if (store.findUser(id, null) == null) {
            return Reply.fail(NOT_FOUND, "用户不存在，请重新登录");
        }
        String address = str(d, "address");
        if (address == null || address.isEmpty()) {
            return Reply.fail(BAD_REQUEST, "地址不能为空");
        }
        Store.Address a = new Store.Address();
        a.type = (int) num(d, 0, "addressType");
        a.title = strOr(d, address, "title");
        a.address = address;
        a.cityCode = strOr(d, "", "cityCode");
        a.cityName = strOr(d, "", "cityName");
        a.districtCode = strOr(d, "", "districtCode");
        a.districtName = strOr(d, "", "districtName");
        a.latitude = num(d, 0, "latitude");
        a.longitude = num(d, 0, "longitude");
        store.saveAddress(id, a);
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return Reply.ok(r);
    }

    /** customerApi appActivate: version, imei, fromChannel. Replies {code:0, message}. */
    Reply activate(JsonObject d) {
        boolean first = store.activate(str(d, "imei"));
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("message", first ? "激活成功" : "设备已激活");
        return Reply.ok(r);
    }

    /** customerApi uploadBlackBox: cellPhone, imei, blackBox. */
    Reply blackBox(JsonObject d) {
        store.blackBox(str(d, "imei"), str(d, "cellPhone"), str(d, "blackBox"));
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return Reply.ok(r);
    }

    // ---- home map --------------------------------------------------------------------------

    /**
     * customerApi getNearDriverList: lat, lng, driverType (cellPhone, version, cityId ...).
     * Drivers within NEARBY_KM, nearest first, distance in km. driverType 0 or 1 keeps that
     * category (driverLevel); any other value (the L2 client sends 2) keeps all.
     */
    Reply nearDrivers(JsonObject d) {
        double lat = num(d, 0, "lat", "Latitude", "latitude");
        double lng = num(d, 0, "lng", "Longitude", "longitude");
        int type = (int) num(d, -1, "driverType");
        List<JsonObject> found = new ArrayList<>();
        if (lat != 0 || lng != 0) {
            for (Store.Driver drv : store.drivers) {
                if ((type == 0 || type == 1) && drv.driverLevel != type) {
                    continue;
                }
                double km = distanceKm(lat, lng, drv.latitude, drv.longitude);
                if (km <= NEARBY_KM) {
                    found.add(driverJson(drv, km));
                }
            }
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray arr = new JsonArray();
        found.forEach(arr::add);
        return Reply.ok(arr);
    }

    /**
     * /v2/Driver/GetNearDriverList.ashx: Longitude, Latitude (PhoneModel, Cellphone, CityName ...).
     * The same drivers as getNearDriverList, of every category, under OrderList.
     */
    Reply nearDriversV2(JsonObject p) {
        JsonObject r = new JsonObject();
        r.add("OrderList", nearDrivers(p).result);
        return Reply.ok(r);
    }

    private JsonObject driverJson(Store.Driver d, double km) {
        JsonObject o = new JsonObject();
        o.addProperty("ucode", d.ucode);
        o.addProperty("driverName", d.driverName);
        String photo = d.photo == null ? fileUrl("driver_" + d.ucode + ".png")
                : d.photo.startsWith("/") ? base + d.photo : d.photo;
        o.addProperty("photo", photo);
        o.addProperty("iconUrl", fileUrl("driver_icon_" + d.driverLevel + ".png"));
        o.addProperty("backgroudUrl", "");
        o.addProperty("frameUrl", "");
        o.addProperty("latitude", d.latitude);
        o.addProperty("longitude", d.longitude);
        o.addProperty("distance", Math.round(km * 100) / 100.0);
        o.addProperty("rating", d.grade);
        o.addProperty("grade", d.grade);
        o.addProperty("driverLevel", d.driverLevel);
        o.addProperty("driverLevelRemark", d.driverLevel == 1 ? "金牌司机" : "");
        o.addProperty("driveCount", d.driveCount);
        o.addProperty("drivedYears", d.drivedYears);
        o.addProperty("phone", d.phone);
        o.addProperty("tel", d.phone);
        o.addProperty("favorablerate", d.favorablerate);
        o.addProperty("isShow", true);
        return o;
    }

    /**
     * /v2/Common/IsOpenCity.aspx: ParamValue (city name), District. ErrorCode 0 for the served
     * city, 4 with a message for any other.
     */
    Reply isOpenCity(JsonObject p) {
        String name = str(p, "ParamValue", "gaodeCityName", "CityName");
        String code = str(p, "gaodeCityCode", "gaodeAdcode");
        if (name == null && code == null) {
            return Reply.fail(CITY_NOT_OPEN, "未能确定当前城市");
        }
        if (!isServedCity(name) && !isServedCity(code)) {
            return Reply.fail(CITY_NOT_OPEN, CITY_NOT_OPEN_MSG);
        }
        return Reply.ok(CITY_NAME);
    }

    /**
     * customerApi queryCityPrice: cityId, type (driverType). The price slots of the city, the
     * slot holding the current Shanghai time marked isCurrentTimeSlot 1. Gold drivers (type 1)
     * start 20 yuan higher.
     */
    Reply cityPrice(JsonObject d) {
        String cityId = strOr(d, "", "cityId");
        if (!isServedCity(cityId)) {
            return Reply.fail(CITY_NOT_OPEN, CITY_NOT_OPEN_MSG);
        }
        int type = (int) num(d, 0, "type", "driverType");
        int extra = type == 1 ? 20 : 0;
        String[][] slots = {{"07:00", "22:00", "39"}, {"22:00", "23:00", "59"},
            {"23:00", "24:00", "79"}, {"00:00", "07:00", "99"}};
        LocalTime now = LocalTime.now(Store.ZONE);
        JsonArray rules = new JsonArray();
        for (String[] s : slots) {
            JsonObject o = new JsonObject();
            o.addProperty("startTime", s[0]);
            o.addProperty("endTime", s[1]);
            o.addProperty("startPrice", Integer.parseInt(s[2]) + extra);
            o.addProperty("startMileage", 10);
            o.addProperty("unitMileage", 10);
            o.addProperty("unitPrice", 20);
            o.addProperty("waitTime", 30);
            o.addProperty("waitUnitTime", 30);
            o.addProperty("waitUnitPrice", 20);
            o.addProperty("insurancePremium", 2);
            o.addProperty("isCurrentTimeSlot", inSlot(now, s[0], s[1]) ? 1 : 0);
            rules.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("cityId", cityId);
        r.addProperty("cityName", CITY_NAME);
        r.addProperty("cityPinyin", "shanghai");
        r.addProperty("driverType", type);
        r.add("cityPriceDetailRuleRsp", rules);
        return Reply.ok(r);
    }

    private static boolean inSlot(LocalTime now, String from, String to) {
        int m = now.getHour() * 60 + now.getMinute();
        int a = Integer.parseInt(from.substring(0, 2)) * 60 + Integer.parseInt(from.substring(3));
        int b = Integer.parseInt(to.substring(0, 2)) * 60 + Integer.parseInt(to.substring(3));
        return m >= a && m < b;
    }

    /** customerApi queryCityBanner: cityId. The driver categories, index = driverType. */
    Reply cityBanner(JsonObject d) {
        if (!isServedCity(str(d, "cityId"))) {
            return Reply.fail(CITY_NOT_OPEN, CITY_NOT_OPEN_MSG);
        }
        String[] names = {"司机", "金牌司机"};
        JsonArray arr = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("bannerName", names[i]);
            o.addProperty("bannerType", i);
            o.addProperty("grayPictureUrl", fileUrl("banner_" + i + "_gray.png"));
            o.addProperty("highlightPictureUrl", fileUrl("banner_" + i + "_high.png"));
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    /**
     * customerApi getAdvertisementConfig: cityId, displayPosition (1 side menu, 2 welcome,
     * 3 bell pop-up). The city's ads of that position, by sort; an empty list elsewhere.
     */
    Reply ads(JsonObject d) {
        String cityId = str(d, "cityId");
        int position = (int) num(d, -1, "displayPosition");
        List<Store.Ad> list = new ArrayList<>();
        if (isServedCity(cityId)) {
            for (Store.Ad ad : store.ads) {
                if (ad.position == position) {
                    list.add(ad);
                }
            }
        }
        list.sort(Comparator.comparingInt(a -> a.sort));
        JsonArray arr = new JsonArray();
        for (Store.Ad ad : list) {
            JsonObject o = new JsonObject();
            o.addProperty("title", ad.title);
            o.addProperty("picUrl", fileUrl(ad.picName));
            o.addProperty("linkUrl", pageUrl(ad.linkName));
            o.addProperty("needShared", ad.needShared);
            o.addProperty("shareTitle", ad.needShared == 1 ? ad.title : "");
            o.addProperty("shareContent", ad.needShared == 1 ? "代驾就用它，安全到家" : "");
            o.addProperty("shareIcon", ad.needShared == 1 ? fileUrl("share_icon.png") : "");
            o.addProperty("cityCode", ad.cityCode);
            o.addProperty("sort", ad.sort);
            o.addProperty("type", ad.type);
            o.addProperty("expireSeconds", ad.expireSeconds);
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    /**
     * customerApi getUnusedDiscount: cellPhone (showType, cityId). The customer's unused
     * coupons as {count, discountRspList}; an unknown phone has none.
     */
    Reply unusedCoupons(JsonObject d) {
        List<Store.Coupon> list = store.unusedCoupons(store.findUser(null, str(d, "cellPhone", "Cellphone")));
        JsonArray arr = new JsonArray();
        for (Store.Coupon c : list) {
            arr.add(Payments.couponJson(c));
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", list.size());
        r.add("discountRspList", arr);
        return Reply.ok(r);
    }

    /** /v2/Discount/GetDisCountListByCellphone.ashx: ParamValue (phone). Legacy coupon rows. */
    Reply couponsV2(JsonObject p) {
        List<Store.Coupon> list = store.unusedCoupons(store.findUser(null, str(p, "ParamValue", "Cellphone")));
        JsonArray arr = new JsonArray();
        for (Store.Coupon c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.code.substring(2));
            o.addProperty("BatchId", c.batchId);
            o.addProperty("CardCode", c.code);
            o.addProperty("Money", c.money);
            o.addProperty("Youhuima", c.code);
            o.addProperty("UseState", "0");
            o.addProperty("ExpiredDate", c.expires.format(Store.DAY));
            o.addProperty("Remark", c.remark);
            o.addProperty("Addtime", c.addTime);
            o.addProperty("Type", String.valueOf(c.type));
            o.addProperty("CardRemark", c.useRemark);
            arr.add(o);
        }
        return Reply.ok(arr);
    }

    /** customerApi getUtilUrl: type ("url"). The H5 pages, served by this server. */
    Reply utilUrls(JsonObject d) {
        String[][] pages = {{"callProtocolUrl", "protocol.html"}, {"businessUrl", "business.html"},
            {"shareUrl", "share.html"}, {"creditMallUrlV2", "credit-mall.html"},
            {"customerCarInfoUrlV2", "car-info.html"}, {"discountUseRuleUrl", "discount-rule.html"},
            {"driverRecruitmentUrl", "recruit.html"}, {"enterpriseServiceUrl", "enterprise.html"},
            {"invoiceInstructionUrl", "invoice-instruction.html"}, {"invoiceUrl", "invoice.html"},
            {"memberLevelUrl", "member-level.html"}, {"memberRuleUrl", "member-rule.html"},
            {"servicePriceUrl", "price.html"}, {"xyblUrl", "xybl.html"}};
        JsonObject r = new JsonObject();
        for (String[] p : pages) {
            r.addProperty(p[0], pageUrl(p[1]));
        }
        return Reply.ok(r);
    }

    /** customerApi getRewardAmountConfig_v57: cityId. Tip switches and amounts of the city. */
    Reply rewardAmount(JsonObject d) {
        String cityId = strOr(d, "", "cityId");
        if (!isServedCity(cityId)) {
            return Reply.fail(CITY_NOT_OPEN, CITY_NOT_OPEN_MSG);
        }
        JsonObject r = new JsonObject();
        r.addProperty("cityId", cityId);
        r.addProperty("rewardSwitch", 1);
        r.addProperty("bookingHallSwitch", 0);
        r.addProperty("genCallSwitch", 1);
        JsonArray amounts = new JsonArray();
        for (int a : new int[] {5, 10, 20, 30, 50}) {
            amounts.add(a);
        }
        r.add("estimateAmountArr", amounts);
        return Reply.ok(r);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** 上海市 by name, AMap city code 021 or an adcode 3101xx (310000 too). */
    static boolean isServedCity(String s) {
        if (s == null) {
            return false;
        }
        String t = s.trim();
        return t.startsWith("上海") || t.equals(CITY_CODE) || t.startsWith(CITY_ADCODE_PREFIX)
                || t.equals("310000");
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0088;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The first of the keys present with a non-empty value, as text (numbers as written). */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) {
                String s = e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
                if (!s.isEmpty()) {
                    return s;
                }
            }
        }
        return null;
    }

    static String strOr(JsonObject o, String def, String... keys) {
        String s = str(o, keys);
        return s == null ? def : s;
    }

    /** The first of the keys present as a number (or numeric text), else def. */
    static double num(JsonObject o, double def, String... keys) {
        String s = str(o, keys);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }
}
