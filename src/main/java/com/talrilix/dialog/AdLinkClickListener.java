/*
 * Opens a tapped advertisement's page in H5NewActivity, started from the dialog's activity.
 */
package com.talrilix.dialog;

import android.content.Intent;
import android.view.View;

import com.talrilix.activity.H5NewActivity;
import com.talrilix.business.model.ImageWebModel;
import com.talrilix.cycleviewpager.CycleViewPager;

class AdLinkClickListener implements CycleViewPager.ItemClickListener {
    final ImageAdDialog dialog;

    AdLinkClickListener(ImageAdDialog imageAdDialog) {
        dialog = imageAdDialog;
    }

    @Override
    public void onItemClick(ImageWebModel info, int position, View imageView) {
        // Ads with a null or empty link are ignored, so tapping them does nothing; the share
        // title, content, icon and share flag travel as extras to the opened page.
        if (info.getLinkUrl()!=null&&!info.getLinkUrl().equals("")) {
            Intent intent = new Intent(dialog.activity, H5NewActivity.class);
            intent.putExtra("url", info.getLinkUrl());
            intent.putExtra("share_title", info.getShareTitle());
            intent.putExtra("share_content", info.getShareContent());
            intent.putExtra("share_icon", info.getShareIcon());
            intent.putExtra("is_share", info.getNeedShared());
            dialog.activity.startActivity(intent);
        }
    }
}
