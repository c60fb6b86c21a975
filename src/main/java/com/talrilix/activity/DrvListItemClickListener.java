package com.talrilix.activity;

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
        // The driver is stored in the data manager before DrvInfoActivity opens, so that screen
        // can read it.
        activity.dataManager.selectDriver(driver);
        activity.openActivity(DrvInfoActivity.class);
    }
}
