/*
 * Serializable response holding a member's level, level name, growth and credit values, plus a
 * list of privilege entries. The numeric fields are boxed Integers, so any of them reads as null
 * when it was never set.
 */
package com.talrilix.okhttp.response;

import com.talrilix.business.model.PriviligesModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：会员信息
 */
public class GetUserVipInfoResponse implements Serializable {
    private Integer currentLevel;
    private String levelName;
    private Integer currentGrowthValue;
    /**
     * Starts as an empty ArrayList, so a fresh object returns a list rather than null.
     * setPrivilegeList replaces it with whatever is passed, including null, and the getter returns
     * the stored list itself rather than a copy.
     */
    private List<PriviligesModel> privilegeList=new ArrayList<PriviligesModel>();
    private Integer currentCreditValue;

    public Integer getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(Integer currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Integer getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(Integer currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public List<PriviligesModel> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PriviligesModel> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public Integer getCurrentCreditValue() {
        return currentCreditValue;
    }

    public void setCurrentCreditValue(Integer currentCreditValue) {
        this.currentCreditValue = currentCreditValue;
    }
}
