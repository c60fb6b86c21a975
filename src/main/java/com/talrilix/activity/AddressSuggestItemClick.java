package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.api.PriceApi;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.uimodel.MainPostOrderUIModel;
import com.talrilix.util.ChannelUtil;

/**
 * A picked suggestion requests the fee estimate for the trip and is then recorded in search
 * history; the estimate opens the fee screen.
 */
class AddressSuggestItemClick implements AdapterView.OnItemClickListener {

    final AddressCheckActivity owner;

    AddressSuggestItemClick(AddressCheckActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The model goes into an Intent extra, so it must be serializable or parcelable.
        AdjPoiInfoModel model = (AdjPoiInfoModel) parent.getItemAtPosition(position);
        // FeeAboutActivity shows a finished estimate, so the fee for the saved start point and the
        // picked destination is requested first; AddressFeeAboutCallback then opens the screen.
        MainPostOrderUIModel orderModel = new MainPostOrderUIModel();
        orderModel.getStartPoi().setPoiName(owner.preferences.getString("city_straddr", ""));
        orderModel.getStartPoi().setLatitude(Double.valueOf(owner.preferences.getString("lat", "0")));
        orderModel.getStartPoi().setLongitude(Double.valueOf(owner.preferences.getString("lng", "0")));
        orderModel.setEndPoi(model);
        orderModel.setDriverType(owner.driverType);
        owner.showLoadingDialog();
        new PriceApi().loadFeeAbout(ChannelUtil.mapChannelCode(owner.cityCode,
                owner.preferences.getString("district_code", "")), owner.driverType,
                orderModel.getStartPoi(), model, new AddressFeeAboutCallback(owner, orderModel));
        // History is saved after the request, so a save failure cannot block navigation.
        owner.saveSearchHistory(model);
    }

}
