/*
 * Serializable holder for one string parameter value, read and written through a plain getter and
 * setter.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

public class AliPayModel implements Serializable {

	private String ParamValue;

	public String getParamValue() {
		return ParamValue;
	}

	public void setParamValue(String paramValue) {
		ParamValue = paramValue;
	}
}
