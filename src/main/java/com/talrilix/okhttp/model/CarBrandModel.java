/*
 * Serializable data holder for one car brand: its name, a picture address string, the pinyin
 * spelling and pinyin initial, and an integer id. Each field is private and is read or written
 * only through its matching getter and setter, with no checks or derived values.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;

public class CarBrandModel implements Serializable{
    private String brandName;
    private String brandPicAddr;
    private String brandPinYin;
    private String brandPinYinInitial;
    private int id;
    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandPicAddr() {
        return brandPicAddr;
    }

    public void setBrandPicAddr(String brandPicAddr) {
        this.brandPicAddr = brandPicAddr;
    }

    public String getBrandPinYin() {
        return brandPinYin;
    }

    public void setBrandPinYin(String brandPinYin) {
        this.brandPinYin = brandPinYin;
    }

    public String getBrandPinYinInitial() {
        return brandPinYinInitial;
    }

    public void setBrandPinYinInitial(String brandPinYinInitial) {
        this.brandPinYinInitial = brandPinYinInitial;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
