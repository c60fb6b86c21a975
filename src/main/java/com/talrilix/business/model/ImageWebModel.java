package com.talrilix.business.model;

import java.io.Serializable;

/**
 * One advertisement / banner picture as the ad endpoints return it (Gson, lower-camel keys):
 * the picture, the page it links to and the share texts for that page.
 * needShared 1 shows the share button on the linked page.
 */
public class ImageWebModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String picUrl;
	private String linkUrl;
	private int needShared;
	private String shareTitle;
	private String shareContent;
	private String shareIcon;
	private String cityCode;
	private int sort;
	private int type;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public int getNeedShared() {
		return needShared;
	}

	public void setNeedShared(int needShared) {
		this.needShared = needShared;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
