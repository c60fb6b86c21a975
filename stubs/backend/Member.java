// Replacement for the product's backend, which can't be reached here: the member centre (level,
// growth and privileges), the activity centre's list, the share rules, the share records and the
// H5 pages these point at (plain HTML; the pages that need the app call its JS bridge).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class Member {

    /** Level names by level 0..4, as the member centre shows them. */
    static final String[] LEVEL_NAMES = {"青铜", "白银", "黄金", "白金", "黑金"};

    /** The privileges: name, what it gives, the lowest level that has it. */
    private static final String[][] PRIVILEGES = {
        {"新人礼包", "注册即送代驾优惠券两张", "0"},
        {"积分加倍", "每笔订单积分翻倍", "1"},
        {"生日礼券", "生日当月赠送20元代驾券", "2"},
        {"优先派单", "高峰时段优先为您派单", "3"},
        {"专属客服", "7x24小时专属客服热线", "3"},
        {"免费取消", "司机接单后5分钟内免费取消", "4"},
    };

    /** The activity centre: banner (1) or list item (0), title, page, shared, page text. */
    private static final String[][] ACTIVITIES = {
        {"1", "会员日 每周三代驾8折", "active_memberday.html", "0"},
        {"0", "新用户首单立减", "active_order.html", "0"},
        {"0", "推荐有礼 邀请好友得优惠券", "active_invite.html", "1"},
        {"0", "积分商城 好礼兑不停", "active_mall.html", "0"},
    };

    static final String SHARE_RULES = "1. 将您的专属优惠码分享给好友，好友首次使用代驾服务并完成支付后，您可获得一张10元优惠券。\n"
            + "2. 每位好友仅可使用一次优惠码，优惠券自发放之日起30天内有效。\n"
            + "3. 可通过微信好友、微信朋友圈或短信分享，每次分享成功都会记录。\n"
            + "4. 如有疑问，请致电客服热线。";

    /** One share the client reported (addShareLog). */
    static final class Share {
        String customerId;
        int shareType;
        int shareWay;      // 1 WeChat friends, 2 WeChat Moments, 3 SMS
        String shareContent;
        String time;
    }

    private final Store store;
    private final Api api;
    private final List<Share> shares = new ArrayList<>();

    Member(Store store, Api api) {
        this.store = store;
        this.api = api;
        int[] palette = {0xe57373, 0x64b5f6, 0x81c784, 0xffb74d, 0xba68c8, 0x4db6ac};
        for (int i = 0; i < PRIVILEGES.length; i++) {
            store.putFile("privilege_" + i + ".png", BackendServer.png(48, 48, palette[i], 0xffffff), "image/png");
        }
        for (int i = 0; i < ACTIVITIES.length; i++) {
            store.putFile("active_" + i + ".png", BackendServer.png(320, 140, palette[(i + 3) % palette.length], 0xffffff),
                    "image/png");
        }
    }

    // ---- member centre ---------------------------------------------------------------------

    /**
     * customerApi getMemberInfo: customerId. The level, its name, the growth and credit values and
     * every privilege, isEnabled 1 where the level has it. Privilege pages carry a query string,
     * as the client appends "&level=".
     */
    Api.Reply memberInfo(JsonObject d) {
        Store.User u = store.findUser(Api.str(d, "customerId", "CustomerId"), null);
        if (u == null) {
            return Api.Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        int level;
        JsonObject r = new JsonObject();
        synchronized (store) {
            level = Math.max(0, Math.min(LEVEL_NAMES.length - 1, u.memberLevel));
            r.addProperty("currentLevel", level);
            r.addProperty("levelName", LEVEL_NAMES[level]);
            r.addProperty("currentGrowthValue", u.memberGrowth);
            r.addProperty("isGrowth", level < LEVEL_NAMES.length - 1 ? 1 : 0);
            r.addProperty("currentCreditValue", u.memberCredit);
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < PRIVILEGES.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("name", PRIVILEGES[i][0]);
            p.addProperty("icon", api.fileUrl("privilege_" + i + ".png"));
            p.addProperty("url", api.pageUrl("privilege.html?id=" + i));
            p.addProperty("isEnabled", level >= Integer.parseInt(PRIVILEGES[i][2]) ? 1 : 0);
            list.add(p);
        }
        r.add("privilegeList", list);
        return Api.Reply.ok(r);
    }

    // ---- activity centre -------------------------------------------------------------------

    /**
     * customerApi getIWelfareConfig: cityId. The served city's activities as {banner, body}; both
     * lists are empty elsewhere. Links carry a query string, as the client appends "&phone=".
     */
    Api.Reply welfare(JsonObject d) {
        boolean served = Api.isServedCity(Api.str(d, "cityId"));
        JsonArray banner = new JsonArray();
        JsonArray body = new JsonArray();
        for (int i = 0; served && i < ACTIVITIES.length; i++) {
            String[] a = ACTIVITIES[i];
            boolean shared = "1".equals(a[3]);
            JsonObject o = new JsonObject();
            o.addProperty("picUrl", api.fileUrl("active_" + i + ".png"));
            o.addProperty("linkUrl", api.pageUrl(a[2] + "?id=" + i));
            o.addProperty("needShared", shared ? 1 : 0);
            o.addProperty("shareTitle", shared ? a[1] : "");
            o.addProperty("shareContent", shared ? "代驾就用它，安全到家" : "");
            o.addProperty("shareIcon", shared ? api.fileUrl("share_icon.png") : "");
            o.addProperty("cityCode", Api.CITY_CODE);
            o.addProperty("sort", i);
            o.addProperty("type", Integer.parseInt(a[0]));
            ("1".equals(a[0]) ? banner : body).add(o);
        }
        JsonObject r = new JsonObject();
        r.add("banner", banner);
        r.add("body", body);
        return Api.Reply.ok(r);
    }

    // ---- sharing ---------------------------------------------------------------------------

    /** /v2/Discount/DiscountDetail.ashx (empty params): the share rules as {notice}. */
    Api.Reply shareRules(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("notice", SHARE_RULES);
        return Api.Reply.ok(r);
    }

    /** customerApi addShareLog: customerId, shareType, shareWay, shareContent. Records one share. */
    Api.Reply addShareLog(JsonObject d) {
        String customerId = Api.str(d, "customerId");
        if (store.findUser(customerId, null) == null) {
            return Api.Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        int way = (int) Api.num(d, 0, "shareWay");
        if (way < 1 || way > 3) {
            return Api.Reply.fail(Api.BAD_REQUEST, "分享方式不正确");
        }
        Share s = new Share();
        s.customerId = customerId;
        s.shareType = (int) Api.num(d, 1, "shareType");
        s.shareWay = way;
        s.shareContent = Api.strOr(d, "", "shareContent");
        s.time = LocalDateTime.now(Store.ZONE).format(Store.STAMP);
        int count;
        synchronized (this) {
            shares.add(s);
            count = shares(customerId).size();
        }
        JsonObject r = new JsonObject();
        r.addProperty("shareCount", count);
        return Api.Reply.ok(r);
    }

    synchronized List<Share> shares(String customerId) {
        List<Share> out = new ArrayList<>();
        for (Share s : shares) {
            if (s.customerId.equals(customerId)) {
                out.add(s);
            }
        }
        return out;
    }

    // ---- H5 pages --------------------------------------------------------------------------

    /** Waits for the app's bridge (window.WebViewJavascriptBridge), then runs f with it. */
    private static final String WITH_BRIDGE = "function withBridge(f){if(window.WebViewJavascriptBridge){"
            + "f(WebViewJavascriptBridge);}else{document.addEventListener('WebViewJavascriptBridgeReady',"
            + "function(){f(WebViewJavascriptBridge);},false);}}";

    /** The HTML of a page of this part, or null when the name is not one of them. */
    String page(String name, String query) {
        switch (name) {
            case "privilege.html": {
                int id = (int) queryNumber(query, "id", -1);
                if (id < 0 || id >= PRIVILEGES.length) {
                    return html("会员特权", "<p>该特权不存在</p>", "");
                }
                String[] p = PRIVILEGES[id];
                return html(p[0], "<p>" + p[1] + "</p><p>" + LEVEL_NAMES[Integer.parseInt(p[2])]
                        + "及以上会员可享</p>", "");
            }
            case "active_memberday.html":
                return html(ACTIVITIES[0][1], "<p>每周三全天，会员叫代驾享8折优惠，最高抵扣30元。</p>", "");
            case "active_order.html":
                return html(ACTIVITIES[1][1], "<p>新用户首单立减15元。</p><p id=\"phone\">正在获取账号…</p>"
                        + "<button onclick=\"order()\">立即叫代驾</button>",
                        "withBridge(function(b){b.callHandler('getUserPhone','',function(phone){"
                        + "document.getElementById('phone').innerText=phone?('当前账号：'+phone):'登录后即可参加';});});"
                        + "function order(){withBridge(function(b){b.callHandler('createOrder','');});}");
            case "active_invite.html":
                return html(ACTIVITIES[2][1], "<p>邀请好友使用代驾，好友完成首单后您得10元优惠券。</p>"
                        + "<button onclick=\"share()\">立即邀请</button>",
                        "withBridge(function(b){b.callHandler('shareImageUrl','" + api.fileUrl("share_icon.png")
                        + "');});function share(){withBridge(function(b){b.callHandler('shareAction',"
                        + "{title:'" + ACTIVITIES[2][1] + "',content:'代驾就用它，安全到家',icon:'"
                        + api.fileUrl("share_icon.png") + "'});});}");
            case "active_mall.html":
                return html(ACTIVITIES[3][1], "<p>代驾积分可兑换优惠券和礼品。</p>"
                        + "<button onclick=\"rules()\">查看会员规则</button>",
                        "withBridge(function(b){b.callHandler('hideShareButton','1');});"
                        + "function rules(){withBridge(function(b){b.callHandler('pageJump','"
                        + api.pageUrl("member-rule.html") + "');});}");
            default:
                return null;
        }
    }

    private static String html(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + (script.isEmpty() ? "" : "<script>" + WITH_BRIDGE + script + "</script>")
                + "</body></html>";
    }

    private static double queryNumber(String query, String key, double def) {
        JsonObject o = new JsonObject();
        BackendServer.formDecode(query).forEach(o::addProperty);
        return Api.num(o, def, key);
    }
}
