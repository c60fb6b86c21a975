/*
 * Shows whether the user is a VIP: the stored phone number is displayed, and the stored money
 * value picks either the VIP look or the non-VIP look. onCreate finds the views, wires the back
 * button and the become-VIP link, then draws the state. onResume draws it again, so a change made
 * on the balance screen opened from the link shows on return.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.widget.TitleBarView;

/**
 * VIP介绍页面
 */
public class VIPIntroduceActivity extends AdjBaseActivity {

    private TitleBarView titleBar;
    private LinearLayout contentLayout;
    private TextView becomeVipText;
    private TextView phoneText;
    private TextView vipMsgText;
    private ImageView vipStateImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_introduce);
        initViews();
        bindListeners();
        // The platform calls onResume right after onCreate, so on launch the state is drawn twice.
        refreshVipState();
    }
    
    private void initViews() {
        titleBar = (TitleBarView)findViewById(R.id.titlebar_vip_introduce);
        contentLayout = (LinearLayout)findViewById(R.id.linear_vip_introduce);
        becomeVipText = (TextView)findViewById(R.id.text_become_vip);
        phoneText = (TextView)findViewById(R.id.text_vip_phone);
        vipMsgText = (TextView)findViewById(R.id.text_vip_msg);
        vipStateImage = (ImageView)findViewById(R.id.image_vip_state);
    }
    
    private void bindListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                
            }
            
        });
        // Opens the balance screen. This activity stays underneath, so coming back runs onResume
        // and redraws the VIP state.
        becomeVipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VIPIntroduceActivity.this, MyBalanceActivity.class);
                startActivity(intent);
            }
        });
    }
    
    private void refreshVipState() {
        // A phone number that was never stored shows as an empty string.
        String phone = prefs.getString("CusPhone", "");
        phoneText.setText(phone);
        // The stored value is a string parsed here. When it is unset it defaults to "0", so the
        // user counts as non-VIP. For example, "50" gives 50.0 and shows VIP, while "49.5" does
        // not. A value that is not a number throws NumberFormatException.
        if(Double.valueOf(prefs.getString("Money", "0")) >= 50.0) {
            // VIP
            becomeVipText.setVisibility(View.INVISIBLE);
            vipStateImage.setImageResource(R.drawable.vip_on);
            contentLayout.setBackgroundColor(Color.parseColor("#FFA500"));
            vipMsgText.setText("您已是VIP会员");
        }
        else {
            // Both branches set all four views, so a refresh after the status changes fully
            // replaces the earlier look.
            becomeVipText.setVisibility(View.VISIBLE);
            vipStateImage.setImageResource(R.drawable.vip_off);
            contentLayout.setBackgroundColor(Color.parseColor("#BFBFBF"));
            vipMsgText.setText("您还不是VIP会员");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshVipState();
    }
}
