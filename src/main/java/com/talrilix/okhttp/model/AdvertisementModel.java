/*
 * Carries one advertisement entry: picture and click-through addresses, optional share text and
 * icon, city, sort key, type, title and a lifetime in seconds. Every field is read-only except
 * endTime, the one value with a setter.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 广告配置（getAdvertisementConfig 的一项），本地用ObjectCache序列化保存
 */
public class AdvertisementModel implements Serializable {

    /**
     * Kept fixed so that cached copies still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String picUrl;    // 图片地址
    private String linkUrl;    // 点击跳转地址
    private int needShared;    // 1 可分享
    private String shareTitle;
    private String shareContent;
    private String shareIcon;
    private String cityCode;
    private int sort;    // 排序
    private int type;
    private String title;
    private int expireSeconds;    // 有效时长（秒）
    /**
     * Null until setEndTime is called; a java.util.Date is mutable, and the getter returns the
     * stored instance itself.
     */
    private Date endTime;    // 客户端按expireSeconds算出的过期时间

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getNeedShared() {
        return needShared;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
