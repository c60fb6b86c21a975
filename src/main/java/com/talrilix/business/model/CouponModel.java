/*
 * Serializable coupon record of public String fields, among them ids, a card code, an amount, a
 * use state, an expiry date, an add time, a type and remarks, each also exposed through a getter
 * and setter.
 */
package com.talrilix.business.model;

import java.io.Serializable;

public class CouponModel implements Serializable {
	
	/**
	 * Fixed at 1 so serialized coupons stay readable after compatible field changes; changing a
	 * field's type still breaks reading older copies.
	 */
	private static final long serialVersionUID = 1L;
	public String Id;
	public String BatchId;
	public String CardCode;
	/**
	 * Money is text, not a number, so callers must parse it before summing or comparing amounts.
	 */
	public String Money;
	public String Youhuima;
	/**
	 * UseState and ExpiredDate are kept as raw strings, and this class never checks expiry or
	 * state, so deciding whether a coupon is usable falls to the caller.
	 */
	public String UseState;
	public String ExpiredDate;
	public String Remark;
	public String Addtime;
	public String Type;
	public String CardRemark;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getBatchId() {
		return BatchId;
	}
	public void setBatchId(String batchId) {
		BatchId = batchId;
	}
	public String getCardCode() {
		return CardCode;
	}
	public void setCardCode(String cardCode) {
		CardCode = cardCode;
	}
	public String getMoney() {
		return Money;
	}
	public void setMoney(String money) {
		Money = money;
	}
	public String getYouhuima() {
		return Youhuima;
	}
	public void setYouhuima(String youhuima) {
		Youhuima = youhuima;
	}
	public String getUseState() {
		return UseState;
	}
	public void setUseState(String useState) {
		UseState = useState;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getAddtime() {
		return Addtime;
	}
	public void setAddtime(String addtime) {
		Addtime = addtime;
	}
	public String getExpiredDate() {
		return ExpiredDate;
	}
	public void setExpiredDate(String expiredDate) {
		ExpiredDate = expiredDate;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getCardRemark() {
		return CardRemark;
	}
	public void setCardRemark(String cardRemark) {
		CardRemark = cardRemark;
	}
	

}
