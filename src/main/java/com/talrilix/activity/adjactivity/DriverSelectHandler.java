/*
 * Handles the two actions on a driver card in the gallery. An order tap does nothing while the
 * activity reports a pending order. Otherwise a level-1 driver first gets a GoldenConfirmDialog,
 * whose confirm places the order, while other drivers are ordered at once. A head tap opens the
 * driver's detail screen, passes along any discount response, and closes the gallery.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;

import com.talrilix.activity.DrvInfoActivity;
import com.talrilix.adapter.GalleryPagerAdapter;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.umeng.analytics.MobclickAgent;

class DriverSelectHandler implements GalleryPagerAdapter.ItemActionListener {

    final ViewPagerGalleryActivity activity;

    DriverSelectHandler(ViewPagerGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderClick(final DriverSimpleInfoModel model) {
        MobclickAgent.onEvent(activity, "main_driver_appoint");
        //检查是否下单前的状态
        if(!activity.hasPendingOrder()){
            //金牌司机需要提示
            if(model.getDriverLevel() ==1){
                String dialogMsg;
                // The message names the current city's start price only when server prices exist
                // and findCurrentPrice matches one; both other cases fall back to the same generic
                // text.
                if(activity.appConfig.getServerPrices()!=null && activity.appConfig.getServerPrices().size()>0){
                    PriceRuleModel current = activity.findCurrentPrice(activity.appConfig.getServerPrices());
                    if(current!=null){
                        dialogMsg="您当前选择的是金牌司机，金牌司机拥有更好的服务。当前城市金牌司机的起步价为"+current.getStartPrice()+"元，超出起步价部分和普通司机相同";
                    }else{
                        dialogMsg="您当前选择的是金牌司机，金牌司机拥有更好的服务。金牌司机的起步价会根据不同城市有相应加价，超出起步价部分和普通司机相同";
                    }
                }else{
                    dialogMsg="您当前选择的是金牌司机，金牌司机拥有更好的服务。金牌司机的起步价会根据不同城市有相应加价，超出起步价部分和普通司机相同";
                }

                GoldenConfirmDialog dialog = new GoldenConfirmDialog(this,model);
                dialog.showDialogWithTexts(activity, true, "", "确认", "取消", dialogMsg);
            }else{
                //普通司机
                activity.placeDriverOrder(model);
            }
        }
    }

    @Override
    public void onHeadClick(DriverSimpleInfoModel model) {
        if (model.getDriverLevel() == 1)
            MobclickAgent.onEvent(activity, "main_driver_golden");

        // Finishing after the start means the detail screen replaces the gallery instead of
        // stacking above it.
        Intent intent = new Intent(activity, DrvInfoActivity.class);
        intent.putExtra("driver_simple_info_model", model);
        if(activity.discountResponse!=null)
            intent.putExtra("discount_unused_response", activity.discountResponse);
        activity.startActivity(intent);
        activity.finish();
    }

}
