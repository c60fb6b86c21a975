/*
 * Pairs a numeric sex code with its display text for a picker. getSexText and getPickerViewText
 * both read the same name field, so setSexText also changes what the picker shows.
 */
package com.talrilix.uimodel;

import java.io.Serializable;

public class SexInfoUIModel implements Serializable {

	private int sexType;// 性别code
	private String name;// 性别显示内容

	public SexInfoUIModel(int sexType, String name) {
		super();
		this.sexType = sexType;
		this.name = name;
	}

	public int getSexType() {
		return sexType;
	}

	public void setSexType(int sexType) {
		this.sexType = sexType;
	}

	public String getSexText() {
		return name;
	}

	public void setSexText(String sexText) {
		this.name = sexText;
	}

	public String getPickerViewText() {
		return name;
	}

}
