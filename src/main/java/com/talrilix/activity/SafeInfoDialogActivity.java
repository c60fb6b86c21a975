/*
 * Shows the code passed in the "safecode" extra under a fixed label, with a close image wired to
 * SafeInfoCloseClickListener.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;

/**
 * 显示无忧号详细信息
 */
public class SafeInfoDialogActivity extends BaseActivity {

    private ImageView closeImage;
    private TextView safeCodeText;// 无忧号

    private String safeCode;// 无忧号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safeinfo_dialog);
        // 获取传递的无忧号
        safeCode = getIntent().getStringExtra("safecode");
        closeImage = (ImageView) findViewById(R.id.img_close);
        safeCodeText = (TextView)findViewById(R.id.text_safe_code);

        // A missing extra leaves safeCode null, which string concatenation shows as "null".
        safeCodeText.setText("无忧号：" + safeCode);



        closeImage.setOnClickListener(new SafeInfoCloseClickListener(this));
    }

    @Override
    protected boolean handleBack() {
        return false;
    }

}
