// Replacement for the product's backend, which can't be reached here: the customerApi actions that
// only the later-version screens send (is the located city served, its price-rise windows, the
// profile, car brands from carbrands.json, driver comments in both forms, complaints, and the
// later pay screen's amount due and online pay orders).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class V2Api {

    private final Store store;
    private final Orders orders;
    private final Payments payments;
    private final JsonArray carBrands = Store.readJson("carbrands.json").getAsJsonArray();

    V2Api(Store store, Orders orders, Payments payments) {
        this.store = store;
        this.orders = orders;
        this.payments = payments;
    }

    /** The served city's late-night price rise: every night from 23:00 to 05:00, in yuan. */
    static final LocalTime NIGHT_FROM = LocalTime.of(23, 0);
    static final LocalTime NIGHT_TO = LocalTime.of(5, 0);
    static final double NIGHT_RISE = 10;

    /**
     * customerApi isOpenCity: gaodeCityName, gaodeCityCode, gaodeAdcode. 1 when any of them names
     * the served city, else 0.
     */
    Api.Reply isOpenCity(JsonObject d) {
        boolean open = Api.isServedCity(Api.str(d, "gaodeCityName")) || Api.isServedCity(Api.str(d, "gaodeCityCode"))
                || Api.isServedCity(Api.str(d, "gaodeAdcode"));
        return Api.Reply.ok(new JsonPrimitive(open ? 1 : 0));
    }

    /**
     * customerApi getAdjustPriceList: cityId. The served city's price rises of last night and
     * tonight, [{adjustPrice, adjustType, adjustIntroduce, startTime, endTime}] with the times in
     * epoch milliseconds; other cities have none.
     */
    Api.Reply adjustPrices(JsonObject d) {
        JsonArray arr = new JsonArray();
        if (Api.isServedCity(Api.str(d, "cityId"))) {
            LocalDate today = LocalDate.now(Store.ZONE);
            for (LocalDate night : new LocalDate[] {today.minusDays(1), today}) {
                ZonedDateTime from = night.atTime(NIGHT_FROM).atZone(Store.ZONE);
                ZonedDateTime to = night.plusDays(1).atTime(NIGHT_TO).atZone(Store.ZONE);
                JsonObject o = new JsonObject();
                o.addProperty("adjustPrice", NIGHT_RISE);
                o.addProperty("adjustType", "夜间加价");
                o.addProperty("adjustIntroduce", "23:00至次日05:00每单加收" + (int) NIGHT_RISE + "元");
                o.addProperty("startTime", from.toInstant().toEpochMilli());
                o.addProperty("endTime", to.toInstant().toEpochMilli());
                arr.add(o);
            }
        }
        return Api.Reply.ok(arr);
    }

    // ---- profile ---------------------------------------------------------------------------

    /** customerApi getCutomerPersonalInfo: customerId. The profile the client shows and edits. */
    Api.Reply personalInfo(JsonObject d) {
        Store.User u = store.findUser(Api.str(d, "customerId"), null);
        if (u == null) {
            return Api.Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        JsonObject r = new JsonObject();
        synchronized (store) {
            r.addProperty("face", u.face == null ? "" : u.face);
            r.addProperty("nickname", u.name);
            r.addProperty("sex", u.sex);
            r.addProperty("birthday", u.birthday == null ? "" : u.birthday);
            r.addProperty("profession", u.profession == null ? "" : u.profession);
            r.addProperty("carBrand", u.carBrand == null ? "" : u.carBrand);
            r.addProperty("memberLevel", u.memberLevel);
        }
        return Api.Reply.ok(r);
    }

    /**
     * customerApi saveCustomerPersonalInfo: customerId, cellPhone and the fields that changed
     * (nickname, sex 1|2, birthday yyyy-MM-dd, profession, carBrand, face). A field sent empty or
     * out of range refuses the whole save.
     */
    Api.Reply savePersonalInfo(JsonObject d) {
        Store.User u = store.findUser(Api.str(d, "customerId"), Api.str(d, "cellPhone"));
        if (u == null) {
            return Api.Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        String name = Api.str(d, "nickname");
        if (d.has("nickname") && (name == null || name.length() > 20)) {
            return Api.Reply.fail(Api.BAD_REQUEST, "昵称为1到20个字");
        }
        int sex = (int) Api.num(d, 0, "sex");
        if (d.has("sex") && sex != 1 && sex != 2) {
            return Api.Reply.fail(Api.BAD_REQUEST, "性别不正确");
        }
        String birthday = Api.str(d, "birthday");
        if (d.has("birthday")) {
            try {
                if (birthday == null || LocalDate.parse(birthday).isAfter(LocalDate.now(Store.ZONE))) {
                    return Api.Reply.fail(Api.BAD_REQUEST, "生日不正确");
                }
            } catch (DateTimeParseException e) {
                return Api.Reply.fail(Api.BAD_REQUEST, "生日不正确");
            }
        }
        synchronized (store) {
            if (name != null) {
                u.name = name;
            }
            if (sex != 0) {
                u.sex = sex;
            }
            if (birthday != null) {
                u.birthday = birthday;
            }
            u.profession = Api.strOr(d, u.profession, "profession");
            u.carBrand = Api.strOr(d, u.carBrand, "carBrand");
            u.face = Api.strOr(d, u.face, "face");
        }
        return Api.Reply.ok("保存成功");
    }

    // ---- car brands ------------------------------------------------------------------------

    /**
     * customerApi getCarBrandList_v61. {hotBrandList:[brand], brandList:[{letter, list:[brand]}]}
     * with brand {id, brandName, brandPicAddr, brandPinYin, brandPinYinInitial}, by pinyin.
     */
    Api.Reply carBrands(JsonObject d) {
        JsonArray hot = new JsonArray();
        Map<String, JsonArray> byLetter = new java.util.TreeMap<>();
        List<JsonObject> sorted = new ArrayList<>();
        carBrands.forEach(e -> sorted.add(e.getAsJsonObject()));
        sorted.sort((a, b) -> a.get("pinyin").getAsString().compareTo(b.get("pinyin").getAsString()));
        for (JsonObject b : sorted) {
            String pinyin = b.get("pinyin").getAsString();
            String initial = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            JsonObject brand = new JsonObject();
            brand.addProperty("id", b.get("id").getAsInt());
            brand.addProperty("brandName", b.get("name").getAsString());
            brand.addProperty("brandPicAddr", "");
            brand.addProperty("brandPinYin", pinyin);
            brand.addProperty("brandPinYinInitial", initial);
            if (b.has("hot") && b.get("hot").getAsBoolean()) {
                hot.add(brand);
            }
            byLetter.computeIfAbsent(initial, k -> new JsonArray()).add(brand);
        }
        JsonArray letters = new JsonArray();
        byLetter.forEach((letter, list) -> {
            JsonObject g = new JsonObject();
            g.addProperty("letter", letter);
            g.add("list", list);
            letters.add(g);
        });
        JsonObject r = new JsonObject();
        r.add("hotBrandList", hot);
        r.add("brandList", letters);
        return Api.Reply.ok(r);
    }

    /** customerApi getCarBrandModelList_v61: brandId. The brand's models as "<brand> <model>". */
    Api.Reply carModels(JsonObject d) {
        int id = (int) Api.num(d, -1, "brandId");
        for (JsonElement e : carBrands) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsInt() == id) {
                JsonArray models = new JsonArray();
                b.getAsJsonArray("models").forEach(m -> models.add(b.get("name").getAsString() + " " + m.getAsString()));
                return Api.Reply.ok(models);
            }
        }
        return Api.Reply.fail(Api.NOT_FOUND, "品牌不存在");
    }

    // ---- driver comments and complaints ----------------------------------------------------

    /** The driver's commented orders, newest first. */
    private List<Orders.Order> commentsOf(String ucode) {
        List<Orders.Order> out = new ArrayList<>();
        for (Orders.Order o : orders.all()) {
            if (o.commented && ucode != null && ucode.equals(o.driverUcode)) {
                out.add(0, o);
            }
        }
        return out;
    }

    private static String maskedPhone(String phone) {
        return phone == null || phone.length() < 11 ? "" : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * customerApi getDriverComment: ucode, pageNo (from 1), pageSize. {list:[{eValuate, comment,
     * cellPhone (masked), createTimeStr, impressGrade, evaluationTags}], count}.
     */
    Api.Reply driverComments(JsonObject d) {
        List<Orders.Order> all = commentsOf(Api.str(d, "ucode"));
        int size = Math.max(1, (int) Api.num(d, 10, "pageSize"));
        int from = Math.max(0, ((int) Api.num(d, 1, "pageNo") - 1) * size);
        JsonArray list = new JsonArray();
        synchronized (orders) {
            for (Orders.Order o : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                JsonObject c = new JsonObject();
                c.addProperty("eValuate", o.evaluate);
                c.addProperty("comment", o.comment);
                c.addProperty("cellPhone", maskedPhone(o.customerPhone));
                c.addProperty("createTimeStr", Orders.stamp(o.endAt));
                c.addProperty("impressGrade", 0);
                c.addProperty("evaluationTags", "");
                list.add(c);
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("count", all.size());
        return Api.Reply.ok(r);
    }

    /**
     * /v2/Driver/DriverComment.ashx: ParamValue (ucode), pageIndex (from 1, ten a page).
     * {CommentList:[{ImpressGrade, Evaluate, Cellphone, Comment, create_time_string, IsEmpty}],
     * CommentCount}.
     */
    Api.Reply driverCommentsV2(JsonObject p) {
        List<Orders.Order> all = commentsOf(Api.str(p, "ParamValue", "Ucode"));
        int from = Math.max(0, ((int) Api.num(p, 1, "pageIndex") - 1) * 10);
        JsonArray list = new JsonArray();
        synchronized (orders) {
            for (Orders.Order o : all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size()))) {
                JsonObject c = new JsonObject();
                c.addProperty("ImpressGrade", 0);
                c.addProperty("Evaluate", o.evaluate);
                c.addProperty("Cellphone", maskedPhone(o.customerPhone));
                c.addProperty("Comment", o.comment);
                c.addProperty("create_time_string", Orders.stamp(o.endAt));
                c.addProperty("IsEmpty", false);
                list.add(c);
            }
        }
        JsonObject r = new JsonObject();
        r.add("CommentList", list);
        r.addProperty("CommentCount", all.size());
        return Api.Reply.ok(r);
    }

    /**
     * customerApi orderComplaint (the later complaint screen): cellPhone, customerId, orderId,
     * complaintType (1..4 a listed reason, 5 the text), complaintContent. Once an order with a
     * driver; kept with the order.
     */
    Api.Reply complaint(JsonObject d) {
        String err = payments.complain(orders.get(Api.str(d, "orderId")),
                store.findUser(Api.str(d, "customerId"), Api.str(d, "cellPhone")),
                (int) Api.num(d, 0, "complaintType"), Api.strOr(d, "", "complaintContent"));
        return err != null ? Api.Reply.fail(Api.BAD_REQUEST, err) : Api.Reply.ok("投诉成功");
    }

    // ---- the later pay screen --------------------------------------------------------------

    /**
     * customerApi getPayMinusAmount: orderId, cellPhone. The later pay screen's loader: what is
     * left to pay online of the order by each pay way (the balance's share is taken at the bill),
     * {code 1, payment_2..5, discountAmount_2..5}; no pay way has an online discount here.
     */
    Api.Reply payMinusAmount(JsonObject d) {
        Store.User u = store.findUser(null, Api.str(d, "cellPhone"));
        Orders.Order o = orders.get(Api.str(d, "orderId"));
        if (u == null || o == null || !u.customerId.equals(o.customerId)) {
            return Api.Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        double due;
        synchronized (orders) {
            due = o.payState == 1 ? 0 : o.cashAmount;
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("msg", "");
        for (int way = 2; way <= 5; way++) {
            r.addProperty("payment_" + way, due);
            r.addProperty("discountAmount_" + way, 0);
        }
        return Api.Reply.ok(r);
    }

    /**
     * payApi createOnlinePayOrder: paymentType (1 Alipay, 2 WeChat), tradeFrom (1 an order, 2 a
     * recharge), requestAmount (fen; 0 takes what the order still owes), orderId, customerId,
     * cellPhone. Opens a trade and replies what the pay app takes: {code 1, body} for Alipay, the
     * signed fields for WeChat. The pay apps here are stand-ins that leave it unpaid.
     */
    Api.Reply onlinePayOrder(JsonObject d) {
        Store.User u = store.findUser(Api.str(d, "customerId"), Api.str(d, "cellPhone"));
        int type = (int) Api.num(d, 0, "paymentType");
        int from = (int) Api.num(d, 0, "tradeFrom");
        long fen = (long) Api.num(d, 0, "requestAmount");
        if (type != 1 && type != 2) {
            return Api.Reply.fail(Api.BAD_REQUEST, "不支持的支付方式");
        }
        Orders.Order o = null;
        if (from == 1) {
            o = orders.get(Api.str(d, "orderId"));
            if (o == null) {
                return Api.Reply.fail(Api.NOT_FOUND, "订单不存在");
            }
            synchronized (orders) {
                fen = fen > 0 ? fen : Math.round(o.cashAmount * 100);
            }
        } else if (from == 2) {
            if (fen < 5000) {
                return Api.Reply.fail(Api.BAD_REQUEST, "充值金额需不小于50元");
            }
        } else {
            return Api.Reply.fail(Api.BAD_REQUEST, "交易类型不正确");
        }
        String trade;
        try {
            trade = payments.open(type == 1 ? Payments.ALIPAY : Payments.WECHAT, u, o, fen).id;
        } catch (Orders.Refused e) {
            return Api.Reply.fail(e.code, e.getMessage());
        }
        String subject = o == null ? "余额充值" : "代驾费 " + o.id;
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        if (type == 1) {
            r.addProperty("body", "out_trade_no=" + trade + "&total_fee=" + fen / 100.0 + "&subject=" + subject);
        } else {
            String nonce = Store.md5Hex(trade).substring(0, 16);
            r.addProperty("appid", "local-pay");
            r.addProperty("partnerId", "local-partner");
            r.addProperty("prepayId", "prepay-" + trade);
            r.addProperty("packageStr", "Sign=WXPay");
            r.addProperty("nonceStr", nonce);
            r.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("sign", Store.md5Hex(trade + fen + type));
        }
        return Api.Reply.ok(r);
    }
}
