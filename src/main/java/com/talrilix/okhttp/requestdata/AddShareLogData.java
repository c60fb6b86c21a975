/*
 * Carries the fields of a share-log request as a plain bean: a customer id, two integer codes for
 * the share type and the share way, and the shared text. Each setter stores its argument as given,
 * so any int is accepted and unset codes read as 0.
 */
package com.talrilix.okhttp.requestdata;

public class AddShareLogData {
    private String customerId;
    private int shareType; //分享类型：1-微信 2-朋友圈 3 微博 4 QQ
    private int shareWay; //分享途径： 1-有座成功 2-无座成功 3 无座派单中
    private String shareContent;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareWay() {
        return shareWay;
    }

    public void setShareWay(int shareWay) {
        this.shareWay = shareWay;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
