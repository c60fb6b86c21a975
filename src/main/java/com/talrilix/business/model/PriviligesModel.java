package com.talrilix.business.model;

import java.io.Serializable;

/**
 * One member privilege from getMemberInfo's privilegeList (Gson, lower-camel keys): its name,
 * icon, the page that describes it and isEnabled (0 = locked at the member's level).
 */
public class PriviligesModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String icon;
	private String url;
	private Integer isEnabled;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getUrl() {
		return url;
	}

	public Integer getIsEnabled() {
		return isEnabled;
	}
}
