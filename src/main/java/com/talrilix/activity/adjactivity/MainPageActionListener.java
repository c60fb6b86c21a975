/*
 * Handles the taps and toggles on the main page's overlay panel. Choosing a start or end address
 * needs a logged-in user and a non-empty city_code in prefs, and opens an address screen for a
 * result. The two toggles write into postOrderModel, which the order buttons later read to choose
 * between a normal and a replace-call order. Most handlers also record a Umeng analytics event.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.activity.MainPageActivity;
import android.content.Intent;

import com.talrilix.activity.FeeAboutActivity;
import com.talrilix.activity.ReplaceCallActivity;
import com.talrilix.widget.MainPageOverView;
import com.talrilix.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class MainPageActionListener implements MainPageOverView.OnOverlayClickListener {
    final MainPageActivity activity;

    MainPageActionListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartOverlayClick() {
        if (!activity.redirectToLoginIfNeeded()) {
            // An empty city_code means no city is known yet, so the picker is not opened and a
            // toast is shown instead.
            if (!activity.prefs.getString("city_code", "").equals("")) {
                Intent intent = new Intent(activity, AddressChooseStartActivity.class);
                intent.putExtra("city_code", activity.prefs.getString("city_code", ""));
                // 设置起点坐标
                intent.putExtra("start_poi", activity.postOrderModel.getStartPoi());
                // Request code 1001 lets the activity's result handler tell the start picker apart
                // from the end picker (1002) and the contact picker (1003).
                activity.startActivityForResult(intent, 1001);
                MobclickAgent.onEvent(activity, "main_source");
            } else {
                ToastUtil.showToast(activity, "定位失败");
            }
        }
    }

    @Override
    public void onEndOverlayClick() {
        if (!activity.redirectToLoginIfNeeded()) {
            if (!activity.prefs.getString("city_code", "").equals("")) {
                Intent intent = new Intent(activity, AddressChooseActivity.class);
                // 设置城市code
                intent.putExtra("city_code", activity.prefs.getString("city_code", ""));
                // 设置城市name
                intent.putExtra("city_name", activity.postOrderModel.getLocationPoi().getCityName());
                activity.startActivityForResult(intent, 1002);
                MobclickAgent.onEvent(activity, "main_destination");
            } else {
                ToastUtil.showToast(activity, "定位失败");
            }
        }
    }

    @Override
    public void onReplaceCallChanged(boolean value) {
        MobclickAgent.onEvent(activity, "main_instead");
        // Only stores the flag; onNowPostOrderClick reads it later to choose the order type.
        activity.postOrderModel.setReplaceCall(value);
    }

    @Override
    public void onContactPersonClick() {
        Intent intent = new Intent(activity, ReplaceCallActivity.class);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public void onPayMyselfChanged(boolean value) {
        MobclickAgent.onEvent(activity, "main_paybyme");
        activity.postOrderModel.setPayMyself(value);
    }

    @Override
    public void onFeeAboutClick() {
        MobclickAgent.onEvent(activity, "main_estimate");
        // Without a fee estimate the tap does nothing beyond the analytics event.
        if (activity.postOrderModel.getFeeAboutModel() != null) {
            Intent intent = new Intent(activity, FeeAboutActivity.class);
            intent.putExtra("main_post_order_ui_model", activity.postOrderModel);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFastPostOrderClick() {
        MobclickAgent.onEvent(activity, "main_fast_order");
        // Unlike the other handlers, a login redirect here also shows a toast.
        if (activity.redirectToLoginIfNeeded()) {
            ToastUtil.showToast(activity, "请先登录");
        } else if (activity.postOrderModel.getStartPoi().getLatitude() == 0) {
            ToastUtil.showToast(activity, "定位失败");
        } else {
            activity.createOrder();
        }
    }

    @Override
    public void onNowPostOrderClick() {
        if (!activity.redirectToLoginIfNeeded()) {
            if (activity.postOrderModel.isReplaceCall()) {
                // A replace-call order needs a chosen contact; a null contact phone blocks it with
                // a toast.
                if (activity.postOrderModel.getContactPhone() != null) {
                    activity.createReplaceOrder();
                } else {
                    ToastUtil.showToast(activity, "请选择联系人");
                }
            } else {
                activity.createOrder();
            }
        }
    }
}
