// Replacement for the product's backend, which can't be reached here: help and update state and
// endpoints. Customer feedback is kept per customer with the service staff's replies (reply(), the
// staff's side, which tests call) and listed back to the customer; both client
// generations' version checks answer the published release, and the update package it points at is served.
// The release comes from settings read on each check: backend.update.version (version code,
// default the client's 1), backend.update.name (shown name) and backend.update.forced (true/false).
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Help {

    static final String VERSION = "backend.update.version";
    static final String VERSION_NAME = "backend.update.name";
    static final String FORCED = "backend.update.forced";
    static final String PACKAGE = "talrilix-update.apk";

    static final class Feedback {
        String content;
        String phone;
        String address;
        String appVersion;
        String createTime;
        String replyContent = "";
        String replyTime = "";
    }

    private final Store store;
    private final Api api;
    private final Map<String, List<Feedback>> feedback = new HashMap<>();

    Help(Store store, Api api) {
        this.store = store;
        this.api = api;
        store.putFile(PACKAGE, updatePackage(), "application/vnd.android.package-archive");
    }

    /**
     * /v2/Customer/CustomerFeedback.aspx: CustomerId, CustomerName, Cellphone, CellphoneType, Imei,
     * Address, AppVeision, Content, lng, lat. Stored under the customer; TongYong reply.
     */
    Api.Reply feedback(JsonObject p) {
        Store.User user = store.findUser(Api.str(p, "CustomerId"), Api.str(p, "Cellphone"));
        if (user == null) {
            return Api.Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        String content = Api.str(p, "Content");
        if (content == null || content.trim().isEmpty()) {
            return Api.Reply.fail(Api.BAD_REQUEST, "反馈内容不能为空");
        }
        Feedback f = new Feedback();
        f.content = content.trim();
        f.phone = user.phone;
        f.address = Api.strOr(p, "", "Address");
        f.appVersion = Api.strOr(p, "", "AppVeision");
        f.createTime = LocalDateTime.now(Store.ZONE).format(Store.STAMP);
        synchronized (this) {
            feedback.computeIfAbsent(user.customerId, k -> new ArrayList<>()).add(f);
        }
        return Api.Reply.ok("提交成功");
    }

    /** The contents of the feedback a customer sent, oldest first. */
    public synchronized List<String> feedbackOf(String customerId) {
        List<String> out = new ArrayList<>();
        for (Feedback f : feedback.getOrDefault(customerId, new ArrayList<>())) {
            out.add(f.content);
        }
        return out;
    }

    /**
     * customerApi getCustomerFeedbackList: customerId, pageNo (from 1), pageSize. The customer's
     * feedback newest first, {replyCount (of all their feedback), list:[{content, createTime,
     * replyContent, replyTime}]}.
     */
    Api.Reply feedbackList(JsonObject d) {
        Store.User user = store.findUser(Api.str(d, "customerId"), null);
        if (user == null) {
            return Api.Reply.fail(Api.NOT_FOUND, "用户不存在，请重新登录");
        }
        int size = Math.max(1, (int) Api.num(d, 10, "pageSize"));
        int from = Math.max(0, ((int) Api.num(d, 1, "pageNo") - 1) * size);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int replied = 0;
        synchronized (this) {
            List<Feedback> all = feedback.getOrDefault(user.customerId, new ArrayList<>());
            for (int i = all.size() - 1; i >= 0; i--) {
                Feedback f = all.get(i);
                replied += f.replyContent.isEmpty() ? 0 : 1;
                int rank = all.size() - 1 - i;
                if (rank >= from && rank < from + size) {
                    JsonObject o = new JsonObject();
                    o.addProperty("content", f.content);
                    o.addProperty("createTime", f.createTime);
                    o.addProperty("replyContent", f.replyContent);
                    o.addProperty("replyTime", f.replyTime);
                    list.add(o);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("replyCount", replied);
        r.add("list", list);
        return Api.Reply.ok(r);
    }

    /**
     * The service staff's reply to the customer's feedback with that content (the latest such);
     * false when there is none.
     */
    public synchronized boolean reply(String customerId, String content, String reply) {
        List<Feedback> all = feedback.getOrDefault(customerId, new ArrayList<>());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).content.equals(content)) {
                all.get(i).replyContent = reply;
                all.get(i).replyTime = LocalDateTime.now(Store.ZONE).format(Store.STAMP);
                return true;
            }
        }
        return false;
    }

    /**
     * /v2/Common/ClientVersion.aspx: ParamValue (the system type). The published release and the
     * address of its package.
     */
    Api.Reply clientVersion(JsonObject p) {
        int version = Integer.getInteger(VERSION, Api.RELEASE_VERSION_CODE);
        boolean forced = Boolean.getBoolean(FORCED);
        JsonObject r = new JsonObject();
        r.addProperty("ShowVersion", System.getProperty(VERSION_NAME,
                version == Api.RELEASE_VERSION_CODE ? Api.RELEASE_VERSION_NAME : "1.0." + (version - 1)));
        r.addProperty("Version", version);
        r.addProperty("IsForcedUpdating", forced ? 1 : 0);
        r.addProperty("Content", version == Api.RELEASE_VERSION_CODE ? "当前已是最新版本"
                : forced ? "此版本为必须更新的版本，请更新后使用" : "优化了叫代驾流程，修复了已知问题");
        r.addProperty("UpdateAddress", api.fileUrl(PACKAGE));
        return Api.Reply.ok(r);
    }

    /**
     * customerApi getCustomerVersion (the later client's check): verCode, sysType. The same
     * published release as ClientVersion.aspx.
     */
    Api.Reply customerVersion(JsonObject d) {
        int version = Integer.getInteger(VERSION, Api.RELEASE_VERSION_CODE);
        JsonObject r = new JsonObject();
        r.addProperty("verCode", version);
        r.addProperty("verName", System.getProperty(VERSION_NAME,
                version == Api.RELEASE_VERSION_CODE ? Api.RELEASE_VERSION_NAME : "1.0." + (version - 1)));
        r.addProperty("isMustRelease", Boolean.getBoolean(FORCED) ? 1 : 0);
        return Api.Reply.ok(r);
    }

    /** The package the update address serves: a zip archive with a release note. */
    private static byte[] updatePackage() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.setLevel(0);
                zip.putNextEntry(new ZipEntry("assets/release.txt"));
                StringBuilder note = new StringBuilder();
                for (int i = 0; i < 200; i++) {
                    note.append("更新包（本地替代文件）\n");
                }
                zip.write(note.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
