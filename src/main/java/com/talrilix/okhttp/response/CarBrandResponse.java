/*
 * Holds a parsed car-brand reply as two lists, one of letter-group entries and one of hot brands,
 * and each list stays null until its setter runs. Java serialization of an instance also needs the
 * element types to be serializable.
 */
package com.talrilix.okhttp.response;

import com.talrilix.okhttp.model.CarBrandLetterModel;
import com.talrilix.okhttp.model.CarBrandModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 车品牌请求的返回
 * 
 */
public class CarBrandResponse implements Serializable {

	private ArrayList<CarBrandLetterModel> brandList;
	private ArrayList<CarBrandModel> hotBrandList;

	public ArrayList<CarBrandLetterModel> getBrandList() {
		return brandList;
	}

	public void setBrandList(ArrayList<CarBrandLetterModel> brandList) {
		this.brandList = brandList;
	}

	public ArrayList<CarBrandModel> getHotBrandList() {
		return hotBrandList;
	}

	public void setHotBrandList(ArrayList<CarBrandModel> hotBrandList) {
		this.hotBrandList = hotBrandList;
	}

}
