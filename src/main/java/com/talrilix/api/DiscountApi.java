/*
 * Builds three discount requests from values kept in SharedPreferences and caller input. Each
 * request is posted asynchronously through xUtils with its own listener, which turns the reply
 * into calls on the matching callback interface. The phone number comes from CusPhone. The city id
 * is ChannelUtil.mapChannelCode applied to the stored city and district codes, which read as empty
 * strings when absent. Results arrive later through the callbacks, never as return values.
 */
package com.talrilix.api;

import android.content.SharedPreferences;

import com.talrilix.okhttp.request.DiscountUnusedRequest;
import com.talrilix.okhttp.request.DiscountUseRequset;
import com.talrilix.okhttp.request.DiscountUsedAndUnUsedRequest;
import com.talrilix.okhttp.response.DiscountUnusedResponse;
import com.talrilix.okhttp.response.DiscountUsedAndUnusedResponse;
import com.talrilix.util.ChannelUtil;

import org.xutils.x;

public class DiscountApi {
    public interface DiscountUnusedCallback {
        void onSuccess(DiscountUnusedResponse list);

        void onFailure(String message);
    }

    public void loadUnusedDiscounts(SharedPreferences SHP, final DiscountUnusedCallback callback) {
        String pro = SHP.getString("CusPhone", "");
        // With no stored phone, nothing is sent and the callback is never called. A caller waiting
        // for a reply then gets none.
        if (!pro.equals("")) {
            DiscountUnusedRequest request = new DiscountUnusedRequest();
            // This reads CusPhone again instead of reusing pro; both calls return the same stored
            // value.
            request.getD().setCellPhone(SHP.getString("CusPhone", ""));
            request.getD().setShowType(2);
            request.getD().setCityId(ChannelUtil.mapChannelCode(SHP.getString("city_code", ""), SHP.getString("district_code", "")));
            x.http().post(request.getParames(), new DiscountUnusedListener(this, callback));
        }
    }

    public interface DiscountUseCallback {
        void onResult(boolean response);

        void onFailure(String message);
    }

    /**
     * Unlike loadUnusedDiscounts, this method has no phone check. The request goes out even when
     * CusPhone is absent and carries an empty phone.
     */
    public void useDiscount(SharedPreferences SHP, String discountCode, String orderId ,final DiscountUseCallback callback) {
        DiscountUseRequset request = new DiscountUseRequset();

        request.getD().setCellPhone(SHP.getString("CusPhone", ""));
        request.getD().setCityId(ChannelUtil.mapChannelCode(SHP.getString("city_code", ""), SHP.getString("district_code", "")));
        request.getD().setDiscountCode(discountCode);
        request.getD().setOrderId(orderId);
        x.http().post(request.getParames(), new DiscountUseListener(this, callback));
    }

    public interface DiscountUsedAndUnusedCallback {
        void onSuccess(DiscountUsedAndUnusedResponse response);

        void onFailure(String message);
    }

    /**
     * Sends the same fields as the unused query plus the order id. It also skips the phone check,
     * so an empty phone can be sent.
     */
    public void loadUsedAndUnusedDiscounts(SharedPreferences SHP, String orderId,final DiscountUsedAndUnusedCallback callback){
        DiscountUsedAndUnUsedRequest request = new DiscountUsedAndUnUsedRequest();

        request.getD().setCellPhone(SHP.getString("CusPhone", ""));
        request.getD().setCityId(ChannelUtil.mapChannelCode(SHP.getString("city_code", ""), SHP.getString("district_code", "")));
        request.getD().setOrderId(orderId);
        request.getD().setShowType(2);

        x.http().post(request.getParames(), new DiscountUsedAndUnusedListener(this, callback));
    }
}
