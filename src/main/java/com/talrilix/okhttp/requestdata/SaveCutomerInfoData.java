/*
 * Holds the profile fields of a customer save; they are written only through setters, and the
 * class has no getters.
 */
package com.talrilix.okhttp.requestdata;

/**
 * The profile fields to save; a field left null is not sent and stays as the server has it.
 */
public class SaveCutomerInfoData {
    private String customerId;
    private String cellPhone;
    private String nickname;
    /**
     * Boxed so that sex, unlike an int, can stay null until setSex is called; an int would always
     * carry 0.
     */
    private Integer sex;
    private String birthday;
    private String profession;
    private String carBrand;
    private String face;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The int argument is boxed, so once it is set, sex can't be put back to null.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
