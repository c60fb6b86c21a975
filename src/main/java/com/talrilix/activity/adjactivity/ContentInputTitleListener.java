package com.talrilix.activity.adjactivity;

import android.content.Intent;

import com.talrilix.widget.TitleBarView;
import com.talrilix.widget.ToastUtil;

/**
 * Back leaves without a result; the right button hands the typed text back, result 101 for a
 * nickname and 102 for a profession. Empty text is refused with the input's hint.
 */
class ContentInputTitleListener implements TitleBarView.TitleBarListener {

    final ContentInputActivity activity;

    ContentInputTitleListener(ContentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        String content = activity.contentEdit.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showToast(activity, activity.contentEdit.getHint().toString());
            return;
        }
        Intent data = new Intent();
        data.putExtra("input_content", content);
        activity.setResult(activity.inputType == 1 ? 101 : 102, data);
        activity.finish();
    }
}
