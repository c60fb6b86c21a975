/*
 * Opens a tapped banner item's link in H5NewActivity and passes along the item's share title,
 * content, icon and share flag. An analytics event is logged first. An item with a null or empty
 * link URL opens nothing.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.business.model.ImageWebModel;
import com.umeng.analytics.MobclickAgent;

class ActiveCenterItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final ActiveCenterActivity activity;

    ActiveCenterItemClickListener(ActiveCenterActivity activecenteractivity) {
        activity = activecenteractivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position,
                            long id) {
        // The event is logged before the link is checked, so taps on items without a link are
        // still counted.
        MobclickAgent.onEvent(activity, "aifuli_banner_bottom");
        ImageWebModel model = (ImageWebModel) adapterview
                .getItemAtPosition(position);
        Intent intent = new Intent(activity, H5NewActivity.class);
        String link = model.getLinkUrl();
        if (link == null || link.equals("")) {
            return;
        }
        // The phone is appended only when the link already has a query string and the stored
        // CusPhone is non-empty. For example, "a?x=1" with phone 123 becomes "a?x=1&phone=123". A
        // link with no "?" passes through unchanged.
        if (link.contains("?")
                && !activity.preferences.getString("CusPhone", "").equals("")) {
            link = (new StringBuilder(String.valueOf(link))).append("&phone=")
                    .append(activity.preferences.getString("CusPhone", ""))
                    .toString();
        }
        intent.putExtra("url", link);
        intent.putExtra("share_title", model.getShareTitle());
        intent.putExtra("share_content", model.getShareContent());
        intent.putExtra("share_icon", model.getShareIcon());
        intent.putExtra("is_share", model.getNeedShared());
        activity.startActivity(intent);
    }
}
