/*
 * Shows the wallet summary (balance, coupon count and points) and links to the payment log,
 * balance, coupon list, points mall, invoice and exchange screens. onCreate fills the views from
 * values cached in prefs. Each onResume then asks UserApi for fresh user info, writes the returned
 * fields back to prefs and redraws from prefs, so the display always reads through the cache. The
 * "DiscountCount" key is also written by MyDiscountActivity, so either screen's load updates the
 * count shown here. The points mall and invoice pages are web pages whose URLs come from prefs,
 * with built-in defaults.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.api.UserApi;
import com.talrilix.okhttp.model.UserInfoModel;
import com.talrilix.util.JsonUtil;
import com.talrilix.widget.MyWalletItemView;
import com.talrilix.widget.TitleBarView;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的钱包页面
 */
public class MyWalletActivity extends AdjBaseActivity {

    /**
     * Only the back button of this title bar does anything; the right-button handler is empty.
     */
    private TitleBarView titlebarMywallet;

    /**
     * 日志信息
     */
    private TextView textAccountDetail;

    /**
     * 余额
     */
    private TextView textAccountAmount;

    /**
     * 充值
     */
    private Button btnRecharge;

    /**
     * 我的优惠券
     */
    private MyWalletItemView walletitemDiscount;

    /**
     * 积分商城
     */
    private MyWalletItemView walletitemPointsMall;

    /**
     * 发票助手
     */
    private MyWalletItemView walletitemInvoice;

    /**
     * 兑换中心
     */
    private MyWalletItemView walletitemExchange;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);

        // findViews must run before showAccountInfo and clickView, because both use the view
        // fields it assigns.
        findViews();
        showAccountInfo();
        clickView();
    }

    /**
     * 绑定组件
     */
    private void findViews() {
        titlebarMywallet = (TitleBarView) findViewById(R.id.titlebar_mywallet);

        textAccountAmount = (TextView) findViewById(R.id.text_account_amount);
        textAccountDetail = (TextView) findViewById(R.id.text_account_detail);

        btnRecharge = (Button) findViewById(R.id.btn_recharge);

        walletitemDiscount = (MyWalletItemView) findViewById(R.id.walletitem_discount);
        walletitemPointsMall = (MyWalletItemView) findViewById(R.id.walletitem_points_mall);
        walletitemInvoice = (MyWalletItemView) findViewById(R.id.walletitem_invoice);
        walletitemExchange = (MyWalletItemView) findViewById(R.id.walletitem_exchange);
    }

    private void showAccountInfo() {
        // If any of these three views is missing from the layout, nothing is filled in and the
        // views keep their layout text.
        if (textAccountAmount != null && walletitemDiscount != null && walletitemPointsMall != null) {
            // The balance is cached as a string; "0.0" is shown when no user info has been fetched
            // yet.
            textAccountAmount.setText(prefs.getString("Money", "0.0"));
            // Counts get unit suffixes appended, so a stored DiscountCount of 3 shows as "3张" and
            // a missing key shows as "0张".
            walletitemDiscount.setContentText(prefs.getInt("DiscountCount", 0) + "张");
            walletitemPointsMall.setContentText(prefs.getInt("member_credit", 0) + "分");
        }
    }

    /**
     * 设置事件监听
     */
    private void clickView() {
        // 顶部TitleBar回调事件
        titlebarMywallet.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        /**
         * 日志信息
         */
        textAccountDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, MyPayActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 余额，充值
         */
        btnRecharge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyWalletActivity.this, MyBalanceActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 我的优惠券
         */
        walletitemDiscount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyWalletActivity.this, MyDiscountActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 积分商城
         */
        walletitemPointsMall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyWalletActivity.this, H5NewActivity.class);
                // Opens the points mall page with the URL from prefs, or the built-in default when
                // the key is absent, and then logs the "siderbar_credit" analytics event through
                // MobclickAgent.
                intent.putExtra("url", prefs.getString("creditMallUrl", "https://i.driver-service.example/users/scores"));
                startActivity(intent);
                MobclickAgent.onEvent(MyWalletActivity.this, "siderbar_credit");
            }
        });

        /**
         * 发票助手
         */
        walletitemInvoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent2 = new Intent(MyWalletActivity.this, H5NewActivity.class);
                // Same pattern as the points mall: the invoice URL comes from prefs under
                // "invoiceUrl", with a default, and is passed as the "url" extra.
                intent2.putExtra("url", prefs.getString("invoiceUrl", "https://i.driver-service.example/users/invoices/index.html"));
                startActivity(intent2);
            }
        });

        /**
         * 兑换中心
         */
        walletitemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWalletActivity.this, ExchangeActivity.class);
                startActivity(intent);
            }
        });
    }

    private void fetchUserInfo() {
        UserApi cInfoApi = new UserApi();
        // onFailure is empty, so a failed request leaves the screen showing the cached values
        // drawn in onCreate.
        cInfoApi.updateUserInfo(prefs, new UserApi.UserInfoCallback() {
            @Override
            public void onFailure(String error) {

            }
            @Override
            public void onSuccess(UserInfoModel o) {
                // Skips all work when the response arrives after the activity has started
                // finishing, so views of a closing screen are not updated.
                if(isFinishing()) return;
                if(o!=null) {
                    UserInfoModel model = o;
                    // Each value is written and committed on its own, synchronously. OrderCount,
                    // CancleReason, member_level, member_growth and user_head_img are cached here
                    // but not read in this file.
                    prefs.edit().putInt("OrderCount", model.getOrderCount()).commit();
                    // The amount is turned into a string by concatenation, so an amount of 12.5 is
                    // stored as "12.5" and read back by showAccountInfo.
                    prefs.edit().putString("Money", "" + model.getAmount()).commit();
                    prefs.edit().putInt("DiscountCount", model.getDiscountCount()).commit();
                    if (model.getRandomNameList() != null) {
                        // The list is stored as JSON only when present, so a null list keeps the
                        // previously cached value.
                        prefs.edit().putString("CancleReason", JsonUtil.toJson(model.getRandomNameList())).commit();
                    }
                    prefs.edit().putInt("member_level", model.getMemberLevel()).commit();
                    prefs.edit().putInt("member_growth", model.getMemberGrowth()).commit();
                    prefs.edit().putInt("member_credit", model.getMemberCredit()).commit();
                    // A null face clears the cached "user_head_img" value.
                    if (model.getFace() != null) {
                        prefs.edit().putString("user_head_img", model.getFace()).commit();
                    } else {
                        prefs.edit().remove("user_head_img").commit();
                    }
                    textAccountAmount.setText("" + prefs.getString("Money", "0.0"));
                    showAccountInfo();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, so the balance and counts refresh after returning from the
        // recharge or coupon screens.
        fetchUserInfo();
    }
}
