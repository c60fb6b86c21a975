/*
 * Serializable profile of one customer: balance, counts, flags, membership figures, identifiers
 * and a few lists. Each is kept in its own field with a plain getter and, for all but Face, a
 * setter. No method derives one field from another, so counts such as OrderCount are not tied to
 * the length of OrderIdList. Content and Id mirror the pair in CancelReasonModel, and
 * RandomNameList holds CancelReasonModel entries.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户信息
 */
public class UserInfoModel implements Serializable {

    /**
     * Held as a double, so arithmetic on it can show binary rounding.
     */
    private double Amount;
    private int DiscountCount;
    /**
     * CustomerId and CustomerIdAES are two separate strings; neither setter changes the other, so
     * code that updates one must also set the other if both are read.
     */
    private String CustomerId;
    private String CustomerIdAES;
    private int OrderCount;
    /**
     * Boolean getters are named isIsNewCustomer, isIsSendCustomerGift and isIsEmpty, so bean-style
     * tools see properties called isNewCustomer, isSendCustomerGift and isEmpty.
     */
    private boolean IsNewCustomer;
    private String Cellphone;
    private String RecommendCode;
    private boolean IsSendCustomerGift;
    private int RecomendCount;
    private String CustomerName;
    private boolean IsEmpty;
    private int AccountType;
    /**
     * The leading underscore carries into the accessor names get_sharedDescription and
     * set_sharedDescription.
     */
    private String	_sharedDescription;
    /**
     * Three int membership figures, each set independently; nothing here checks their ranges.
     */
    private int memberLevel;
    private int memberGrowth;
    private int memberCredit;
    private String Content;
    private int Id;
    /**
     * Returned and stored by reference, so changes a caller makes to the list show up here too.
     */
    private List<CancelReasonModel> RandomNameList;
    /**
     * Array kept by reference like the list above; it is null until set, so callers must check
     * before reading its length.
     */
    private String[] OrderIdList;
    /**
     * Getter only, no setter; this field reads null unless filled by field-level writes such as
     * reflection.
     */
    private String Face;    // 头像地址

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getDiscountCount() {
        return DiscountCount;
    }

    public void setDiscountCount(int discountCount) {
        DiscountCount = discountCount;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public String[] getOrderIdList() {
        return OrderIdList;
    }

    public void setOrderIdList(String[] orderIdList) {
        OrderIdList = orderIdList;
    }

    /**
     * Returns false until set, because the field defaults to false.
     */
    public boolean isIsNewCustomer() {
        return IsNewCustomer;
    }

    public void setIsNewCustomer(boolean isNewCustomer) {
        IsNewCustomer = isNewCustomer;
    }

    public String getCellphone() {
        return Cellphone;
    }

    public void setCellphone(String cellphone) {
        Cellphone = cellphone;
    }

    public String getRecommendCode() {
        return RecommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        RecommendCode = recommendCode;
    }

    public boolean isIsSendCustomerGift() {
        return IsSendCustomerGift;
    }

    public void setIsSendCustomerGift(boolean isSendCustomerGift) {
        IsSendCustomerGift = isSendCustomerGift;
    }

    public int getRecomendCount() {
        return RecomendCount;
    }

    public void setRecomendCount(int recomendCount) {
        RecomendCount = recomendCount;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public boolean isIsEmpty() {
        return IsEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        IsEmpty = isEmpty;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getMemberGrowth() {
        return memberGrowth;
    }

    public void setMemberGrowth(int memberGrowth) {
        this.memberGrowth = memberGrowth;
    }

    public int getMemberCredit() {
        return memberCredit;
    }

    public void setMemberCredit(int memberCredit) {
        this.memberCredit = memberCredit;
    }

    public String get_sharedDescription() {
        return _sharedDescription;
    }

    public void set_sharedDescription(String _sharedDescription) {
        this._sharedDescription = _sharedDescription;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public List<CancelReasonModel> getRandomNameList() {
        return RandomNameList;
    }

    public void setRandomNameList(List<CancelReasonModel> randomNameList) {
        RandomNameList = randomNameList;
    }

    public String getCustomerIdAES() {
        return CustomerIdAES;
    }

    public void setCustomerIdAES(String customerIdAES) {
        CustomerIdAES = customerIdAES;
    }

    public String getFace() {
        return Face;
    }
}
