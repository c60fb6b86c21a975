// Replacement for the product's backend, which can't be reached here: a small HTTP server on
// 127.0.0.1 that answers the client's /v2 (.ashx/.aspx), customerApi, payApi and upload calls from
// in-memory state, and serves the images and H5 pages its replies point at.
// Run alone: java -cp <classes>:<gson jar> backend.BackendServer [port]   (default port 8123)
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final boolean VERBOSE = Boolean.getBoolean("backend.verbose");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final Help help;
    private V2Api v2api;
    private final Orders orders;
    private final DriverSide driverSide;
    private final Payments payments;
    private final String url;
    private final Map<String, Api.Handler> v2 = new HashMap<>();
    private final Map<String, Api.Handler> customerApi = new HashMap<>();
    private final Map<String, Api.Handler> payApi = new HashMap<>();
    private Member member;

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.url = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new Store();
        this.api = new Api(store, url);
        this.help = new Help(store, api);
        this.orders = new Orders(store, api);
        this.payments = new Payments(store, api, orders);
        this.driverSide = new DriverSide(store, orders, payments);
        routes();
        seedFiles();
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            BackendServer server;
            try {
                server = new BackendServer(http, pool);
            } catch (RuntimeException e) {
                http.stop(0);
                pool.shutdownNow();
                throw e;
            }
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("backend server could not bind port " + port, e);
        }
    }

    /** "http://127.0.0.1:port". */
    public String url() {
        return url;
    }

    /** The last SMS code issued for the phone, or null. */
    public String smsCode(String phone) {
        return store.lastCode(phone);
    }

    /** Feedback and update state (feedback sent per customer). */
    public Help help() {
        return help;
    }

    /** The last device black box uploaded for the phone, or null. */
    public String blackBox(String phone) {
        return store.blackBoxOf(phone);
    }

    /** The shares the customer reported, oldest first, as "way=<shareWay> type=<shareType> <content>". */
    public java.util.List<String> shares(String customerId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Member.Share s : member.shares(customerId)) {
            out.add("way=" + s.shareWay + " type=" + s.shareType + " " + s.shareContent);
        }
        return out;
    }

    // ---- orders and the driver stand-in, for tests -----------------------------------------

    /** Marks the customer's coupons used, as if spent on earlier orders. */
    public void spendCoupons(String phone) {
        synchronized (store) {
            store.unusedCoupons(store.findUser(null, phone)).forEach(c -> c.used = true);
        }
    }

    /** The customer's balance in yuan. */
    public double balance(String phone) {
        return store.findUser(null, phone).balanceFen / 100.0;
    }

    /** Credits the customer's balance as a paid recharge would, with its income record. */
    public void recharge(String phone, int yuan) {
        payments.credit(store.findUser(null, phone), yuan * 100L, Payments.ALIPAY, "账户充值");
    }

    /** The pay orders opened for the customer, oldest first, as "<channel> <orderId or recharge> <fen> <paid|unpaid>". */
    public java.util.List<String> trades(String phone) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Payments.Trade t : payments.trades(store.findUser(null, phone).customerId)) {
            out.add(t.channel + " " + (t.orderId == null ? "recharge" : t.orderId) + " " + t.fen + " " + (t.paid ? "paid" : "unpaid"));
        }
        return out;
    }

    /** The complaints about an order, as "<type> <content>". */
    public java.util.List<String> complaints(String orderId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        payments.complaints(orderId).forEach(c -> out.add(c.type + " " + c.content));
        return out;
    }

    /** The stored order with every field the server keeps (a snapshot), or null. */
    public JsonObject order(String id) {
        synchronized (orders) {
            Orders.Order o = orders.get(id);
            return o == null ? null : GSON.toJsonTree(o).getAsJsonObject();
        }
    }

    /** Stores a new order of the customer (pickup at the default location) under the given id. */
    public void placeOrder(String phone, String id) throws Exception {
        Orders.Draft d = new Orders.Draft();
        d.phone = phone;
        d.address = "上海电影广场";
        d.lat = 31.1880;
        d.lng = 121.4360;
        orders.renumber(orders.create(d).id, id);
    }

    /** Cancels the order for its customer, as the cancel screen does; null, or the refusal. */
    public String cancelOrder(String orderId) {
        Api.Reply r = orders.cancel(orders.get(orderId), 1, null);
        return r == null ? null : r.msg;
    }

    /** The ids of all stored orders, oldest first. */
    public java.util.List<String> orderIds() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        orders.all().forEach(o -> ids.add(o.id));
        return ids;
    }

    /** Driver stand-in steps; each returns null, or the refusal it met. */
    public String driverAccepts(String orderId, String ucode) {
        return driverSide.accept(orderId, ucode);
    }

    public String driverDeparts(String orderId) {
        return driverSide.depart(orderId);
    }

    public String driverArrives(String orderId) {
        return driverSide.arrive(orderId);
    }

    public String driverStarts(String orderId) {
        return driverSide.start(orderId);
    }

    public String driverFinishes(String orderId, double km, int waitMinutes) {
        return driverSide.finish(orderId, km, waitMinutes);
    }

    /** The driver, or dispatch, cancels the order. */
    public String driverCancels(String orderId, boolean byDispatch) {
        return driverSide.cancel(orderId, byDispatch);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        BackendServer server = start(port);
        System.out.println("[backend] listening on " + server.url());
        new CountDownLatch(1).await();
    }

    // ---- routes ----------------------------------------------------------------------------

    private void routes() {
        member = new Member(store, api);
        v2api = new V2Api(store, orders, payments);
        v2.put("/common/getsmessageuplink.ashx", api::uplink);
        v2.put("/customer/sendverificationcode.aspx", api::sendCode);
        v2.put("/customer/login.ashx", api::loginV2);
        v2.put("/customer/customerinfo.ashx", api::customerInfo);
        v2.put("/common/clientversion.aspx", help::clientVersion);
        v2.put("/common/isopencity.aspx", api::isOpenCity);
        v2.put("/discount/getdiscountlistbycellphone.ashx", api::couponsV2);
        v2.put("/discount/discountdetail.ashx", member::shareRules);
        v2.put("/customer/customerfeedback.aspx", help::feedback);
        v2.put("/common/cityprice.aspx", orders::cityPriceV2);
        v2.put("/order/createorder.ashx", orders::createOrderV2);
        v2.put("/order/createmultipleorder.ashx", orders::createMultipleV2);
        v2.put("/order/getorderstatus.ashx", orders::orderStatusV2);
        v2.put("/order/orderdetail.ashx", orders::orderDetailV2);
        v2.put("/order/orderdetailmulite.ashx", orders::orderDetailMuliteV2);
        v2.put("/order/cancelorder.ashx", orders::cancelOrderV2);
        v2.put("/order/cancelbookingorder.ashx", orders::cancelOrderV2);
        v2.put("/discount/setdiscount.ashx", payments::setDiscountV2);
        v2.put("/driver/getremoteprice.ashx", orders::remotePriceV2);
        v2.put("/customer/customerrewards.ashx", orders::customerRewardsV2);
        v2.put("/driver/getneardriverlist.ashx", api::nearDriversV2);
        v2.put("/customer/customerrecharge.ashx", payments::rechargeV2);
        v2.put("/customer/submitcomment.ashx", payments::commentV2);
        v2.put("/order/ordercomplaint.aspx", payments::complainV2);
        v2.put("/order/orderlist.aspx", payments::orderListV2);
        v2.put("/customer/customerrechargelist.aspx", payments::payRecordsV2);
        v2.put("/customer/rechargelist.ashx", payments::rechargeListV2);
        v2.put("/driver/drivercomment.ashx", v2api::driverCommentsV2);

        customerApi.put("userLogin", api::loginC);
        customerApi.put("getCommonAddress", api::addresses);
        customerApi.put("addCommonAddress", api::addAddress);
        customerApi.put("appActivate", api::activate);
        customerApi.put("uploadBlackBox", api::blackBox);
        customerApi.put("getCustomerVersion", help::customerVersion);
        customerApi.put("getNearDriverList", api::nearDrivers);
        customerApi.put("queryCityPrice", api::cityPrice);
        customerApi.put("queryCityBanner", api::cityBanner);
        customerApi.put("getAdvertisementConfig", api::ads);
        customerApi.put("getUnusedDiscount", api::unusedCoupons);
        customerApi.put("getUtilUrl", api::utilUrls);
        customerApi.put("getRewardAmountConfig_v57", api::rewardAmount);
        customerApi.put("getMemberInfo", member::memberInfo);
        customerApi.put("getIWelfareConfig", member::welfare);
        customerApi.put("addShareLog", member::addShareLog);
        customerApi.put("isOpenCity", v2api::isOpenCity);
        customerApi.put("getAdjustPriceList", v2api::adjustPrices);
        customerApi.put("estimatedPrice", orders::estimatedPrice);
        customerApi.put("createOrder", orders::createOrder);
        customerApi.put("createOrderForOthers", orders::createOrderForOthers);
        customerApi.put("createGrabOrder_v57", orders::createGrabOrder);
        customerApi.put("getOrderDetail", orders::orderDetail);
        customerApi.put("cancelOrder", orders::cancelUnaccepted);
        customerApi.put("cancelGrabOrder", orders::cancelGrabOrder);
        customerApi.put("rewardDriver", orders::rewardDriver);
        customerApi.put("useDiscount", orders::useDiscount);
        customerApi.put("useDiscount_v61", orders::useDiscount);
        customerApi.put("getPaymentDeduction", payments::paymentDeduction);
        customerApi.put("getPaymentDetails", payments::paymentDetails);
        customerApi.put("weixinPay", payments::weixinPay);
        customerApi.put("cmbPayIntl", payments::cmbPayIntl);
        customerApi.put("payByBalance", payments::balancePay);
        customerApi.put("customerComment", payments::customerComment);
        customerApi.put("getVisibleDiscount", payments::visibleDiscount);
        customerApi.put("getVisibleDiscount_v61", payments::visibleDiscount);
        customerApi.put("useRedeemCode", payments::useRedeemCode);
        customerApi.put("getActivityRecharge", payments::activityRecharge);
        customerApi.put("deleteOrder", payments::deleteOrder);

        payApi.put("createOrder", payments::createPayOrder);
        payApi.put("weixinPay", payments::weixinPay);
        payApi.put("cmbPayIntl", payments::cmbPayIntl);
        payApi.put("payByBalance", payments::balancePay);
        customerApi.put("getCutomerPersonalInfo", v2api::personalInfo);
        customerApi.put("saveCustomerPersonalInfo", v2api::savePersonalInfo);
        customerApi.put("getCarBrandList_v61", v2api::carBrands);
        customerApi.put("getCarBrandModelList_v61", v2api::carModels);
        customerApi.put("getDriverComment", v2api::driverComments);
        customerApi.put("orderComplaint", v2api::complaint);
        customerApi.put("getPayMinusAmount", v2api::payMinusAmount);
        customerApi.put("getCustomerFeedbackList", help::feedbackList);

        payApi.put("createOnlinePayOrder", v2api::onlinePayOrder);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            String lower = Api.lower(path);
            String method = ex.getRequestMethod();
            byte[] raw = readAll(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery();
            if (VERBOSE) {
                System.out.println("[backend] " + method + " " + path + " " + body);
            }
            if (("GET".equals(method) || "HEAD".equals(method)) && lower.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (("GET".equals(method) || "HEAD".equals(method)) && lower.startsWith("/h5/")) {
                servePage(ex, path.substring("/h5/".length()), query);
            } else if (lower.startsWith("/v2/")) {
                dispatchV2(ex, path.substring(3), body, query);
            } else if (lower.equals("/customerapi") || lower.equals("/customerapi/")) {
                dispatchAction(ex, "customerApi", customerApi, body, query);
            } else if (lower.equals("/payapi") || lower.equals("/payapi/")) {
                dispatchAction(ex, "payApi", payApi, body, query);
            } else if (lower.startsWith("/driver/")) {
                envelope(ex, driverSide.http(path, formDecode(query)), 0);
            } else if (lower.equals("/clientrestful/file/upload")) {
                upload(ex, raw);
            } else {
                System.out.println("[backend] unknown route " + method + " " + path);
                envelope(ex, Api.Reply.fail(404, "接口不存在: " + path), 0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                envelope(ex, Api.Reply.fail(500, "服务器内部错误: " + t), 0);
            } catch (IOException ignored) {
                // the client has gone away
            }
        } finally {
            ex.close();
        }
    }

    /** /v2/<Module>/<Name>.ashx|.aspx with params=<json>&safecode=<md5>; success code 0. */
    private void dispatchV2(HttpExchange ex, String route, String body, String query) throws IOException {
        Api.Handler h = v2.get(Api.lower(route));
        if (h == null) {
            System.out.println("[backend] unknown route /v2" + route);
            envelope(ex, Api.Reply.fail(404, "接口不存在: /v2" + route), 0);
            return;
        }
        JsonObject params;
        try {
            params = v2Params(body, query);
        } catch (RuntimeException e) {
            envelope(ex, Api.Reply.fail(Api.BAD_REQUEST, "请求参数格式错误"), 0);
            return;
        }
        envelope(ex, h.handle(params), 0);
    }

    /** customerApi / payApi: {"action","md5","data"[,"token"]}; success code 200. */
    private void dispatchAction(HttpExchange ex, String base, Map<String, Api.Handler> routes, String body,
                                String query) throws IOException {
        String action;
        JsonObject data;
        try {
            JsonObject env;
            String b = body.trim();
            if (b.startsWith("{")) {
                env = JsonParser.parseString(b).getAsJsonObject();
            } else {
                Map<String, String> form = formDecode(b);
                formDecode(query).forEach(form::putIfAbsent);
                env = new JsonObject();
                if (form.get("action") != null) {
                    env.addProperty("action", form.get("action"));
                }
                if (form.get("data") != null && !form.get("data").isEmpty()) {
                    env.add("data", JsonParser.parseString(form.get("data")));
                }
            }
            action = Api.str(env, "action");
            JsonElement d = env.get("data");
            if (d != null && d.isJsonPrimitive() && d.getAsString().trim().startsWith("{")) {
                d = JsonParser.parseString(d.getAsString());
            }
            data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            envelope(ex, Api.Reply.fail(400, "请求格式错误"), 200);
            return;
        }
        Api.Handler h = action == null ? null : routes.get(action);
        if (h == null) {
            System.out.println("[backend] unknown action " + base + " " + action);
            envelope(ex, Api.Reply.fail(404, "接口不存在: " + base + " " + action), 200);
            return;
        }
        envelope(ex, h.handle(data), 200);
    }

    /**
     * The params JSON of a /v2 call: the raw body "params=<json>&safecode=<md5>" split at the last
     * "&safecode=" (never form-decoded); else a JSON body (its "data" when it is an envelope);
     * else "params" from a urlencoded form or the query; else the form fields themselves.
     */
    static JsonObject v2Params(String body, String query) {
        if (body.startsWith("params=")) {
            String rest = body.substring("params=".length());
            int cut = rest.lastIndexOf("&safecode=");
            String json = (cut >= 0 ? rest.substring(0, cut) : rest).trim();
            if (json.isEmpty()) {
                return new JsonObject();
            }
            if (json.startsWith("{")) {
                return JsonParser.parseString(json).getAsJsonObject();
            }
        }
        String b = body.trim();
        if (b.startsWith("{")) {
            JsonObject o = JsonParser.parseString(b).getAsJsonObject();
            return o.has("action") && o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : o;
        }
        Map<String, String> form = formDecode(b);
        formDecode(query).forEach(form::putIfAbsent);
        String p = form.get("params");
        if (p != null) {
            return p.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(p).getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        form.forEach((k, v) -> {
            if (!k.equals("safecode") && !k.equals("md5")) {
                o.addProperty(k, v);
            }
        });
        return o;
    }

    static Map<String, String> formDecode(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private void envelope(HttpExchange ex, Api.Reply r, int successCode) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("IsSuccess", r.ok);
        env.addProperty("ErrorCode", r.code != null ? r.code : (r.ok ? successCode : Api.BAD_REQUEST));
        env.addProperty("ErrorMsg", r.msg == null ? "" : r.msg);
        env.add("Result", r.result == null ? JsonNull.INSTANCE : r.result);
        if (r.top != null) {
            r.top.entrySet().forEach(e -> env.add(e.getKey(), e.getValue()));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    // ---- upload and files ------------------------------------------------------------------

    /**
     * /clientRestful/file/upload (scenarios, param, md5 in the query): stores the "file" part of a
     * multipart body, or the raw body, and replies raw {"code":0,"body":"<url>"}.
     */
    private void upload(HttpExchange ex, byte[] raw) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] data = raw;
        String fileName = null;
        String partType = type;
        if (type != null && Api.lower(type).startsWith("multipart/")) {
            Part part = filePart(raw, type);
            if (part != null) {
                fileName = part.fileName;
                partType = part.type;
                data = part.data;
            }
        }
        JsonObject reply = new JsonObject();
        if (data.length == 0) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "文件为空");
            reply.addProperty("body", "");
        } else {
            String name = store.newUploadName(extension(fileName, partType, data));
            store.putFile(name, data, contentType(name));
            reply.addProperty("code", 0);
            reply.addProperty("msg", "");
            reply.addProperty("body", api.fileUrl(name));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static final class Part {
        final String fileName;
        final String type;
        final byte[] data;

        Part(String fileName, String type, byte[] data) {
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    /** The "file" part of a multipart body, else its first part with a body. */
    private static Part filePart(byte[] raw, String type) {
        int bi = Api.lower(type).indexOf("boundary=");
        if (bi < 0) {
            return null;
        }
        String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Part first = null;
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(raw, delim, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headEnd + 4, next - 2);
            byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, dataEnd);
            String name = headerParam(head, "name");
            String file = headerParam(head, "filename");
            String ct = null;
            for (String line : head.split("\r\n")) {
                if (Api.lower(line).startsWith("content-type:")) {
                    ct = line.substring(13).trim();
                }
            }
            Part part = new Part(file, ct, data);
            if ("file".equals(name)) {
                return part;
            }
            if (first == null && (file != null || data.length > 0)) {
                first = part;
            }
            pos = next;
        }
        return first;
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String extension(String fileName, String type, byte[] data) {
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            String ext = Api.lower(fileName.substring(fileName.lastIndexOf('.')));
            if (ext.matches("\\.[a-z0-9]{1,5}")) {
                return ext;
            }
        }
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return ".png";
        }
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (type != null && Api.lower(type).contains("png")) {
            return ".png";
        }
        return ".jpg";
    }

    private static String contentType(String name) {
        String n = Api.lower(name);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Store.StoredFile f = store.file(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (f == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, f.type, f.data);
        }
    }

    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        String[][] p = {{"protocol.html", "代驾服务协议"}, {"business.html", "企业代驾"},
            {"share.html", "推荐有礼"}, {"credit-mall.html", "积分商城"}, {"car-info.html", "我的爱车"},
            {"discount-rule.html", "优惠券使用规则"}, {"recruit.html", "司机招募"},
            {"enterprise.html", "企业服务"}, {"invoice-instruction.html", "发票说明"},
            {"invoice.html", "开具发票"}, {"member-level.html", "会员等级"}, {"member-rule.html", "会员规则"},
            {"price.html", "价格说明"}, {"xybl.html", "服务协议"}, {"download.html", "下载最新版本"},
            {"ad_member.html", "会员专享活动"}, {"ad_invite.html", "推荐有礼"},
            {"ad_welcome.html", "欢迎使用代驾"}, {"ad_newuser.html", "新用户首单立减"}};
        for (String[] e : p) {
            PAGES.put(e[0], e[1]);
        }
    }

    private void servePage(HttpExchange ex, String name, String query) throws IOException {
        String page = member.page(name, query);
        if (page == null) {
            page = payments.page(name, query);
        }
        if (page != null) {
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = PAGES.get(name);
        if (title == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + title + "（本地替代页面）</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- generated images ------------------------------------------------------------------

    private void seedFiles() {
        int[] palette = {0x3f7fbf, 0xbf7f3f, 0x3fbf7f, 0x7f3fbf, 0xbf3f5f, 0x5f9f3f};
        int i = 0;
        for (Store.Driver d : store.drivers) {
            store.putFile("driver_" + d.ucode + ".png", png(96, 96, palette[i++ % palette.length], 0xffffff), "image/png");
        }
        store.putFile("driver_icon_0.png", png(48, 48, 0x2a8cff, 0xffffff), "image/png");
        store.putFile("driver_icon_1.png", png(48, 48, 0xe0a800, 0xffffff), "image/png");
        store.putFile("banner_0_gray.png", png(64, 64, 0x9a9a9a, 0xffffff), "image/png");
        store.putFile("banner_0_high.png", png(64, 64, 0x2a8cff, 0xffffff), "image/png");
        store.putFile("banner_1_gray.png", png(64, 64, 0xb0b0b0, 0xffffff), "image/png");
        store.putFile("banner_1_high.png", png(64, 64, 0xe0a800, 0xffffff), "image/png");
        store.putFile("face_default.png", png(96, 96, 0xcfd8dc, 0x607d8b), "image/png");
        store.putFile("share_icon.png", png(64, 64, 0xff7043, 0xffffff), "image/png");
        for (Store.Ad ad : store.ads) {
            store.putFile(ad.picName, png(ad.position == 3 ? 300 : 320, ad.position == 3 ? 400 : 120,
                    palette[ad.id % palette.length], 0xffffff), "image/png");
        }
    }

    /** A w x h RGB PNG of one colour with a 2-pixel border. */
    static byte[] png(int w, int h, int rgb, int border) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = x < 2 || y < 2 || x >= w - 2 || y >= h - 2 ? border : rgb;
                        z.write(c >> 16 & 0xff);
                        z.write(c >> 8 & 0xff);
                        z.write(c & 0xff);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "BackendServer[%s]", url);
    }
}
