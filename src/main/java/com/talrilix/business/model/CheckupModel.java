/*
 * Holds a version check result: a display version string, an integer version, an integer
 * forced-update flag, content text and an update address, with accessors for each.
 */
package com.talrilix.business.model;

public class CheckupModel {
	public String getShowVersion() {
		return ShowVersion;
	}
	public void setShowVersion(String showVersion) {
		ShowVersion = showVersion;
	}
	public int getVersion() {
		return Version;
	}
	public void setVersion(int version) {
		Version = version;
	}
	public int getIsForcedUpdating() {
		return IsForcedUpdating;
	}
	public void setIsForcedUpdating(int isForcedUpdating) {
		IsForcedUpdating = isForcedUpdating;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	/**
	 * These fields are public, so callers can read or write them directly as well as through the
	 * accessors, and both routes touch the same value; the int fields read 0 until set.
	 */
	public String ShowVersion;
	public int Version;
	public int IsForcedUpdating;
	public String Content;
	public String UpdateAddress;
	public String getUpdateAddress() {
		return UpdateAddress;
	}
	public void setUpdateAddress(String updateAddress) {
		UpdateAddress = updateAddress;
	}
	

}
