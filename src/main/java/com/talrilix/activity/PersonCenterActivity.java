/*
 * Shows the member's VIP level, points and privilege list, first from values cached in preferences
 * and in ObjectCache, then asks the server for fresh level information. onCreate finds the views,
 * which renders the cached values through bindVipInfo, then attaches listeners and finally sends a
 * VipLevelInfoRequest that PersonCenterRequestCallback handles. When no level has been cached, the
 * screen shows a loading dialog and the privilege grid gets no adapter. bindVipInfo chooses the
 * header images, level label and points color by level, from 0 to 4.
 */
package com.talrilix.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.PriviligesAdapter;
import com.talrilix.business.VipLevelInfoRequest;
import com.talrilix.business.model.PriviligesModel;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.ObjectCache;

import java.util.ArrayList;
import java.util.List;

public class PersonCenterActivity extends BaseActivity {

    private TextView levelText;
    private TextView pointsText;
    private TextView privilegesText;
    private TextView rulesText;
    private GridView privilegeGrid;
    private Button backButton;
    private ImageView topBgImage;
    private ImageView topLevelImage;
    /**
     * -1 means no level is cached, and bindVipInfo checks for it before rendering anything.
     */
    int vipLevel = -1;
    private int vipPoints = -1;
    private String vipName = "";
    /**
     * Starts empty, but bindVipInfo replaces it with whatever ObjectCache returns for the
     * privilege key.
     */
    private List<PriviligesModel> privileges = new ArrayList<>();
    private PriviligesAdapter privilegeAdapter;
    Runnable loadTask = new PersonCenterVipTask(this);
    Runnable refreshTask = new VipLevelLoadTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        initExtras();
        initViews();
        bindListeners();
        // Sent after the cached values are shown, so the screen has content while the request is
        // in flight.
        requestVipLevel();
    }

    private void initExtras() {
    }

    private void initViews() {
        this.levelText = (TextView) findViewById(R.id.text_level);
        this.pointsText = (TextView) findViewById(R.id.text_points);
        this.privilegesText = (TextView) findViewById(R.id.text_privileges);
        this.rulesText = (TextView) findViewById(R.id.text_rules);
        this.privilegeGrid = (GridView) findViewById(R.id.grid_privileges);
        this.backButton = (Button) findViewById(R.id.btn_back);
        this.topBgImage = (ImageView) findViewById(R.id.img_top_bg);
        this.topLevelImage = (ImageView) findViewById(R.id.img_top_level);
        // Called here because it needs every view found above.
        bindVipInfo();
    }

    @SuppressLint({"NewApi"})
    final void bindVipInfo() {
        // The header image height is the screen width divided by 2.27; getWidth() returns an int
        // and intValue() truncates, so a width of 1080 gives 475.77 and a height of 475.
        Float f = (float) (getWindowManager().getDefaultDisplay().getWidth() / 2.27);
        ViewGroup.LayoutParams param = this.topBgImage.getLayoutParams();
        param.height = f.intValue();
        this.topBgImage.setLayoutParams(param);
        // Each value falls back when its key is missing: -1 for level and points, and an empty
        // name.
        this.vipLevel = preferences.getInt("percenter_vip_level", -1);
        this.vipPoints = preferences.getInt("percenter_vip_points", -1);
        this.vipName = preferences.getString("percenter_vip_name", "");
        // The unchecked cast accepts whatever ObjectCache stored under this key, including null,
        // and the result is handed to the adapter below.
        this.privileges = (List) ObjectCache.getObject(this, "vip_privilege_list");
        // Without a cached level the method stops after showing the loading dialog, so no header,
        // text or adapter is set.
        if (this.vipLevel == -1) {
            showLoadingDialog();
            return;
        }
        // Levels 0 to 4 each set the header background, level badge, label, points text and points
        // color; any other level skips the switch but still gets the adapter below. Levels 0 and 1
        // use the green_protocol_color resource, levels 2 and 4 share hex F1B10A, and level 3 uses
        // hex 0099BD.
        switch (this.vipLevel) {
            case 0:
                this.topBgImage.setBackgroundResource(R.drawable.percenter_topbg_level0);
                this.topLevelImage.setBackgroundResource(R.drawable.percenter_top_level0);
                this.levelText.setText("LV0青铜");
                this.pointsText.setText(new StringBuilder(String.valueOf(this.vipPoints)).toString());
                this.pointsText.setTextColor(getResources().getColor(R.color.green_protocol_color));
                this.privilegesText.setText("会员特权");
                break;
            case 1:
                this.topBgImage.setBackgroundResource(R.drawable.percenter_topbg_level1);
                this.topLevelImage.setBackgroundResource(R.drawable.percenter_top_level1);
                this.levelText.setText("LV1 白银");
                this.pointsText.setText(new StringBuilder(String.valueOf(this.vipPoints)).toString());
                this.pointsText.setTextColor(getResources().getColor(R.color.green_protocol_color));
                this.privilegesText.setText("会员特权");
                break;
            case 2:
                this.topBgImage.setBackgroundResource(R.drawable.percenter_topbg_level2);
                this.topLevelImage.setBackgroundResource(R.drawable.percenter_top_level2);
                this.levelText.setText("LV2  黄金");
                this.pointsText.setText(new StringBuilder(String.valueOf(this.vipPoints)).toString());
                this.pointsText.setTextColor(Color.parseColor("#F1B10A"));
                this.privilegesText.setText("会员特权");
                break;
            case 3:
                this.topBgImage.setBackgroundResource(R.drawable.percenter_topbg_level3);
                this.topLevelImage.setBackgroundResource(R.drawable.percenter_top_level3);
                this.levelText.setText("LV3  白金");
                this.pointsText.setText(new StringBuilder(String.valueOf(this.vipPoints)).toString());
                this.pointsText.setTextColor(Color.parseColor("#0099BD"));
                this.privilegesText.setText("会员特权");
                break;
            case 4:
                this.topBgImage.setBackgroundResource(R.drawable.percenter_topbg_level4);
                this.topLevelImage.setBackgroundResource(R.drawable.percenter_top_level4);
                this.levelText.setText("LV4  黑金");
                this.pointsText.setText(new StringBuilder(String.valueOf(this.vipPoints)).toString());
                this.pointsText.setTextColor(Color.parseColor("#F1B10A"));
                this.privilegesText.setText("会员特权");
                break;
        }
        // A new adapter is built on each call from the current list.
        this.privilegeAdapter = new PriviligesAdapter(this, this.privileges);
        this.privilegeGrid.setAdapter(this.privilegeAdapter);
    }

    private void bindListeners() {
        this.privilegeGrid.setOnItemClickListener(new PersonCenterItemClickListener(this));
        this.backButton.setOnClickListener(new PersonCenterBackListener(this));
        this.rulesText.setOnClickListener(new MemberRulesClickListener(this));
        this.privilegeGrid.setOnItemClickListener(new PrivilegeItemClickListener(this));
    }

    @Override
    protected boolean handleBack() {
        // Returns false, so back is not consumed here.
        return false;
    }

    private void requestVipLevel() {
        VipLevelInfoRequest request = new VipLevelInfoRequest();
        // An empty customer ID is sent when none is stored.
        request.getD().setCustomerId(preferences.getString("CustomerId", ""));
        BusinessHttpClient.getInstance().requestAsync(this, request, new PersonCenterRequestCallback(this));
    }
}
