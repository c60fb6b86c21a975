/*
 * Carries the same two picture strings as AdvertisementNewModel with the same accessor names, but
 * its fields start with capitals, so code that reads fields by name sees PictureAddress and
 * PictureUrl.
 */
package com.talrilix.business.model;

public class AdvertisementPicModel {
	private String PictureAddress;
	private String PictureUrl;
	public String getPictureAddress() {
		return PictureAddress;
	}
	public void setPictureAddress(String pictureAddress) {
		PictureAddress = pictureAddress;
	}
	public String getPictureUrl() {
		return PictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		PictureUrl = pictureUrl;
	}


}
