/*
 * Carries one customer's account data as a plain bean: balance, counts of recommendations,
 * discounts and orders, identity and contact fields, account type, a new-customer flag, membership
 * figures, a shared-offer text and two lists. Both lists start as empty ArrayLists, so reading
 * them before any set gives an empty list rather than null, but their setters store whatever list
 * they are given, null included. The membership fields are boxed Integers and stay null until set,
 * whereas the int counts default to 0.
 */
package com.talrilix.business.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: UserInfoModel
 * @Description: 用户信息
 */
public class UserInfoModel {
    /**
     * The balance is kept as a string, so any arithmetic on it needs parsing by the caller.
     */
    private String Amount;//余额
    private int RecomendCount;
    private int DiscountCount;
    private int OrderCount;//订单数量
    private String CustomerId;//账户id
    private String CustomerName;//账户名字
    private String RecommendCode;//推荐码
    private String Cellphone;//手机号
    /**
     * No account type values are defined here; an unset type reads as 0.
     */
    private int AccountType;//账户类型
    private boolean IsNewCustomer;//判断账户是为新账户
    
	/**赠送的优惠内容*/
	private String _sharedDescription;
	/**评论数据组*/
	private List<PinglunModel> RandomNameList=new ArrayList<PinglunModel>();
	
    /**
     * Returns the list object itself, not a copy, so callers that add to it change this model's
     * contents.
     */
    public List<String> getOrderIdList() {
		return OrderIdList;
	}

	public void setOrderIdList(List<String> orderIdList) {
		OrderIdList = orderIdList;
	}

	public int getRecomendCount() {
		return RecomendCount;
	}

	public void setRecomendCount(int recomendCount) {
		RecomendCount = recomendCount;
	}

	public int getDiscountCount() {
		return DiscountCount;
	}

	public void setDiscountCount(int discountCount) {
		DiscountCount = discountCount;
	}

	public int getOrderCount() {
		return OrderCount;
	}

	public void setOrderCount(int orderCount) {
		OrderCount = orderCount;
	}

	/**
	 * Although it is declared after its accessors, the field initializer still runs at
	 * construction, so the list is non-null until setOrderIdList replaces it.
	 */
	private List<String> OrderIdList=new ArrayList<String>();
    
    public String getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

    /**
     * 获取RecommendCode
     */
    public String getRecommendCode() {
        return RecommendCode;
    }

    /**
     * 设置RecommendCode
     */
    public void setRecommendCode(String recommendCode) {
        RecommendCode = recommendCode;
    }

    /**
     * 获取Cellphone
     */
    public String getCellphone() {
        return Cellphone;
    }

    /**
     * 设置Cellphone
     */
    public void setCellphone(String cellphone) {
        Cellphone = cellphone;
    }

    /**
     * 获取Amount
     */
    public String getAmount() {
        return Amount;
    }

    /**
     * 设置Amount
     */
    public void setAmount(String amount) {
        Amount = amount;
    }

    /**
     * 获取AccountType
     */
    public int getAccountType() {
        return AccountType;
    }

    /**
     * 设置AccountType
     */
    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    /**
     * 获取IsNewCustomer
     */
    public boolean isIsNewCustomer() {
        // Defaults to false, so a model whose flag was never set reads as not a new customer.
        return IsNewCustomer;
    }

    /**
     * 设置IsNewCustomer
     */
    public void setIsNewCustomer(boolean isNewCustomer) {
        IsNewCustomer = isNewCustomer;
    }

	/**
	 * 获取_sharedDescription
	 */
	public String get_sharedDescription() {
		return _sharedDescription;
	}

	/**
	 * 设置_sharedDescription
	 */
	public void set_sharedDescription(String _sharedDescription) {
		this._sharedDescription = _sharedDescription;
	}

	/**
	 * 获取RandomNameList
	 */
	public List<PinglunModel> getRandomNameList() {
		// Hands out the live list rather than a copy, like getOrderIdList.
		return RandomNameList;
	}

	/**
	 * 设置RandomNameList
	 */
	public void setRandomNameList(List<PinglunModel> randomNameList) {
		// Stores the given reference as it is; passing null makes later getRandomNameList calls
		// return null.
		RandomNameList = randomNameList;
	}

    /**
     * Boxed, so an unset level stays null instead of 0; unboxing it into an int while it is null
     * throws NullPointerException.
     */
    private Integer memberLevel;//等级

    private Integer memberGrowth;//成长值

    private Integer memberCredit;//积分

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public Integer getMemberGrowth() {
        return memberGrowth;
    }

    public void setMemberGrowth(Integer memberGrowth) {
        this.memberGrowth = memberGrowth;
    }

    public Integer getMemberCredit() {
        return memberCredit;
    }

    public void setMemberCredit(Integer memberCredit) {
        this.memberCredit = memberCredit;
    }
}
