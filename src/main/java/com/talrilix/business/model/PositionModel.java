/*
 * Pairs an Ucode string with an integer status code, and has no other logic.
 */
package com.talrilix.business.model;

public class PositionModel {
    private String Ucode;
    private int Status;
	public String getUcode() {
		return Ucode;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
    
}
