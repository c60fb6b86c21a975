/*
 * Dialog-style screen that announces a member level passed in the intent. It sizes the banner
 * image from the screen width and sets the image and label for the level. "Back" just closes the
 * screen, while "goto" opens the stored member level page and then closes. readLevel must run
 * before initViews, because initViews ends by calling showLevel, which reads currentLevel.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.util.DeviceInfo;

/**
 * 会员成长弹窗
 *
 * @文件名: MemberLevelDialogActivity.java
 * @包: com.talrilix.activity
 */
public class MemberLevelDialogActivity extends AdjBaseActivity {
    private TextView levelBottomText, backText, gotoText;
    private ImageView topBgImage;
    /**
     * The level comes from the intent and defaults to 0. Only the values 1, 2 and 3 change the
     * banner and label.
     */
    private int currentLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_level);
        readLevel();
        initViews();
        setListeners();
    }

    private void readLevel() {
        currentLevel = getIntent().getIntExtra("current_level", 0);
    }

    private void initViews() {
        levelBottomText = (TextView) findViewById(R.id.text_level_bottom);
        backText = (TextView) findViewById(R.id.text_back);
        gotoText = (TextView) findViewById(R.id.text_goto);
        topBgImage = (ImageView) findViewById(R.id.img_top_bg);
        ViewGroup.LayoutParams params = topBgImage.getLayoutParams();
        // The banner is 70% of the screen width with a 1.55:1 ratio. For example, a screen width
        // of 1080 gives a width of 756 and a height of 487, since 756 / 1.55 = 487.7 and the cast
        // truncates.
        int width = (int) (0.7 * new DeviceInfo(this).getScreenWidth());
        params.width = width;
        params.height = (int) (width / 1.55);
        topBgImage.setLayoutParams(params);
        showLevel();
    }

    private void showLevel() {
        switch (currentLevel) {
            case 1:
                topBgImage.setImageResource(R.drawable.member_up_silver);
                levelBottomText.setText("白银会员");
                break;
            case 2:
                topBgImage.setImageResource(R.drawable.member_up_gold);
                levelBottomText.setText("黄金会员");
                break;
            case 3:
                topBgImage.setImageResource(R.drawable.member_up_diamond);
                levelBottomText.setText("钻石会员");
                break;
            // Level 0 and any other unlisted value leave the image and label exactly as the layout
            // declares them.
            case 0:
            default:
                break;
        }
    }

    private void setListeners() {
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberLevelDialogActivity.this.finish();
            }
        });
        gotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberLevelDialogActivity.this, H5NewActivity.class);
                // The stored memberLevelUrl is opened in the web screen, or an empty string if
                // none is stored. The dialog is then closed.
                intent.putExtra("url", prefs.getString("memberLevelUrl", ""));
                startActivity(intent);
                MemberLevelDialogActivity.this.finish();
            }
        });
    }
}
