package com.talrilix.business.model;

/**
 * One pay-way offer from getPaymentDeduction: type 1 Alipay, 2 WeChat, 3 QQ wallet; name is the
 * offer text shown beside that pay way; money the amount it takes off.
 */
public class PayWayProduceModel {
	private int type;
	private float money;
	private String name;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
