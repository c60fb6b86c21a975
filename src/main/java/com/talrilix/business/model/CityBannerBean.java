/*
 * Serializable banner description holding a name, an integer type, two picture URL strings and two
 * bitmaps, each reached through its own getter and setter.
 */
package com.talrilix.business.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing fields alters it so that earlier serialized copies no longer load.
 */
public class CityBannerBean implements Serializable{
	
	private String bannerName;
	private int bannerType;
	private String grayPictureUrl;
	private String highlightPictureUrl;
	/**
	 * Transient, so both bitmaps are skipped when the object is serialized and come back null
	 * after deserialization; only the URL strings survive, and the images must be set again.
	 */
	private transient Bitmap bitmap;
	private transient Bitmap highBitmap;
	public String getBannerName() {
		return bannerName;
	}
	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}
	public int getBannerType() {
		return bannerType;
	}
	public void setBannerType(int bannerType) {
		this.bannerType = bannerType;
	}
	public String getGrayPictureUrl() {
		return grayPictureUrl;
	}
	public void setGrayPictureUrl(String grayPictureUrl) {
		this.grayPictureUrl = grayPictureUrl;
	}
	public String getHighlightPictureUrl() {
		return highlightPictureUrl;
	}
	public void setHighlightPictureUrl(String highlightPictureUrl) {
		this.highlightPictureUrl = highlightPictureUrl;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public Bitmap getHighBitmap() {
		return highBitmap;
	}
	public void setHighBitmap(Bitmap highBitmap) {
		this.highBitmap = highBitmap;
	}
	
	
}
