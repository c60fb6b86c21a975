package com.talrilix.okhttp.model;

import java.io.Serializable;

/**
 * The customer's profile: head photo address, nickname, sex (1 先生, 2 女士, 0 unset), birthday
 * (yyyy-MM-dd, "" when unset), profession, car and member level.
 */
public class CustormerPersonalInfoModel implements Serializable {
    private String face = "";
    private String nickname;
    private int sex;
    private String birthday = "";
    private String profession;
    private String carBrand;
    private int memberLevel;

    public String getFace() {
        return face;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProfession() {
        return profession;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public int getMemberLevel() {
        return memberLevel;
    }
}
