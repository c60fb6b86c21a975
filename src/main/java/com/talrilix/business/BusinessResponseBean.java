/*
 * Base for reply parsers: a subclass fills its own fields from JSON or XML through
 * handlerResponse, while this class keeps shared status such as the error code, error comment,
 * cached flag and request condition.
 */
package com.talrilix.business;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BusinessResponseBean {
	private boolean isCached = false;

	private String requestCondition;

	private String errorComment;

	/**
	 * Starts at -1 and changes only through setErrorCode, so reading -1 can mean no code was ever
	 * set.
	 */
	private int ErrorCode = -1;

	public boolean isCached() {
		return isCached;
	}

	public void setCached(boolean isCached) {
		this.isCached = isCached;
	}

	public String getRequestCondition() {
		return requestCondition;
	}

	public void setRequestCondition(String requestCondition) {
		this.requestCondition = requestCondition;
	}

	public String getErrorComment() {
		return errorComment;
	}

	public void setErrorComment(String ErrorComment) {
		this.errorComment = ErrorComment;
	}
	
	public int getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(int ErrorCode) {
		this.ErrorCode = ErrorCode;
	}

	public abstract void handlerResponse(String json)
			throws IllegalArgumentException, IllegalAccessException, JSONException, IOException;

	public abstract void handlerResponse(XmlPullParser xpp)
			throws XmlPullParserException, IOException;

	public abstract void clearData();

}
