/*
 * Shows a level-up notice screen for one level number taken from the launching Intent. onCreate
 * reads the level first, then binds the views. Binding also sizes the top banner and fills the
 * screen for that level, and last the back and goto click handlers are attached, each given this
 * activity. The level must be read before the views are bound, because binding ends by drawing the
 * level.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;

/**
 * 升级弹窗Activity
 */
public class DialogLevelActivity extends Activity {

    private ImageView          levelIcon;
    private TextView           levelTopText;
    private TextView           levelPointsText;
    private TextView           levelBottomText;
    private TextView           backText;
    private TextView           gotoText;
    private LinearLayout       topBackground;

    /**
     * Set only from the "current_level" extra, with 0 when it is absent; values other than 0 to 4
     * match no case in updateLevelView.
     */
    private int                currentLevel = 0;

    @Override
    protected void onCreate(final android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_level);

        readIntentLevel();
        bindViews();
        bindListeners();
    }

    /**
     * 读Intent数据并设置成员变量
     * 
     */
    private void readIntentLevel() {
        currentLevel = getIntent().getIntExtra("current_level", 0);
    }

    /**
     * 绑定views及默认数据
     * 
     */
    private void bindViews() {
        levelIcon = (ImageView) findViewById(R.id.img_level);
        levelTopText = (TextView) findViewById(R.id.text_level_top);
        levelPointsText = (TextView) findViewById(R.id.text_level_points);
        levelBottomText = (TextView) findViewById(R.id.text_level_bottom);
        backText = (TextView) findViewById(R.id.text_back);
        gotoText = (TextView) findViewById(R.id.text_goto);
        topBackground = (LinearLayout) findViewById(R.id.linear_top_bg);

        // 按布局宽度的比例设置顶部背景的高度
        ViewGroup.LayoutParams p = topBackground.getLayoutParams();
        int picWidth = p.width;
        // Height is the width stored in the layout params divided by 1.55 and truncated toward
        // zero, e.g. a width of 620 gives 400; it reads that stored value, not a measured width.
        p.height = Float.valueOf((float) (picWidth / 1.55)).intValue();
        topBackground.setLayoutParams(p);

        updateLevelView();
    }

    /**
     * 根据Level更新UI显示
     * 
     */
    @SuppressLint("NewApi")
    private void updateLevelView() {
        // Levels 0 and 1 share the first banner drawable, every level uses the same icon, and the
        // top and bottom labels always get the same text; any other level leaves the layout's
        // defaults untouched.
        switch (currentLevel) {
        case 0:
            topBackground.setBackgroundResource(R.drawable.notice_up_level1);
            levelIcon.setBackgroundResource(R.drawable.menu_logo);
            levelTopText.setText("LV0青铜");
            levelBottomText.setText("LV0青铜");
            break;

        case 1:
            topBackground.setBackgroundResource(R.drawable.notice_up_level1);
            levelIcon.setBackgroundResource(R.drawable.menu_logo);
            levelTopText.setText("LV1白银");
            levelBottomText.setText("LV1白银");
            break;

        case 2:
            topBackground.setBackgroundResource(R.drawable.notice_up_level2);
            levelIcon.setBackgroundResource(R.drawable.menu_logo);
            levelTopText.setText("LV2黄金");
            levelBottomText.setText("LV2黄金");
            break;

        case 3:
            topBackground.setBackgroundResource(R.drawable.notice_up_level3);
            levelIcon.setBackgroundResource(R.drawable.menu_logo);
            levelTopText.setText("LV3白金");
            levelBottomText.setText("LV3白金");
            break;

        case 4:
            topBackground.setBackgroundResource(R.drawable.notice_up_level4);
            levelIcon.setBackgroundResource(R.drawable.menu_logo);
            levelTopText.setText("LV4黑金");
            levelBottomText.setText("LV4黑金");
            break;
        }
    }

    /**
     * 绑定listeners
     * 
     */
    private void bindListeners() {
        // Both listeners take this activity; they are attached only after bindViews has filled
        // backText and gotoText, so the call order in onCreate matters.
        backText.setOnClickListener(new DialogLevelCloseListener(this));
        gotoText.setOnClickListener(new DialogLevelPersonCenterListener(this));
    }
}
