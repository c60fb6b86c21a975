/*
 * Carries the city price rule list of a reply and can be written to streams as Serializable.
 */
package com.talrilix.okhttp.response;

import com.talrilix.business.model.PriceRuleModel;

import java.io.Serializable;
import java.util.List;

/**
 * 城市价格规则（queryCityPrice 的返回）：各时段的起步价、里程价、等待费等
 */
public class PriceDriverServerResponse implements Serializable {

    /**
     * A fixed id keeps serialized copies readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private List<PriceRuleModel> cityPriceDetailRuleRsp;

    public List<PriceRuleModel> getCityPriceDetailRuleRsp() {
        return cityPriceDetailRuleRsp;
    }
}
