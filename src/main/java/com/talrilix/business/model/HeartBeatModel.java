/*
 * Pairs a cellphone string with an integer status; Status reads 0 until set.
 */
package com.talrilix.business.model;

public class HeartBeatModel {
	private String CellPhone;
	
	private int Status;

	public String getCellPhone() {
		return CellPhone;
	}

	public void setCellPhone(String cellPhone) {
		CellPhone = cellPhone;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
}
