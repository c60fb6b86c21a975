/*
 * Activity with no layout or views of its own; it only overrides handleBack to return false.
 */
package com.talrilix.activity;

public class SuggestSearchDJActivity extends BaseActivity{

    @Override
    protected boolean handleBack() {
        return false;
    }
}
