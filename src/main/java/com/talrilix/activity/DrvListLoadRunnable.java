/*
 * Applies a finished driver-list request to DrvListActivity. It reads the stored DrvResponse,
 * shows its drivers, ends the pull-to-refresh animation, and may start the activity's media
 * player.
 */
package com.talrilix.activity;

import com.talrilix.business.BusinessFactory;
import com.talrilix.business.DrvResponse;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;

import java.util.List;

class DrvListLoadRunnable implements Runnable {
    final DrvListActivity activity;

    DrvListLoadRunnable(DrvListActivity drvlistactivity) {
        activity = drvlistactivity;
    }

    @Override
    public void run() {
        DrvResponse response = (DrvResponse) BusinessFactory
                .getResponseBeanByName(DrvResponse.class.getName());

        if (response != null) {
            List<DriverSimpleInfoModel> drivers = response.getDrvModels();
            activity.showDrivers(drivers);
        } else {
            // When no response is stored, showDrivers still runs, but with null rather than being
            // skipped.
            activity.showDrivers(null);
        }
        activity.driverListView
                .onRefreshComplete();
        // needsRefresh is set true by DrvListRefreshListener. The player starts only when that
        // flag is true and a MediaPlayer exists.
        if (activity.mediaPlayer != null && activity.needsRefresh) {
            activity.mediaPlayer.start();
        }
    }
}
