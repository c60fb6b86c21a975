/*
 * Shows the user's unused discount coupons in a pull-to-refresh list and loads them through
 * DiscountApi on create, on every resume and on each pull-down. The load callback builds a new
 * adapter from the returned list, caches the server's coupon count in prefs under "DiscountCount"
 * (the key MyWalletActivity reads for its coupon count), and shows either the has-coupon or the
 * no-coupon layout. The title bar's right button opens ExchangeActivity, and the rule row and
 * invite button open their own pages. findViews must run before the other setup methods, because
 * they use the fields it assigns.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talrilix.R;
import com.talrilix.adapter.DiscountListAdapter;
import com.talrilix.api.DiscountApi;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.okhttp.response.DiscountUnusedResponse;
import com.talrilix.activity.adjactivity.ShareGiftH5Activity;
import com.talrilix.widget.TitleBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 我的代驾劵
 */
public class MyDiscountActivity extends AdjBaseActivity {

    /**
     * 标题栏
     */
    private TitleBarView titlebarMydiscount;

    /**
     * 优惠券使用规则
     */
    private LinearLayout linearUseRule;

    /**
     * 有优惠券显示
     */
    private LinearLayout linearHasCoupon;

    /**
     * 没有优惠券显示
     */
    private LinearLayout linearNoCoupon;

    /**
     * 优惠券列表
     */
    private PullToRefreshListView mylistview;

    /**
     * 邀请好友
     */
    private Button btnInviteFriend;

    /**
     * The plain ListView wrapped by the pull-to-refresh view; adapters are set on this, not on the
     * wrapper.
     */
    private ListView listView;
    private DiscountListAdapter discountAdapter;

    private boolean isRefreshing = false;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discount);

        findViews();
        setHeadPullViews();
        clickView();
        // onResume also calls getAllList, so a fresh start sends this request twice, once from
        // here and once on the resume that follows.
        getAllList();
    }

    private void findViews() {
        titlebarMydiscount = (TitleBarView) findViewById(R.id.titlebar_mydiscount);
        linearUseRule = (LinearLayout) findViewById(R.id.linear_use_rule);
        linearHasCoupon = (LinearLayout) findViewById(R.id.linear_has_coupon);
        linearNoCoupon = (LinearLayout) findViewById(R.id.linear_no_coupon);
        mylistview = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        btnInviteFriend = (Button) findViewById(R.id.btn_invite_friend);
        // getRefreshableView hands back the inner ListView, which the load callback later fills.
        listView = mylistview.getRefreshableView();
    }

    private void setHeadPullViews() {

        // Only pull-down refresh is enabled, so there is no load-more at the bottom; each pull
        // reloads the whole list through getAllList.
        mylistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mylistview.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.refresh));
        mylistview.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.pull_down_refresh));
        mylistview.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.release_refresh));

        // Sets the right title-bar button's text; tapping it runs onRightClick in clickView, which
        // opens ExchangeActivity.
        titlebarMydiscount.setRightBtnText("兑换");
    }

    private void clickView() {

        titlebarMydiscount.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(MyDiscountActivity.this, ExchangeActivity.class);
                startActivity(intent);
            }
        });

        mylistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = true;

                // Builds the last-updated label from the current time, with date and time in
                // abbreviated form, and sets it before the load starts, so it shows when the pull
                // began.
                String label = DateUtils.formatDateTime(MyDiscountActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getAllList();
            }
        });

        linearUseRule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyDiscountActivity.this, H5NewActivity.class);
                // The rule page URL comes from prefs under "discountUseRuleUrl", and the built-in
                // default is used only when that key is absent; H5NewActivity receives it under
                // the "url" extra.
                intent.putExtra("url", prefs.getString("discountUseRuleUrl", "http://h.driver-service.example/app/rule"));
                startActivity(intent);
            }
        });


        btnInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(MyDiscountActivity.this, ShareGiftH5Activity.class);
                startActivity(intent3);
            }
        });

    }

    private void getAllList() {
        DiscountApi discountApi = new DiscountApi();
        discountApi.loadUnusedDiscounts(prefs, new DiscountApi.DiscountUnusedCallback() {
            @Override
            public void onSuccess(DiscountUnusedResponse o) {
                if(o!=null) {
                    DiscountUnusedResponse discountUnusedResponse = o;
                    if(discountUnusedResponse!=null) {
                        // Caches the response's count, not discountList.size(), so the wallet
                        // screen shows whatever number the server reports.
                        prefs.edit().putInt("DiscountCount", discountUnusedResponse.getCount()).commit();
                        List<DiscountModel> discountList =  discountUnusedResponse.getDiscountRspList();
                        // A fresh adapter replaces the old one on every response, so repeated
                        // loads show the latest list instead of appending to it.
                        discountAdapter = new DiscountListAdapter(MyDiscountActivity.this, discountList);
                        listView.setAdapter(discountAdapter);
                        // An empty list hides the list container and shows the no-coupon layout
                        // instead, for example when the user has 0 coupons.
                        if(discountList.size() == 0) {
                            linearHasCoupon.setVisibility(View.GONE);
                            linearNoCoupon.setVisibility(View.VISIBLE);
                        } else {
                            linearHasCoupon.setVisibility(View.VISIBLE);
                            linearNoCoupon.setVisibility(View.GONE);
                        }
                    } else {
                        linearHasCoupon.setVisibility(View.GONE);
                        linearNoCoupon.setVisibility(View.VISIBLE);

                    }
                    // Ends the refresh animation started by a pull, so the header collapses once
                    // the data has been applied.
                    mylistview.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(String error) {
                // 请求失败时也要结束下拉刷新状态
                mylistview.onRefreshComplete();
                // Both handlers are empty, so the dialog only reports the error text to the user.
                AbstractConfirmDialog confirmDialog = new AbstractConfirmDialog() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                };
                confirmDialog.showConfirmDialog(MyDiscountActivity.this, error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, for example coming back from ExchangeActivity,
        // so the list shows the current coupons.
        getAllList();
    }
}
