/*
 * Click listener that closes ShareGiftH5Activity.
 */
package com.talrilix.activity.adjactivity;

import android.view.View;

class ShareGiftCloseListener implements View.OnClickListener {
    private final ShareGiftH5Activity owner;

    ShareGiftCloseListener(ShareGiftH5Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
