/*
 * Describes one payment or recharge record: the amount as text, a starting address, a creation
 * time string, and integer payment and recharge type codes. It is a Serializable holder with no
 * logic, and its fields are read and written only through accessor pairs.
 */
package com.talrilix.business.model;

import java.io.Serializable;

public class PayModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The amount is kept as a String, so it must be parsed before any arithmetic, and it is null
	 * until set.
	 */
	private String Amount;
    private String BeginAddress;
    private boolean IsEmpty;
    private String create_time_string;
    /**
     * Both type codes default to 0, and this class gives no meaning to any value.
     */
    private int PaymentType;
    private int RechargeType;
	public int getRechargeType() {
		return RechargeType;
	}
	public void setRechargeType(int rechargeType) {
		RechargeType = rechargeType;
	}
	public int getPaymentType() {
		return PaymentType;
	}
	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getCreate_time_string() {
		return create_time_string;
	}
	public void setCreate_time_string(String create_time_string) {
		this.create_time_string = create_time_string;
	}
	public String getBeginAddress() {
		return BeginAddress;
	}
	public void setBeginAddress(String beginAddress) {
		BeginAddress = beginAddress;
	}
	public boolean isIsEmpty() {
		return IsEmpty;
	}
	public void setIsEmpty(boolean isEmpty) {
		IsEmpty = isEmpty;
	}
    
}
