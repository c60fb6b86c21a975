/*
 * Shows a sliding panel listing the stored discounts so the user can pick one, clear the pick, or
 * close the panel. The choice is written to appConfig, and result code 3002 is set for a pick or a
 * clear. Every exit runs the same slide-out animation, whose end finishes the activity.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.DiscountAdapter;
import com.talrilix.okhttp.model.DiscountModel;

/**
 * 选择优惠券页面
 */
public class DiscountChooseActivity extends AdjBaseActivity {

    private TextView cancelText;
    private ListView discountList;
    private View closeView;
    private DiscountAdapter discountAdapter;

    /**
     * Shared by all three exits. The activity finishes only from this animation's end callback, so
     * an exit that skipped the animation would leave the page open.
     */
    private TranslateAnimation slideOutAnimation;

    private LinearLayout discountPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_choose);
        bindViews();

        createAnimation();

        setupAdapter();

        setListeners();
    }


    private void bindViews() {
        cancelText = (TextView) findViewById(R.id.text_cancel_right);
        discountList = (ListView) findViewById(R.id.list_discount);
        closeView = findViewById(R.id.view_close);
        discountPanel = (LinearLayout) findViewById(R.id.linear_show_discount);
    }

    private void createAnimation() {
        // Moves the panel down by 1.0 times its own height. For a panel 600 px tall, it slides 600
        // px down over 300 ms and leaves its place entirely.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideOutAnimation.setDuration(300);
        //动画结束时将视图停留在该位置
        slideOutAnimation.setFillAfter(true);

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                // Zero animation ids turn off the window transition, so the panel slide is the
                // only motion seen.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setupAdapter() {
        // With no response or no list, no adapter is set and the list stays empty, so no item
        // click can occur.
        if(appConfig.getDiscountResponse()!=null&&appConfig.getDiscountResponse().getDiscountRspList()!=null) {
            discountAdapter = new DiscountAdapter(this, appConfig.getDiscountResponse().getDiscountRspList(), appConfig.getSelectedDiscount());
            discountList.setAdapter(discountAdapter);
        }
    }

    private void setListeners() {
        // Closing sets no result, so the caller gets RESULT_CANCELED and the stored selection is
        // left as it was.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountPanel.startAnimation(slideOutAnimation);
            }
        });

        discountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items must be DiscountModel objects for this cast to hold.
                DiscountModel selectedDiscount = (DiscountModel) parent.getItemAtPosition(position);
                appConfig.setSelectedDiscount(selectedDiscount);
                setResult(3002);

                discountPanel.startAnimation(slideOutAnimation);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null selection stands for no discount. The caller gets 3002 just as for a
                // pick, and only the null stored in appConfig tells the two apart.
                appConfig.setSelectedDiscount((DiscountModel) null);
                setResult(3002);
                discountPanel.startAnimation(slideOutAnimation);
            }
        });
    }
}
