/*
 * Opens a tapped banner image's link in H5NewActivity. It passes the model's share title, content,
 * icon and need-share flag as extras so the new page can offer sharing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.business.model.ImageWebModel;
import com.talrilix.cycleviewpager.CycleViewPager;

//活动图片
class ImageBannerClickListener implements CycleViewPager.ItemClickListener {
    ImageBannerClickListener(ImageActivity host) {
        activity = host;
    }

    @Override
    public void onItemClick(ImageWebModel info, int position, View view1) {
        // Taps act only while the cycle pager loops infinitely; otherwise the click is ignored and
        // nothing opens.
        if (activity.cycleViewPager.isInfiniteLoop()) {
            Intent localIntent = new Intent(activity, H5NewActivity.class);
            localIntent.putExtra("url", info.getLinkUrl());
            localIntent.putExtra("share_title", info.getShareTitle());
            localIntent.putExtra("share_content", info.getShareContent());
            localIntent.putExtra("share_icon", info.getShareIcon());
            localIntent.putExtra("is_share", info.getNeedShared());
            activity.startActivity(localIntent);
        }
    }

    final ImageActivity activity;

}
