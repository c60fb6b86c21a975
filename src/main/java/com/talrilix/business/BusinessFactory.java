/*
 * Holds the fully qualified class names of the response beans and uses them as keys into one
 * shared ResponseCache. A request bean's getPName returns one of these names:
 * CalculatePriceRequest, for example, yields PKG_PATH plus "CalculatePriceResponse", which equals
 * the CalculatePriceResponse constant here. A caller then passes that name to
 * getResponseBeanByName to get the bean that parses the reply, and removeBean drops a name from
 * the same cache. All state lives in the static cache reference, so every caller in the process
 * sees the same entries.
 */
package com.talrilix.business;

import com.talrilix.cache.ResponseCache;

public class BusinessFactory {

	/**
	 * Each constant below is a lookup key, so its value must match the package and simple name of
	 * a BusinessResponseBean subclass character for character, including case; the constant's own
	 * identifier plays no part in the lookup.
	 */
	public static final String PAYRESPONSE = "com.talrilix.business.PayResponse";
	public static final String MYPAYRESPONSE = "com.talrilix.business.MyPayResponse";
	public static final String MYORDERRESPONSE = "com.talrilix.business.MyOrderResponse";

	public static final String QQPayResponse = "com.talrilix.business.QQPayResponse";
	public static final String WXPayResponse = "com.talrilix.business.WXPayResponse";
	public static final String getUrlResponse = "com.talrilix.business.getUrlResponse";
	public static final String getCouponListResponse = "com.talrilix.business.getCouponListResponse";
	public static final String AddUserAddrResponse = "com.talrilix.business.AddUserAddrResponse";
	public static final String DeleteOrderResponse = "com.talrilix.business.DeleteOrderResponse";

	public static final String UplinkResponse = "com.talrilix.business.UplinkResponse";
	public static final String RewardDriverResponse = "com.talrilix.business.RewardDriverResponse";

	public static final String CheckCodeV570Response = "com.talrilix.business.CheckCodeV570Response";
	public static final String PayListResponse = "com.talrilix.business.PayListResponse";
	public static final String GetDiscountResponse = "com.talrilix.business.GetDiscountResponse";
	public static final String UseDiscontResponse = "com.talrilix.business.UseDiscontResponse";
	public static final String PayProduceResponse = "com.talrilix.business.PayProduceResponse";
	public static final String AdvertisementBellResponse = "com.talrilix.business.AdvertisementBellResponse";
	public static final String AdvertisementNewstResponse = "com.talrilix.business.AdvertisementNewstResponse";
	public static final String ActiveResponse = "com.talrilix.business.ActiveResponse";
	public static final String AdvertisementNewResponse = "com.talrilix.business.AdvertisementNewResponse";

	public static final String CouponListNewResponse = "com.talrilix.business.CouponListNewResponse";


	public static final String CalculatePriceResponse = "com.talrilix.business.CalculatePriceResponse";
	public static final String CancelGrabResponse = "com.talrilix.business.CancelGrabResponse";
	public static final String ShareRuleResponse = "com.talrilix.business.ShareRuleResponse";
	public static final String AdvertisementStateResponse = "com.talrilix.business.AdvertisementStateResponse";

    public static final String GetUserAddrResponse = "com.talrilix.business.GetUserAddrResponse";
    public static final String GetCityBannerResponse = "com.talrilix.business.GetCityBannerResponse";
    public static final String PostGrabOrderResponse = "com.talrilix.business.PostGrabOrderResponse";
    public static final String GetDriverNewResponse = "com.talrilix.business.GetDriverNewResponse";
    public static final String PriceRuleResponse = "com.talrilix.business.PriceRuleResponse";
    public static final String GetRewardsResponse = "com.talrilix.business.GetRewardsResponse";
    /**
     * CheckCodeRequest.getPName builds this same string from PKG_PATH, so changing one without the
     * other splits the lookup key.
     */
    public static final String CHECKCODE_RESPONSE = "com.talrilix.business.CheckCodeResponse";
    public static final String AdvertisementResponse = "com.talrilix.business.AdvertisementResponse";
    public static final String AdvertisementPicResponse = "com.talrilix.business.AdvertisementPicResponse";
    public static final String CouponListResponse = "com.talrilix.business.CouponListResponse";
    public static final String UpdateInfoResponse = "com.talrilix.business.UpdateInfoResponse";

	/**
	 * Values in this group do not always mirror the constant names: POSTER_ORDER_RESPONSE points
	 * at a lowercase-initial class name and VER_RESPONSE at CheckupResponse, so read the string,
	 * not the identifier, to know which bean is meant.
	 */
	public static final String POSTER_ORDER_RESPONSE = "com.talrilix.business.postOrderResponse";
	public static final String ORDER_DETAIL_Mulite_RESPONSE = "com.talrilix.business.OrderDetailMuliteResponse";
	public static final String ORDER_DETAIL_RESPONSE = "com.talrilix.business.OrderDetailResponse";
	public static final String FEIJIUYUYUE_RESPONSE = "com.talrilix.business.FeiJiuYuYueResponse";
	public static final String DEPOSIT_RESPONSE = "com.talrilix.business.DepositResponse";
	public static final String VER_RESPONSE = "com.talrilix.business.CheckupResponse";
	public static final String PUSH_RESPONSE = "com.talrilix.business.PushResponse";
	public static final String POSTORDERSTATE_RESPONSE = "com.talrilix.business.postOrderStateResponse";
	public static final String POSTER_DJORDER_RESPONSE = "com.talrilix.business.postdjOrderResponse";
	/**
	 * This is the key that both CancelBookingOrderRequest and CancleOrderRequest return from
	 * getPName, so both cancellations are parsed by the same bean type.
	 */
	public static final String TONGYONG_RESPONSE = "com.talrilix.business.TongYongResponse";
	public static final String FEIJIUPRICE_RESPONSE="com.talrilix.business.FeiJiuPriceRespon";
	public static final String PINLUN_DRV_RESPONSE="com.talrilix.business.GetDrvPinlunResponse";
	public static final String DRVINFO_RESPONSE="com.talrilix.business.DrvInfoResponse";
	public static final String DRV_GEO_RESPONSE="com.talrilix.business.DrvGeoResponse";
	public static final String PRICE_RESPONSE="com.talrilix.business.PriceResponse";
	public static final String DRV_RESPONSE="com.talrilix.business.DrvResponse";
	/**
	 * Holds the same string as PAYRESPONSE, so the two constants select the same cache entry and
	 * removing one removes the other.
	 */
	public static final String PAY_RESPONSE="com.talrilix.business.PayResponse";
	public static final String PostReplaceCallOrderResponse="com.talrilix.business.PostReplaceCallOrderResponse";
	public static final String EVALUATEDRV_RESPONSE="com.talrilix.business.EvaluateDrvResponse";
	public static final String INTEGRAL_RESPONSE="com.talrilix.business.IntegralResponse";
	public static final String AppActivateResponse = "com.talrilix.business.AppActivateResponse";
	public static final String PaywayInfoResponse = "com.talrilix.business.PaywayInfoResponse";
	public static final String PaymentDetailResponse = "com.talrilix.business.PaymentDetailResponse";
	public static final String ZSYHPayDetailResponse = "com.talrilix.business.ZSYHPayDetailResponse";
	public static final String VipLevelInfoResponse = "com.talrilix.business.VipLevelInfoResponse";
	public static final String RechargerResponse = "com.talrilix.business.RechargerResponse";
	public static final String RewardAmountResponse = "com.talrilix.business.RewardAmountResponse";

	/**
	 * Obtained once at class load through ResponseCache.getInstance and shared by the lookup and
	 * removal methods below.
	 */
	private static ResponseCache beanCacheManager = ResponseCache.getInstance();

	public static BusinessResponseBean getResponseBeanByRequestCondition(
			String requestCondition) {
		return null;
	}

	/**
	 * Delegates straight to the cache, passing the class name as the key and null as the second
	 * argument; what comes back, and whether a bean is created when none is stored, is decided by
	 * ResponseCache.
	 */
	public static BusinessResponseBean getResponseBeanByName(String className) {
		return beanCacheManager.getResponse(className, null);
	}

	/**
	 * Asks the shared cache to remove the entry stored under className; pass the same constant
	 * that was used with getResponseBeanByName so the keys match.
	 */
	public static void removeBean(String className) {
		beanCacheManager.removeResponse(className);
	}
}
