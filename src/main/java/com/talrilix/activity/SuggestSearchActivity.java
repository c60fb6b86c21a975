package com.talrilix.activity;

public class SuggestSearchActivity extends BaseActivity{

    @Override
    protected boolean onBackIntercept() {
        // Returns false, so this screen does not intercept back.
        return false;
    }
}
