/*
 * Handles taps on the CycleViewPager banners in ActiveCenterActivity. Each tap logs a
 * MobclickAgent event, then opens H5NewActivity with the item's link and its share title, content,
 * icon and share flag as extras.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;

import com.talrilix.business.model.ImageWebModel;
import com.talrilix.cycleviewpager.CycleViewPager;
import com.umeng.analytics.MobclickAgent;

class BannerClickListener implements CycleViewPager.ItemClickListener {
    final ActiveCenterActivity activity;

    BannerClickListener(ActiveCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ImageWebModel imageModel, int position,
                              View imageView) {

        MobclickAgent.onEvent(activity, "aifuli_banner_top");

        Intent intent = new Intent(activity, H5NewActivity.class);
        String linkUrl = imageModel.getLinkUrl();

        // A null or empty link starts nothing, but the analytics event above has already been
        // sent.
        if (linkUrl != null && !linkUrl.equals("")) {
            // The phone is added only when the link already has a query string. For example,
            // page?id=7 with a stored CusPhone of 555 becomes page?id=7&phone=555. A link without
            // ? is passed on unchanged, and an empty stored phone adds nothing.
            if (linkUrl.contains("?")) {
                if (!activity.preferences.getString("CusPhone", "").equals("")) {
                    linkUrl += "&phone=" + activity.preferences.getString("CusPhone", "");
                }
            }
            intent.putExtra("url", linkUrl);
            intent.putExtra("share_title", imageModel.getShareTitle());
            intent.putExtra("share_content", imageModel.getShareContent());
            intent.putExtra("share_icon", imageModel.getShareIcon());
            intent.putExtra("is_share", imageModel.getNeedShared());
            activity.startActivity(intent);
        }
    }
}
