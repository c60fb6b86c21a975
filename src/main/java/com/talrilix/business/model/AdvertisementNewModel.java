/*
 * Holds two string values for an advertisement picture, an address and a URL, each read and
 * written through a plain getter and setter pair.
 */
package com.talrilix.business.model;

public class AdvertisementNewModel {

	private String pictureAddress;
	private String pictureUrl;
	public String getPictureAddress() {
		return pictureAddress;
	}
	public void setPictureAddress(String pictureAddress) {
		this.pictureAddress = pictureAddress;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	
}
