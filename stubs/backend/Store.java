// Replacement for the product's backend, which can't be reached here: the server's in-memory
// state (users by phone, SMS codes, addresses, coupons, drivers, ads, activations, stored files).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        String customerId;
        String customerIdAes;
        String phone;
        String name;
        String recommendCode;
        long balanceFen;
        int orderCount;
        int recommendCount;
        int accountType;
        int memberLevel = 1;
        int memberGrowth;
        int memberCredit;
        boolean newCustomer = true;
        boolean giftSent;
        String invitedBy;
        String imei;
        final List<String> orderIds = new ArrayList<>();
        String face;               // head photo address; null for the default
        int sex;                   // 1 先生, 2 女士, 0 unset
        String birthday;
        String profession;
        String carBrand;

        BigDecimal balance() {
            return new BigDecimal(BigDecimal.valueOf(balanceFen, 2).stripTrailingZeros().toPlainString());
        }
    }

    static final class Coupon {
        String code;
        String batchId;
        int type;          // 0 yuan off, 1 kilometres, 2 rate (折), 3 fixed-price yuan
        String money;
        String remark;
        String useRemark;
        String addTime;
        LocalDate expires;
        boolean used;
    }

    static final class Address {
        int type;          // 1 home, 2 company, other values are plain favourites
        String title;
        String address;
        String cityCode;
        String cityName;
        String districtCode;
        String districtName;
        double latitude;
        double longitude;
    }

    static final class Driver {
        String ucode;
        String driverName;
        String phone;
        String favorablerate;
        String photo;
        int driverLevel;   // 0 normal driver, 1 gold driver; the client's driverType
        int grade;         // half stars, 0..10
        int drivedYears;
        int driveCount;
        double latitude;
        double longitude;
    }

    static final class Ad {
        int id;
        String cityCode;
        int position;      // 1 side menu, 2 welcome, 3 bell pop-up
        String title;
        String picName;
        String linkName;
        int needShared;
        int sort;
        int type;
        long expireSeconds;
    }

    static final class StoredFile {
        final byte[] data;
        final String type;

        StoredFile(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, String> validCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private final Map<String, List<Coupon>> coupons = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Set<String> activated = new HashSet<>();
    private final Map<String, String> blackBoxes = new HashMap<>();
    final List<Driver> drivers;
    final List<Ad> ads = new ArrayList<>();
    private int nextCustomerId = 100001;
    private int nextCoupon = 1;
    private int nextUpload = 1;

    Store() {
        drivers = loadDrivers();
        seedAds();
    }

    // ---- SMS codes -------------------------------------------------------------------------

    /** Issues a new 4-digit code for the phone; it replaces any earlier one. */
    synchronized String issueCode(String phone) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        validCodes.put(phone, code);
        lastCodes.put(phone, code);
        return code;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** True when the code is the phone's current one; the code is used up by this call. */
    private boolean useCode(String phone, String code) {
        String valid = validCodes.get(phone);
        if (valid == null || code == null || !valid.equals(code.trim())) {
            return false;
        }
        validCodes.remove(phone);
        return true;
    }

    // ---- users -----------------------------------------------------------------------------

    /**
     * Signs in with an SMS code: null when the code is wrong or stale. A phone seen for the first
     * time becomes a new customer with the new-customer coupons; a valid invite code of another
     * customer credits that customer.
     */
    synchronized User login(String phone, String code, String inviteCode, String imei) {
        if (!useCode(phone, code)) {
            return null;
        }
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.customerId = String.valueOf(nextCustomerId++);
            user.customerIdAes = md5Hex("customer:" + user.customerId).toUpperCase(Locale.ROOT);
            user.phone = phone;
            user.name = "用户" + phone.substring(phone.length() - 4);
            user.recommendCode = newRecommendCode();
            usersByPhone.put(phone, user);
            usersById.put(user.customerId, user);
            addCoupon(user, 0, "10", "新用户专享", "单笔订单满39元可用", 30);
            addCoupon(user, 2, "9", "新用户折扣券", "代驾费9折，最高抵扣20元", 30);
            User inviter = findByRecommendCode(inviteCode);
            if (inviter != null && inviter != user) {
                user.invitedBy = inviter.customerId;
                inviter.recommendCount++;
                addCoupon(inviter, 0, "10", "邀请好友奖励", "单笔订单满39元可用", 30);
            }
        } else if (user.newCustomer && user.giftSent) {
            user.newCustomer = false;
        }
        user.giftSent = true;
        if (imei != null && !imei.isEmpty()) {
            user.imei = imei;
        }
        return user;
    }

    /** The customer by id, else by phone; when both are given they must name the same customer. */
    synchronized User findUser(String customerId, String phone) {
        User byId = customerId == null || customerId.isEmpty() ? null : usersById.get(customerId);
        User byPhone = phone == null || phone.isEmpty() ? null : usersByPhone.get(phone);
        if (byId != null && byPhone != null && byId != byPhone) {
            return null;
        }
        return byId != null ? byId : byPhone;
    }

    private User findByRecommendCode(String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        for (User u : usersById.values()) {
            if (u.recommendCode.equalsIgnoreCase(code.trim())) {
                return u;
            }
        }
        return null;
    }

    private String newRecommendCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (findByRecommendCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    // ---- coupons ---------------------------------------------------------------------------

    /** Gives the customer a new coupon, good for the given days. */
    synchronized Coupon addCoupon(User user, int type, String money, String remark, String useRemark, int days) {
        Coupon c = new Coupon();
        c.code = String.format(Locale.ROOT, "YH%06d", nextCoupon++);
        c.batchId = "B" + (type + 1);
        c.type = type;
        c.money = money;
        c.remark = remark;
        c.useRemark = useRemark;
        c.addTime = LocalDateTime.now(ZONE).format(STAMP);
        c.expires = LocalDate.now(ZONE).plusDays(days);
        coupons.computeIfAbsent(user.customerId, k -> new ArrayList<>()).add(c);
        return c;
    }

    /** The customer's coupons that are neither used nor expired. */
    synchronized List<Coupon> unusedCoupons(User user) {
        List<Coupon> out = new ArrayList<>();
        if (user == null) {
            return out;
        }
        LocalDate today = LocalDate.now(ZONE);
        for (Coupon c : coupons.getOrDefault(user.customerId, new ArrayList<>())) {
            if (!c.used && !c.expires.isBefore(today)) {
                out.add(c);
            }
        }
        return out;
    }

    // ---- addresses -------------------------------------------------------------------------

    synchronized List<Address> addresses(String customerId) {
        return new ArrayList<>(addresses.getOrDefault(customerId, new ArrayList<>()));
    }

    /** Home (1) and company (2) addresses replace the earlier one of their type. */
    synchronized void saveAddress(String customerId, Address a) {
        List<Address> list = addresses.computeIfAbsent(customerId, k -> new ArrayList<>());
        if (a.type == 1 || a.type == 2) {
            list.removeIf(old -> old.type == a.type);
        }
        list.add(a);
    }

    // ---- devices ---------------------------------------------------------------------------

    /** Records an activation; true the first time the device is seen. */
    synchronized boolean activate(String imei) {
        return activated.add(imei == null ? "" : imei);
    }

    synchronized void blackBox(String imei, String phone, String box) {
        blackBoxes.put((imei == null ? "" : imei) + "|" + (phone == null ? "" : phone), box);
    }

    synchronized String blackBoxOf(String phone) {
        for (Map.Entry<String, String> e : blackBoxes.entrySet()) {
            if (e.getKey().endsWith("|" + phone)) {
                return e.getValue();
            }
        }
        return null;
    }

    // ---- files -----------------------------------------------------------------------------

    synchronized void putFile(String name, byte[] data, String type) {
        files.put(name, new StoredFile(data, type));
    }

    synchronized StoredFile file(String name) {
        return files.get(name);
    }

    synchronized String newUploadName(String ext) {
        return "upload_" + (nextUpload++) + "_" + Long.toHexString(random.nextLong() & 0xffffffL) + ext;
    }

    // ---- seeds -----------------------------------------------------------------------------

    private void seedAds() {
        addAd("021", 1, "会员专享活动", "ad_menu_1.png", "ad_member.html", 1, 1, 1);
        addAd("021", 1, "推荐有礼", "ad_menu_2.png", "ad_invite.html", 1, 2, 1);
        addAd("021", 2, "欢迎使用代驾", "ad_welcome.png", "ad_welcome.html", 0, 1, 2);
        addAd("021", 3, "新用户首单立减", "ad_bell.png", "ad_newuser.html", 1, 1, 3);
    }

    private void addAd(String city, int position, String title, String pic, String link, int shared,
                       int sort, int type) {
        Ad ad = new Ad();
        ad.id = ads.size() + 1;
        ad.cityCode = city;
        ad.position = position;
        ad.title = title;
        ad.picName = pic;
        ad.linkName = link;
        ad.needShared = shared;
        ad.sort = sort;
        ad.type = type;
        ad.expireSeconds = 86400;
        ads.add(ad);
    }

    private static List<Driver> loadDrivers() {
        List<Driver> list = new ArrayList<>();
        JsonElement file = readJson("drivers.json");
        JsonArray arr = file.isJsonArray() ? file.getAsJsonArray() : file.getAsJsonObject().getAsJsonArray("drivers");
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            Driver d = new Driver();
            d.ucode = o.get("ucode").getAsString();
            d.driverName = o.get("driverName").getAsString();
            d.phone = o.has("phone") ? o.get("phone").getAsString() : "";
            d.favorablerate = o.has("favorablerate") ? o.get("favorablerate").getAsString() : "";
            d.photo = o.has("photo") ? o.get("photo").getAsString() : null;
            d.driverLevel = o.has("driverLevel") ? o.get("driverLevel").getAsInt() : 0;
            d.grade = o.has("grade") ? o.get("grade").getAsInt() : 8;
            d.drivedYears = o.has("drivedYears") ? o.get("drivedYears").getAsInt() : 0;
            d.driveCount = o.has("driveCount") ? o.get("driveCount").getAsInt() : 0;
            d.latitude = o.get("latitude").getAsDouble();
            d.longitude = o.get("longitude").getAsDouble();
            list.add(d);
        }
        return list;
    }

    /** A data file beside the classes, else stubs/backend/name under the working directory. */
    static JsonElement readJson(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r);
                }
            }
            File f = new File("stubs/backend/" + name);
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("backend data file " + name + " not found", e);
        }
    }

    static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
