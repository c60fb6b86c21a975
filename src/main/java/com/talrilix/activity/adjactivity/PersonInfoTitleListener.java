/*
 * Title-bar actions of the profile screen: back calls PersonInfoActivity.finish, and the right
 * button is ignored.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.widget.TitleBarView;

/**
 * Back closes the profile, which saves the changes (PersonInfoActivity.finish).
 */
class PersonInfoTitleListener implements TitleBarView.TitleBarListener {

    final PersonInfoActivity activity;

    PersonInfoTitleListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
