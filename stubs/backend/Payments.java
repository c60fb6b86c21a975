// Replacement for the product's backend, which can't be reached here: money and what follows a
// trip. The balance (taken at the bill for orders paid through the account, balance pay, redeem
// codes from redeem_codes.json), pay trades per channel (Alipay, WeChat, QQ wallet, CMB: recorded
// unpaid; nothing here confirms one, as the pay services that would are not reachable), payment
// records, the bill's pay detail, comments, complaints, the coupon lists at the bill, recharge
// offers, and the customer's order list with deleting finished orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Api.Reply;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Payments {

    /** Pay channels (PayType of an order, paymentType of a trade). */
    static final int ALIPAY = 1;
    static final int WECHAT = 2;
    static final int QQ = 4;
    static final int CMB = 5;
    static final int BALANCE = 9;

    /** Orders listed per page (OrderList.aspx, CustomerRechargeList.aspx). */
    static final int PAGE_SIZE = 10;

    /** Recharge offers: yuan paid, yuan given on top. */
    static final int[][] RECHARGE_TIERS = {{100, 0}, {200, 10}, {500, 50}, {1000, 150}};

    /** A pay order opened with a pay channel; only the channel's confirmation would make it paid. */
    static final class Trade {
        String id;
        int channel;
        String customerId;
        String orderId;            // null for a recharge of the balance
        long fen;
        long createdAt;
        boolean paid;
    }

    /** A line of the customer's spending and income (written by payments that took place). */
    static final class Record {
        String customerId;
        long fen;
        boolean income;
        int rechargeType;          // the channel; BALANCE for money taken from the balance
        String title;
        long at;
    }

    static final class Complaint {
        String orderId;
        String customerId;
        String ucode;
        int type;
        String content;
        long at;
    }

    /** A code from redeem_codes.json: a balance card (value in yuan) or a coupon. */
    static final class RedeemCode {
        String code;
        boolean balance;
        int couponType;
        String value;
        String remark;
        String useRemark;
        int days;
        String redeemedBy;
    }

    private final Store store;
    private final Api api;
    private final Orders orders;
    private final List<Trade> trades = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private final Map<String, RedeemCode> codes = new LinkedHashMap<>();
    private int nextTrade = 1;

    Payments(Store store, Api api, Orders orders) {
        this.store = store;
        this.api = api;
        this.orders = orders;
        loadCodes();
    }

    // ---- the balance -----------------------------------------------------------------------

    /**
     * At the bill of an order paid through the account: the balance pays what it can of what is
     * owed, the rest is left to pay online; when nothing is left the order is paid (state 26).
     * An order the passenger pays in cash to the driver is left as it is.
     */
    void settle(Orders.Order o) {
        Store.User u = store.findUser(o.customerId, null);
        synchronized (orders) {
            if (!o.useBalance || o.payState == 1 || u == null) {
                return;
            }
            long owed = fen(o.cashAmount);
            long take;
            synchronized (store) {
                take = Math.min(Math.max(0, u.balanceFen), owed);
                u.balanceFen -= take;
            }
            if (take > 0) {
                o.billBalance = yuan(fen(o.billBalance) + take);
                o.balanceAmount = yuan(fen(o.balanceAmount) + take);
                o.cashAmount = yuan(owed - take);
                record(o.customerId, take, false, BALANCE, o.address);
            }
            if (take == owed) {
                paid(o, BALANCE);
            }
        }
    }

    /**
     * Pays what an order still owes from the customer's balance. Returns null when paid, else the
     * refusal (not the customer's order, nothing owed, balance too low).
     */
    String payByBalance(Orders.Order o, Store.User u) {
        if (o == null || u == null || !u.customerId.equals(o.customerId)) {
            return "订单不存在";
        }
        synchronized (orders) {
            if (o.payState == 1 || o.state == Orders.PAID || o.state == Orders.DONE) {
                return "订单已支付";
            }
            if (o.state != Orders.UNPAID) {
                return o.state >= Orders.CANCELLED ? "订单已取消" : "行程尚未结束，暂不能支付";
            }
            long owed = fen(o.cashAmount);
            synchronized (store) {
                if (u.balanceFen < owed) {
                    return "余额不足，请先充值或选择其他支付方式";
                }
                u.balanceFen -= owed;
            }
            o.billBalance = yuan(fen(o.billBalance) + owed);
            o.balanceAmount = yuan(fen(o.balanceAmount) + owed);
            o.cashAmount = 0;
            if (owed > 0) {
                record(o.customerId, owed, false, BALANCE, o.address);
            }
            paid(o, BALANCE);
            return null;
        }
    }

    private void paid(Orders.Order o, int channel) {
        o.payState = 1;
        o.payType = channel;
        o.paidAt = System.currentTimeMillis();
        orders.setState(o, Orders.PAID);
    }

    /** Adds yuan to the balance with an income record (a recharge that took place, a balance card). */
    void credit(Store.User u, long fen, int rechargeType, String title) {
        synchronized (store) {
            u.balanceFen += fen;
        }
        record(u.customerId, fen, true, rechargeType, title);
    }

    /** Writes a spending (or income) line of the customer's records. */
    synchronized void record(String customerId, long fen, boolean income, int rechargeType, String title) {
        Record r = new Record();
        r.customerId = customerId;
        r.fen = fen;
        r.income = income;
        r.rechargeType = rechargeType;
        r.title = title == null || title.isEmpty() ? (income ? "账户充值" : "代驾消费") : title;
        r.at = System.currentTimeMillis();
        records.add(r);
    }

    /** The customer's records, newest first. */
    synchronized List<Record> records(String customerId) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (r.customerId.equals(customerId)) {
                out.add(r);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /**
     * payApi (and customerApi) payByBalance, the balance pay of the later client generation:
     * orderId with customerId or cellPhone. {success:true}, else the refusal.
     */
    Reply balancePay(JsonObject d) {
        Store.User u = store.findUser(str(d, "customerId"), str(d, "cellPhone"));
        String err = payByBalance(orders.get(str(d, "orderId")), u);
        return err != null ? Reply.fail(Api.BAD_REQUEST, err) : success();
    }

    // ---- pay trades ------------------------------------------------------------------------

    /**
     * Opens an unpaid pay order with a channel: for an order (what it still owes, or its unpaid
     * bonus while it waits in state 14) or, without an order, a recharge of the balance.
     */
    Trade open(int channel, Store.User u, Orders.Order o, long fen) throws Orders.Refused {
        if (u == null) {
            throw new Orders.Refused(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        if (fen <= 0) {
            throw new Orders.Refused(Api.BAD_REQUEST, "支付金额不正确");
        }
        synchronized (orders) {
            if (o != null) {
                if (!u.customerId.equals(o.customerId)) {
                    throw new Orders.Refused(Api.NOT_FOUND, "订单不存在");
                }
                if (o.payState == 1 || o.state == Orders.PAID || o.state == Orders.DONE) {
                    throw new Orders.Refused(Api.BAD_REQUEST, "订单已支付");
                }
                if (o.state >= Orders.CANCELLED) {
                    throw new Orders.Refused(Api.BAD_REQUEST, "订单已取消");
                }
                if (o.state != Orders.UNPAID && o.state != Orders.PAY_BONUS) {
                    throw new Orders.Refused(Api.BAD_REQUEST, "行程尚未结束，暂不能支付");
                }
            }
        }
        Trade t = new Trade();
        synchronized (this) {
            t.id = String.format(Locale.ROOT, "T%s%04d", o == null ? "R" + u.customerId : o.id, nextTrade++);
            t.channel = channel;
            t.customerId = u.customerId;
            t.orderId = o == null ? null : o.id;
            t.fen = fen;
            t.createdAt = System.currentTimeMillis();
            trades.add(t);
        }
        return t;
    }

    synchronized List<Trade> trades(String customerId) {
        List<Trade> out = new ArrayList<>();
        for (Trade t : trades) {
            if (t.customerId.equals(customerId)) {
                out.add(t);
            }
        }
        return out;
    }

    private Reply opened(int channel, Store.User u, String orderId, long fen, java.util.function.Function<Trade, JsonElement> reply) {
        Orders.Order o = null;
        if (orderId != null) {
            o = orders.get(orderId);
            if (o == null) {
                return Reply.fail(Api.NOT_FOUND, "订单不存在");
            }
        }
        try {
            return Reply.ok(reply.apply(open(channel, u, o, fen)));
        } catch (Orders.Refused e) {
            return Reply.fail(e.code, e.getMessage());
        }
    }

    /**
     * /v2/Customer/CustomerRecharge.ashx (PayRequest, AliPayRequest): CustomerId, Amount (yuan),
     * OrderId with SubRechargeType 1 to pay an order, RechargeType (1 Alipay). Opens an Alipay pay
     * order and replies {ParamValue}, the order string the Alipay SDK takes.
     */
    Reply rechargeV2(JsonObject p) {
        Store.User u = store.findUser(str(p, "CustomerId", "customerId"), null);
        String orderId = (int) Api.num(p, 0, "SubRechargeType") == 1 ? str(p, "OrderId") : null;
        long fen = Math.round(Api.num(p, 0, "Amount") * 100);
        return opened(ALIPAY, u, orderId, fen, t -> {
            JsonObject r = new JsonObject();
            r.addProperty("ParamValue", "out_trade_no=\"" + t.id + "\"&subject=\"" + (t.orderId == null ? "账户充值" : "代驾费")
                    + "\"&total_fee=\"" + yuan(t.fen) + "\"");
            return r;
        });
    }

    /**
     * customerApi and payApi weixinPay (WXPayRequest, WeiXinPayRequest): orderId, customerId,
     * amount (yuan), subRechargeType, rechargeType 2. Opens a WeChat pay order (a recharge without
     * orderId) and replies the fields the WeChat SDK's pay request takes.
     */
    Reply weixinPay(JsonObject d) {
        Store.User u = store.findUser(str(d, "customerId"), str(d, "cellPhone"));
        long fen = Math.round(Api.num(d, 0, "amount") * 100);
        return opened(WECHAT, u, str(d, "orderId"), fen, this::tradeParams);
    }

    /**
     * payApi createOrder (QQPayRequest, PaywayInfoRequest, QqPayRequest): orderId, customerId,
     * cellPhone, paymentType (1 Alipay, 2 WeChat, 4 QQ wallet), requestAmount (fen), tradeFrom,
     * ucode. Opens a pay order for the order and replies what each pay SDK takes.
     */
    Reply createPayOrder(JsonObject d) {
        int type = (int) Api.num(d, 0, "paymentType");
        if (type != ALIPAY && type != WECHAT && type != QQ) {
            return Reply.fail(Api.BAD_REQUEST, "不支持的支付方式");
        }
        Store.User u = store.findUser(str(d, "customerId"), str(d, "cellPhone"));
        String orderId = str(d, "orderId");
        if (orderId == null) {
            return Reply.fail(Api.NOT_FOUND, "订单不存在");
        }
        return opened(type, u, orderId, (long) Api.num(d, 0, "requestAmount"), this::tradeParams);
    }

    private JsonObject tradeParams(Trade t) {
        long now = t.createdAt;
        String nonce = Store.md5Hex(t.id).substring(0, 16);
        JsonObject r = new JsonObject();
        r.addProperty("tradeno", t.id);
        r.addProperty("orderId", t.id);
        r.addProperty("appid", "local-pay");
        r.addProperty("partnerid", "local-partner");
        r.addProperty("prepayid", "prepay-" + t.id);
        r.addProperty("package", "Sign=WXPay");
        r.addProperty("noncestr", nonce);
        r.addProperty("timestamp", String.valueOf(now / 1000));
        r.addProperty("sign", Store.md5Hex(t.id + t.fen + t.channel));
        r.addProperty("tokenId", "token-" + t.id);
        r.addProperty("nonce", now);
        r.addProperty("clientSig", Store.md5Hex(nonce));
        r.addProperty("clientSigType", "md5");
        return r;
    }

    /**
     * payApi (ZSYHPayDetailRequest) and customerApi (ZsyhPayRequest) cmbPayIntl: orderId,
     * customerId. Opens a CMB pay order for what the order owes and replies {code:1, msg, body}
     * with the bank's pay page (served here as a stand-in page); {code:0, msg} when it can't.
     */
    Reply cmbPayIntl(JsonObject d) {
        Store.User u = store.findUser(str(d, "customerId"), str(d, "cellPhone"));
        Orders.Order o = orders.get(str(d, "orderId"));
        JsonObject r = new JsonObject();
        try {
            if (o == null) {
                throw new Orders.Refused(Api.NOT_FOUND, "订单不存在");
            }
            Trade t = open(CMB, u, o, fen(o.state == Orders.PAY_BONUS ? o.bonus - o.bonusPaid : o.cashAmount));
            r.addProperty("code", 1);
            r.addProperty("msg", "");
            r.addProperty("body", api.pageUrl("cmbpay?trade=" + t.id));
        } catch (Orders.Refused e) {
            r.addProperty("code", 0);
            r.addProperty("msg", e.getMessage());
            r.addProperty("body", "");
        }
        return Reply.ok(r);
    }

    /**
     * The CMB pay page of a trade (stand-in for the bank's page, which can't be reached): it shows
     * the amount and takes no payment; its link back leads to cmbpay/goback/merchant, which the
     * app's page client closes on.
     */
    String page(String name, String query) {
        if (name.startsWith("cmbpay/goback/merchant")) {
            return html("返回商户", "<p>未完成支付</p>");
        }
        if (!name.equals("cmbpay")) {
            return null;
        }
        String id = queryParam(query, "trade");
        Trade found = null;
        synchronized (this) {
            for (Trade t : trades) {
                if (t.id.equals(id) && t.channel == CMB) {
                    found = t;
                }
            }
        }
        if (found == null) {
            return html("招商银行一网通支付", "<p>支付订单不存在</p>");
        }
        return html("招商银行一网通支付", "<p>订单号：" + found.id + "</p><p>支付金额：" + yuan(found.fen)
                + "元</p><p>本地替代页面：银行服务不可用，无法完成支付。</p><a href=\"" + api.pageUrl("cmbpay/goback/merchant")
                + "\">返回商户</a>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    // ---- the bill --------------------------------------------------------------------------

    /**
     * customerApi getPaymentDeduction: type. The money each pay way takes off ([{type, money,
     * name}]); no pay way has such an offer here, so the list is empty.
     */
    Reply paymentDeduction(JsonObject d) {
        return Reply.ok(new JsonArray());
    }

    /**
     * customerApi getPaymentDetails: cellPhone, orderId, discountCode. Puts the coupon on the
     * unpaid order (as useDiscount does; an empty code takes it off) and replies {actualPrice,
     * money, discountType}: what is left to pay, the coupon's face value and its type.
     */
    Reply paymentDetails(JsonObject d) {
        Reply r = orders.useDiscount(d);
        if (!r.ok) {
            return r;
        }
        Orders.Order o = orders.get(str(d, "orderId"));
        JsonObject out = new JsonObject();
        synchronized (orders) {
            out.addProperty("actualPrice", o.cashAmount);
            out.addProperty("money", o.couponCode == null ? 0 : number(o.couponMoney));
            out.addProperty("discountType", o.couponType);
        }
        return Reply.ok(out);
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- comments and complaints -----------------------------------------------------------

    /**
     * Rates the driver of a finished order: 1 to 5 stars, text, tags and the impression digits.
     * The order must be paid (or left to cash with the driver); a rated order is completed (state
     * 30). Returns null, else the refusal.
     */
    String comment(Orders.Order o, Store.User u, int evaluate, String text, String tags, int impressGrade) {
        if (o == null || u == null || !u.customerId.equals(o.customerId)) {
            return "订单不存在";
        }
        if (evaluate < 1 || evaluate > 5) {
            return "请为司机评分";
        }
        synchronized (orders) {
            if (o.commented) {
                return "该订单已评价";
            }
            boolean cash = o.state == Orders.UNPAID && !o.useBalance;
            if (o.state != Orders.PAID && o.state != Orders.DONE && !cash) {
                return o.state == Orders.UNPAID ? "请先支付订单再评价" : "订单尚未结束，暂不能评价";
            }
            o.commented = true;
            o.evaluate = evaluate;
            o.comment = text == null ? "" : text.trim();
            o.evaluationTags = tags == null ? "" : tags;
            o.impressGrade = impressGrade;
            if (o.state != Orders.DONE) {
                orders.setState(o, Orders.DONE);
            }
        }
        return null;
    }

    /**
     * /v2/Customer/SubmitComment.ashx (DrvNewPinlunRequest): OrderId, Mobile, UCode, Evaluate,
     * ImpressGrade, msg. TongYong reply.
     */
    Reply commentV2(JsonObject p) {
        String err = comment(orders.get(str(p, "OrderId")), store.findUser(null, str(p, "Mobile")),
                (int) Api.num(p, 0, "Evaluate"), str(p, "msg"), null, (int) Api.num(p, 0, "ImpressGrade"));
        return err != null ? Reply.fail(Api.BAD_REQUEST, err) : Reply.ok("评价成功");
    }

    /**
     * customerApi customerComment (OrderCommentRequest, CustomerCommentData): cellPhone, orderId,
     * ucode, evaluate, impressGrade, comment, evaluationTags. {success:true}.
     */
    Reply customerComment(JsonObject d) {
        String err = comment(orders.get(str(d, "orderId")), store.findUser(null, str(d, "cellPhone")),
                (int) Api.num(d, 0, "evaluate"), str(d, "comment"), str(d, "evaluationTags"),
                (int) Api.num(d, 0, "impressGrade"));
        return err != null ? Reply.fail(Api.BAD_REQUEST, err) : success();
    }

    /**
     * A complaint about the driver of the customer's order: a reason type (1 to 4) or text; one
     * per order. Returns null, else the refusal.
     */
    String complain(Orders.Order o, Store.User u, int type, String content) {
        if (o == null || u == null || !u.customerId.equals(o.customerId) || o.driverUcode == null) {
            return "订单不存在";
        }
        if (type <= 0 && (content == null || content.trim().isEmpty())) {
            return "请选择投诉原因";
        }
        synchronized (orders) {
            if (o.complained) {
                return "您已投诉过该订单";
            }
            o.complained = true;
        }
        Complaint c = new Complaint();
        c.orderId = o.id;
        c.customerId = u.customerId;
        c.ucode = o.driverUcode;
        c.type = type;
        c.content = content == null ? "" : content.trim();
        c.at = System.currentTimeMillis();
        synchronized (this) {
            complaints.add(c);
        }
        return null;
    }

    synchronized List<Complaint> complaints(String orderId) {
        List<Complaint> out = new ArrayList<>();
        for (Complaint c : complaints) {
            if (c.orderId.equals(orderId)) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * /v2/Order/OrderComplaint.aspx (DrvComplainRequest): OrderId, CustomerId, Ucode,
     * ComplaintType, ComplaintContent. TongYong reply.
     */
    Reply complainV2(JsonObject p) {
        String err = complain(orders.get(str(p, "OrderId")), store.findUser(str(p, "CustomerId"), null),
                (int) Api.num(p, 0, "ComplaintType"), str(p, "ComplaintContent"));
        return err != null ? Reply.fail(Api.BAD_REQUEST, err) : Reply.ok("投诉成功");
    }

    // ---- coupons and redeem codes ----------------------------------------------------------

    static JsonObject couponJson(Store.Coupon c) {
        JsonObject o = new JsonObject();
        o.addProperty("discountCode", c.code);
        o.addProperty("discountType", c.type);
        o.addProperty("money", c.money);
        o.addProperty("expiredDate", c.expires.format(Store.DAY));
        o.addProperty("remark", c.remark);
        o.addProperty("useRemark", c.useRemark);
        return o;
    }

    /**
     * customerApi getVisibleDiscount / getVisibleDiscount_v61: cellPhone, orderId (showType,
     * cityId). {discount: the coupon on the order or null, listDiscount: the customer's unused
     * coupons, count}.
     */
    Reply visibleDiscount(JsonObject d) {
        Store.User u = store.findUser(null, str(d, "cellPhone"));
        if (u == null) {
            return Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        Orders.Order o = orders.get(str(d, "orderId"));
        JsonObject r = new JsonObject();
        synchronized (orders) {
            r.add("discount", o != null && u.customerId.equals(o.customerId) && o.coupon != null
                    ? couponJson(o.coupon) : null);
        }
        JsonArray list = new JsonArray();
        List<Store.Coupon> unused = store.unusedCoupons(u);
        unused.forEach(c -> list.add(couponJson(c)));
        r.add("listDiscount", list);
        r.addProperty("count", unused.size());
        return Reply.ok(r);
    }

    /**
     * Redeems a code from the server's data for the customer, once: a balance card adds its value
     * to the balance, a coupon code gives the customer that coupon. Returns the coupon given, or
     * null for a balance card.
     */
    Store.Coupon redeem(Store.User u, String code) throws Orders.Refused {
        if (u == null) {
            throw new Orders.Refused(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        if (code == null || code.trim().isEmpty()) {
            throw new Orders.Refused(Api.BAD_REQUEST, "请输入兑换码");
        }
        RedeemCode c = codes.get(Api.lower(code.trim()));
        if (c == null) {
            throw new Orders.Refused(Api.BAD_REQUEST, "优惠码无效或已使用");
        }
        synchronized (this) {
            if (c.redeemedBy != null) {
                throw new Orders.Refused(Api.BAD_REQUEST, "该兑换码已被使用");
            }
            c.redeemedBy = u.customerId;
        }
        if (c.balance) {
            credit(u, fen(number(c.value)), 0, c.remark.isEmpty() ? "充值卡充值" : c.remark);
            return null;
        }
        return store.addCoupon(u, c.couponType, c.value, c.remark, c.useRemark, c.days);
    }

    /**
     * /v2/Discount/SetDiscount.ashx (DepositRequest): DisCountNo, cellphone. A redeem code is
     * redeemed; else a code of one of the customer's unused coupons is checked (the order screen
     * takes a coupon this way). Replies {Code, Parvalue}: the coupon code (the card's code for a
     * balance card) and its face value.
     */
    Reply setDiscountV2(JsonObject p) {
        Store.User u = store.findUser(null, str(p, "cellphone", "Cellphone"));
        String code = str(p, "DisCountNo");
        if (u != null && code != null && !codes.containsKey(Api.lower(code))) {
            for (Store.Coupon c : store.unusedCoupons(u)) {
                if (c.code.equalsIgnoreCase(code)) {
                    return codeReply(c.code, c.money);
                }
            }
        }
        try {
            Store.Coupon c = redeem(u, code);
            return c == null ? codeReply(code.trim(), codes.get(Api.lower(code.trim())).value) : codeReply(c.code, c.money);
        } catch (Orders.Refused e) {
            return Reply.fail(e.code, e.getMessage());
        }
    }

    private static Reply codeReply(String code, String value) {
        JsonObject r = new JsonObject();
        r.addProperty("Code", code);
        r.addProperty("Parvalue", value);
        return Reply.ok(r);
    }

    /** customerApi useRedeemCode (UseRedeemCodeRequest): cellPhone, discountCode. {success:true}. */
    Reply useRedeemCode(JsonObject d) {
        try {
            redeem(store.findUser(null, str(d, "cellPhone")), str(d, "discountCode"));
            return success();
        } catch (Orders.Refused e) {
            return Reply.fail(e.code, e.getMessage());
        }
    }

    // ---- recharge --------------------------------------------------------------------------

    /**
     * customerApi getActivityRecharge (RechargerRequest): type. The recharge offers:
     * {remark, activityId, isDisOtherMoney, arrList:[{amount (fen), amoutId, amountName}]}.
     */
    Reply activityRecharge(JsonObject d) {
        JsonArray arr = new JsonArray();
        for (int i = 0; i < RECHARGE_TIERS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("amount", RECHARGE_TIERS[i][0] * 100);
            o.addProperty("amoutId", String.valueOf(i + 1));
            o.addProperty("amountName", RECHARGE_TIERS[i][1] > 0 ? "充" + RECHARGE_TIERS[i][0] + "送" + RECHARGE_TIERS[i][1]
                    : RECHARGE_TIERS[i][0] + "元");
            o.addProperty("activityId", "1");
            o.addProperty("remark", "");
            arr.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("remark", "充200送10元，充500送50元，充1000送150元");
        r.addProperty("activityId", 1);
        r.addProperty("isDisOtherMoney", true);
        r.add("arrList", arr);
        return Reply.ok(r);
    }

    /** /v2/Customer/RechargeList.ashx (PayListRequest): ParamValue. {RechargeList:[{Amount, AmountGiven}]} in yuan. */
    Reply rechargeListV2(JsonObject p) {
        JsonArray arr = new JsonArray();
        for (int[] t : RECHARGE_TIERS) {
            JsonObject o = new JsonObject();
            o.addProperty("Amount", t[0]);
            o.addProperty("AmountGiven", t[1]);
            arr.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("RechargeList", arr);
        return Reply.ok(r);
    }

    /**
     * /v2/Customer/CustomerRechargeList.aspx (MyPayRequest): ParamValue (customer id), pageIndex
     * (from 1). The customer's records, newest first: {OrderList:[{Amount, BeginAddress,
     * create_time_string, PaymentType (1 income, 2 spending), RechargeType, IsEmpty}], OrderCount}.
     */
    Reply payRecordsV2(JsonObject p) {
        Store.User u = store.findUser(str(p, "ParamValue", "CustomerId"), null);
        if (u == null) {
            return Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        List<Record> all = records(u.customerId);
        JsonArray arr = new JsonArray();
        for (Record r : page(all, (int) Api.num(p, 1, "pageIndex"))) {
            JsonObject o = new JsonObject();
            o.addProperty("Amount", String.valueOf(yuan(r.fen)));
            o.addProperty("BeginAddress", r.title);
            o.addProperty("create_time_string", Orders.stamp(r.at));
            o.addProperty("PaymentType", r.income ? 1 : 2);
            o.addProperty("RechargeType", r.rechargeType);
            o.addProperty("IsEmpty", false);
            arr.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("OrderList", arr);
        out.addProperty("OrderCount", all.size());
        return Reply.ok(out);
    }

    // ---- the customer's orders -------------------------------------------------------------

    private static <T> List<T> page(List<T> all, int pageIndex) {
        int from = Math.max(0, pageIndex - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** The customer's orders that are not deleted, newest first. */
    List<Orders.Order> ordersOf(String customerId) {
        List<Orders.Order> out = new ArrayList<>();
        for (Orders.Order o : orders.all()) {
            if (o.customerId.equals(customerId) && !o.deleted) {
                out.add(o);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /**
     * /v2/Order/OrderList.aspx (MyOrderRequest): ParamValue (customer id), pageIndex (from 1).
     * {OrderList:[{Orderid, SSMoney, State, BeginAddress, IsComment, create_time_string,
     * create_time, IsEmpty, isChoose}], OrderCount}.
     */
    Reply orderListV2(JsonObject p) {
        Store.User u = store.findUser(str(p, "ParamValue", "CustomerId"), null);
        if (u == null) {
            return Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        List<Orders.Order> all = ordersOf(u.customerId);
        JsonArray arr = new JsonArray();
        synchronized (orders) {
            for (Orders.Order o : page(all, (int) Api.num(p, 1, "pageIndex"))) {
                JsonObject e = new JsonObject();
                e.addProperty("Orderid", o.id);
                e.addProperty("SSMoney", o.ssMoney);
                e.addProperty("State", o.state);
                e.addProperty("BeginAddress", o.address);
                e.addProperty("IsComment", o.commented);
                e.addProperty("create_time_string", Orders.stamp(o.createdAt));
                e.addProperty("create_time", Orders.stamp(o.createdAt));
                e.addProperty("IsEmpty", false);
                e.addProperty("isChoose", false);
                arr.add(e);
            }
        }
        JsonObject r = new JsonObject();
        r.add("OrderList", arr);
        r.addProperty("OrderCount", all.size());
        return Reply.ok(r);
    }

    /**
     * customerApi deleteOrder (DeleteOrderRequest): orderIds ("id1,id2"). Removes finished orders
     * (completed or cancelled) from the customer's list; an unknown or unfinished one refuses the
     * whole call. {delete:true}.
     */
    Reply deleteOrder(JsonObject d) {
        String ids = str(d, "orderIds");
        if (ids == null) {
            return Reply.fail(Api.BAD_REQUEST, "请选择需要删除的订单");
        }
        List<Orders.Order> found = new ArrayList<>();
        synchronized (orders) {
            for (String id : ids.split("[,;]")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                Orders.Order o = orders.get(id);
                if (o == null || o.deleted) {
                    return Reply.fail(Api.NOT_FOUND, "订单不存在");
                }
                if (o.state < Orders.DONE) {
                    return Reply.fail(Api.BAD_REQUEST, "服务中的订单不能删除");
                }
                found.add(o);
            }
            found.forEach(o -> o.deleted = true);
        }
        JsonObject r = new JsonObject();
        r.addProperty("delete", !found.isEmpty());
        return Reply.ok(r);
    }

    private static String str(JsonObject o, String... keys) {
        return Api.str(o, keys);
    }

    private static long fen(double yuan) {
        return Math.round(yuan * 100);
    }

    static double yuan(long fen) {
        return fen / 100.0;
    }

    private static Reply success() {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return Reply.ok(r);
    }

    private static String queryParam(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private void loadCodes() {
        for (JsonElement e : Store.readJson("redeem_codes.json").getAsJsonObject().getAsJsonArray("codes")) {
            JsonObject o = e.getAsJsonObject();
            RedeemCode c = new RedeemCode();
            c.code = o.get("code").getAsString();
            c.balance = "balance".equals(o.get("kind").getAsString());
            c.couponType = o.has("type") ? o.get("type").getAsInt() : 0;
            c.value = o.get("value").getAsString();
            c.remark = o.has("remark") ? o.get("remark").getAsString() : "";
            c.useRemark = o.has("useRemark") ? o.get("useRemark").getAsString() : "";
            c.days = o.has("days") ? o.get("days").getAsInt() : 30;
            codes.put(Api.lower(c.code), c);
        }
    }
}
