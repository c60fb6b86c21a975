package com.talrilix.business.model;

/**
 * Client-side record of one placed order, kept in the OrderState order map under its order id:
 * when it was created, its countdown limit and whether a reward was offered for it.
 * createTime 0 means the creation time is unknown (the order came from the server's id list).
 */
public class OrderInfo {
	private long createTime;
	private int max;
	private boolean rewards;

	public OrderInfo() {
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public boolean isRewards() {
		return rewards;
	}

	public void setRewards(boolean rewards) {
		this.rewards = rewards;
	}
}
