package com.talrilix.uimodel;

/**
 * What the share-gift page asks to share, read by Gson from the JSON after "json=" in its
 * talrilix://share/... link: title, description, page link and image.
 */
public class ShareGiftUIModel {
    private String title;
    private String desc;
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
