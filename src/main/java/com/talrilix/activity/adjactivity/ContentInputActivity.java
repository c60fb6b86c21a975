/*
 * Single-field text entry screen whose title and hint depend on the "input_type" extra. A value of
 * 1 means nickname and 2 means occupation. Any other value, including a missing extra (which reads
 * as 0), shows a parameter-error toast and closes the screen. Confirmation is handled by
 * ContentInputTitleListener, which receives this activity.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.widget.TitleBarView;
import com.talrilix.widget.ToastUtil;

public class ContentInputActivity extends AdjBaseActivity {
    private TitleBarView titleBar;
    EditText contentEdit;
    int inputType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_input);
        initViews();
        // The extra must be read after the views are bound and before setupTitle, which branches
        // on inputType.
        readIntentExtras();
        setupTitle();
        setListeners();
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar_content_input);
        contentEdit = (EditText) findViewById(R.id.edit_content_input);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        inputType = intent.getIntExtra("input_type", 0);
    }

    private void setupTitle() {
        if (inputType == 1) {
            titleBar.setBarTitle("昵称");
            contentEdit.setHint("请输入昵称");
        } else if (inputType == 2) {
            titleBar.setBarTitle("职业");
            contentEdit.setHint("请输入职业");
        } else {
            ToastUtil.showToast(this, "参数错误");
            finish();
            // The return skips the right-button text. finish does not stop onCreate, so
            // setListeners still runs afterward.
            return;
        }
        titleBar.setRightBtnText("确定");
    }

    private void setListeners() {
        titleBar.setOnTitleBarClickListener(new ContentInputTitleListener(this));
    }
}
