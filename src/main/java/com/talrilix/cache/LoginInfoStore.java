package com.talrilix.cache;

/**
 * Keeps where the login info is stored; the application makes one at start-up and sets the file
 * (cache dir + "/login_Info").
 */
public class LoginInfoStore {
	private String filePath;

	public LoginInfoStore() {
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
