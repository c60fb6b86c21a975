/*
 * Handles OrderStateActivity's target address picker. Picking an address hides the keyboard and
 * the picker, then submits the place for the current order id. Typing forwards the text to
 * searchPoi. Cancelling hides the keyboard and finishes the activity.
 */
package com.talrilix.activity.adjactivity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.widget.GrabOrderTargetAddressView;

class TargetAddressListener implements GrabOrderTargetAddressView.OnAddressSelectListener {
    private final OrderStateActivity owner;

    TargetAddressListener(OrderStateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAddressSelected(AdjPoiInfoModel poi) {
        InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requires a focused view, because getCurrentFocus() is dereferenced directly for its
        // window token.
        imm.hideSoftInputFromWindow(owner.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        owner.grabOrderTargetAddressView.setVisibility(View.GONE);
        String couponCode = "";
        if (owner.discountResponse != null && owner.discountResponse.getDiscount() != null) {
            couponCode = owner.discountResponse.getDiscount().getDiscountCode();
        }
        owner.submitAddress(poi, owner.orderDetailResponse.getOrderDetail().getOrderId());
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Each text change starts a search; PoiSearchResultListener drops replies whose query no
        // longer matches poiQuery.
        owner.searchPoi(text);
    }

    @Override
    public void onCancel() {
        InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The same focused-view requirement holds here before the activity finishes.
        imm.hideSoftInputFromWindow(owner.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        owner.finish();
    }
}
