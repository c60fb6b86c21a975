/*
 * Holds one letter's group of car brands; getList returns the stored list itself, or null if none
 * was set.
 */
package com.talrilix.okhttp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 按首字母分组的车品牌（CarBrandResponse.brandList 的一项）
 */
public class CarBrandLetterModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CarBrandModel> list;    // 该字母下的品牌

    public List<CarBrandModel> getList() {
        return list;
    }
}
