package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;

import java.util.List;

/**
 * Opens the details screen for the tapped driver.
 */
class DrvListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    /**
     * This must be the same list, in the same order, as the rows the adapter shows.
     */
    private final List list;
    final DrvListActivity activity;

    DrvListItemClickListener(DrvListActivity drvlistactivity, List driverList) {
        activity = drvlistactivity;
        list = driverList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // position is offset by one for the pull-to-refresh header row
        DriverSimpleInfoModel driver = (DriverSimpleInfoModel) list.get(position - 1);
        // The driver is kept in the order holder and handed to DrvInfoActivity as the
        // driver_simple_info_model extra, the one that screen reads.
        activity.appData.setDrvModel(driver);
        Intent intent = new Intent(activity, DrvInfoActivity.class);
        intent.putExtra("driver_simple_info_model", driver);
        activity.startActivity(intent);
    }
}
