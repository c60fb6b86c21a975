package com.talrilix.business.model;

import java.io.Serializable;

/**
 * One coupon from the discount endpoints (Gson, lower-camel keys). money is a String because the
 * coupon list shows it with setText. discountType: 0 amount off, 1 kilometres free, 2 percent off.
 */
public class newCouponModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String discountCode;
	private int discountType;
	private String money;
	private String remark;
	private String expiredDate;
	private String useRemark;

	public String getDiscountCode() {
		return discountCode;
	}

	public int getDiscountType() {
		return discountType;
	}

	public String getMoney() {
		return money;
	}

	public String getRemark() {
		return remark;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public String getUseRemark() {
		return useRemark;
	}
}
