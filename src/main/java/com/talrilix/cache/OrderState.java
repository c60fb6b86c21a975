/*
 * Keeps order-flow state in memory: the order being posted, known orders by id, the pay list,
 * driver data, session key and token, pricing inputs and the home screen's fee and coupon data.
 * Every method only stores or returns a reference, with no copying, checking or synchronization,
 * so callers that read a list or map share the very object another caller set. Most fields stay
 * null until set; the defaults noted below are the exceptions.
 */
package com.talrilix.cache;

import com.talrilix.business.PayListResponse;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.model.PostReplaceCallOrderModel;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.okhttp.model.AdjustPriceModel;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.okhttp.model.FeeAboutModel;
import com.talrilix.okhttp.model.RewardPriceModel;
import com.talrilix.okhttp.response.DiscountUnusedResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderState {
	private PostOrderModel postOrder;
	/**
	 * Starts as an empty map kept in insertion order; saveOrders swaps in the caller's map itself,
	 * so a later null save makes getOrders return null.
	 */
	private LinkedHashMap<String, OrderInfo> orderInfoMap = new LinkedHashMap<String, OrderInfo>();
	private List<String> orderIds;
	private List<PayListResponse.PaylistModel> paylistModels;
	private DriverSimpleInfoModel drvModel;
	private List<DriverSimpleInfoModel> drvModels;
	private RewardPriceModel  rewardPrice;
	private String sessionKey;
	private String sessionToken;
	/**
	 * Starts at -1, outside any list position, and is read and written through getSelectedCoupon
	 * and setSelectedCoupon.
	 */
	private int selectedIndex = -1;
	private boolean loading = false;
	/**
	 * Starts at 0 rather than null, so a price that was never set reads as 0.
	 */
	private int serverPrice=0;
	/**
	 * Reward (extra) money and its time limit of the order being placed, kept apart from the post
	 * order so a repost can put them back.
	 */
	private String otherMoney;
	private String limitTime;
	/**
	 * Starts as an empty list, returned by getServerPrices and swapped out whole by
	 * setServerPrices.
	 */
	private List<PriceRuleModel> driverServerPrices=new ArrayList<PriceRuleModel>();
	private PostReplaceCallOrderModel replaceCallOrder;

	public OrderState() {
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public int getSelectedCoupon() {
		return selectedIndex;
	}

	public void setSelectedCoupon(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public String getOtherMoney() {
		return otherMoney;
	}

	public void setOtherMoney(String otherMoney) {
		this.otherMoney = otherMoney;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public PostOrderModel getPostOrder() {
		return postOrder;
	}

	public void setPostOrder(PostOrderModel postOrder) {
		this.postOrder = postOrder;
	}

	/**
	 * Returns the live map, so changes a caller makes are seen by every later reader.
	 */
	public LinkedHashMap<String, OrderInfo> getOrders() {
		return orderInfoMap;
	}

	public void saveOrders(LinkedHashMap<String, OrderInfo> orderInfoMap) {
		this.orderInfoMap = orderInfoMap;
	}
	
	public List<String> getOrderIds() {
		return orderIds;
	}

	/**
	 * Stores the caller's list itself; getOrderIds returns null until this runs.
	 */
	public void saveOrderIds(List<String> orderIds) {
		this.orderIds = orderIds;
	}

	public List<PayListResponse.PaylistModel> getPaylistModels() {
		return paylistModels;
	}

	public void setPaylistModels(List<PayListResponse.PaylistModel> paylistModels) {
		this.paylistModels = paylistModels;
	}

	public void setDrvModel(DriverSimpleInfoModel drvModel) {
		this.drvModel = drvModel;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public void setDrvModels(List<DriverSimpleInfoModel> drvModels) {
		this.drvModels = drvModels;
	}

	public int getServerPrice() {
		return serverPrice;
	}

	public void setServerPrice(int serverPrice) {
		this.serverPrice = serverPrice;
	}
	public PostReplaceCallOrderModel getReplaceCallOrder() {
		return replaceCallOrder;
	}

	public void setReplaceCallOrder(
			PostReplaceCallOrderModel replaceCallOrder) {
		this.replaceCallOrder = replaceCallOrder;
	}

	public RewardPriceModel getRewardPrice() {
		return rewardPrice;
	}

	public void setRewardPrice(RewardPriceModel rewardPrice) {
		this.rewardPrice = rewardPrice;
	}

	/**
	 * Named for server prices but returns driverServerPrices, not the serverPrice int.
	 */
	public List<PriceRuleModel> getServerPrices() {
		return driverServerPrices;
	}

	public void setServerPrices(List<PriceRuleModel> driverServerPrices) {
		this.driverServerPrices = driverServerPrices;
	}



	/**
	 * The home screen's fee estimate, unused coupons, chosen coupon, surcharge windows, gold
	 * driver prices and whether the price tip was shown.
	 */
	private FeeAboutModel feeAboutModel;
	private DiscountUnusedResponse discountResponse;
	private DiscountModel selectedDiscount;
	private List<AdjustPriceModel> adjustPriceList;
	private List<PriceRuleModel> otherPriceRules;
	/**
	 * Starts false, so the tip counts as not shown until setPriceTipsShown(true).
	 */
	private boolean priceTipsShown;

	public FeeAboutModel getFeeAboutModel() {
		return feeAboutModel;
	}

	public void setFeeAboutModel(FeeAboutModel feeAboutModel) {
		this.feeAboutModel = feeAboutModel;
	}

	public DiscountUnusedResponse getDiscountResponse() {
		return discountResponse;
	}

	public void setDiscountResponse(DiscountUnusedResponse discountResponse) {
		this.discountResponse = discountResponse;
	}

	public DiscountModel getSelectedDiscount() {
		return selectedDiscount;
	}

	public void setSelectedDiscount(DiscountModel selectedDiscount) {
		this.selectedDiscount = selectedDiscount;
	}

	public List<AdjustPriceModel> getAdjustPriceList() {
		return adjustPriceList;
	}

	public void setAdjustPriceList(List<AdjustPriceModel> adjustPriceList) {
		this.adjustPriceList = adjustPriceList;
	}

	/**
	 * The name is singular, but it replaces the whole otherPriceRules list.
	 */
	public void setOtherPriceRule(List<PriceRuleModel> otherPriceRules) {
		this.otherPriceRules = otherPriceRules;
	}

	public boolean isPriceTipsShown() {
		return priceTipsShown;
	}

	public void setPriceTipsShown(boolean priceTipsShown) {
		this.priceTipsShown = priceTipsShown;
	}
}
