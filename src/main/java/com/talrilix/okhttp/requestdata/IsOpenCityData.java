/*
 * Carries three ways of naming one city from the Gaode map service: area code, city code and city
 * name, all as strings. No field is derived from another, and nothing checks that the three agree.
 */
package com.talrilix.okhttp.requestdata;

public class IsOpenCityData {
    /*高德城市区域编码*/
    private String gaodeAdcode;
    /*高德城市行政区城市编码比如027*/
    private String gaodeCityCode;
    /*高德城市行政区城市名比如武汉*/
    private String gaodeCityName;

    public String getGaodeAdcode() {
        return gaodeAdcode;
    }

    public void setGaodeAdcode(String gaodeAdcode) {
        this.gaodeAdcode = gaodeAdcode;
    }

    public String getGaodeCityCode() {
        return gaodeCityCode;
    }

    public void setGaodeCityCode(String gaodeCityCode) {
        this.gaodeCityCode = gaodeCityCode;
    }

    public String getGaodeCityName() {
        return gaodeCityName;
    }

    public void setGaodeCityName(String gaodeCityName) {
        this.gaodeCityName = gaodeCityName;
    }
}
