/*
 * Stand-in for the zxing scanner screen com.karics.library.zxing.android.CaptureActivity (not
 * served by Maven Central; the real one drives the camera). This host has no camera, so the scan
 * is typed: an input field and a confirm button, built in code. The button returns RESULT_OK
 * with the typed text in the extra "codedContent"; Back returns RESULT_CANCELED.
 */
package com.karics.library.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("输入二维码内容");
        root.addView(input, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("codedContent", input.getText().toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
