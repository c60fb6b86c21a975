/*
 * Recharge screen for the account balance. The user picks a preset amount or types a custom one,
 * picks Alipay or WeChat, and pays. The preset radios and the custom field act as one choice:
 * setOtherAmountSelected switches between them and keeps the otherAmountChecked flag in step.
 * Pressing pay first checks any custom amount against a minimum of 50. It then starts the
 * inherited Alipay or WeChat payment, or shows a dialog if there is no network.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.customView.MultiLineRadioGroup;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.widget.TitleBarView;

/**
 * 我的余额
 *
 * @文件名: MyBalanceActivity.java
 * @包: com.talrilix.activity
 */
public class MyBalanceActivity extends AdjBaseWithPayActivity {


    private TitleBarView titleBar;
    private RadioGroup payWayGroup;
    private MultiLineRadioGroup amountGroup;
    private EditText otherAmountEdit;
    private Button payNowButton;

    /**
     * This is the amount sent to payment. It starts at 500, a preset click changes it, and a valid
     * custom entry replaces it at pay time.
     */
    private float amount = 500;
    /**
     * This is true while the custom field is the active choice instead of a preset radio.
     */
    private boolean otherAmountChecked = false;
    /**
     * Alipay is used until the WeChat radio is checked.
     */
    private boolean payByWechat = false;//false--支付宝支付，true--微信支付
    /**
     * This is the id of the last preset radio picked, and 0 until the user picks one. It is used
     * to clear or restore that preset when the user switches to or from the custom field.
     */
    private int selectedAmountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        initViews();
        setListeners();
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar_mybalance);
        // The right title button is made visible here, and its click opens ExchangeActivity.
        titleBar.setRightBtnVIsibility(View.VISIBLE);
        amountGroup = (MultiLineRadioGroup) findViewById(R.id.radiogroup_recharage_amount);
        payWayGroup = (RadioGroup) findViewById(R.id.radio_group_payway);
        payNowButton = (Button) findViewById(R.id.btn_pay_now);
        otherAmountEdit = (EditText) findViewById(R.id.edit_other_amount);
    }

    private void setListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(MyBalanceActivity.this, ExchangeActivity.class);
                startActivity(intent);
            }

            @Override
            public void onBackClick() {
                MyBalanceActivity.this.finish();
            }
        });
        amountGroup.setOnCheckedChangeListener(new MultiLineRadioGroup.OnAmountCheckedListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
                selectedAmountId = checkedId;
                // Picking a preset first leaves custom mode. An id that matches none of the four
                // presets keeps the previous amount.
                setOtherAmountSelected(false);
                switch (checkedId) {
                    case R.id.radio_recharage_amount_500:
                        amount = 500;
                        break;
                    case R.id.radio_recharage_amount_1000:
                        amount = 1000;
                        break;
                    case R.id.radio_recharage_amount_2000:
                        amount = 2000;
                        break;
                    case R.id.radio_recharage_amount_5000:
                        amount = 5000;
                        break;
                    default:
                        break;
                }
            }
        });
        // Tapping the field only switches to custom mode. The typed text is parsed when pay is
        // pressed.
        otherAmountEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOtherAmountSelected(true);
            }
        });
        payWayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_pay_alipay:
                        payByWechat = false;
                        break;
                    case R.id.radio_pay_wechat:
                        payByWechat = true;
                        break;
                    default:
                        break;
                }
            }
        });
        payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In custom mode, the text must parse to at least 50. Empty text, unparsable text
                // (treated as 0) and a value such as 30 all leave an error on the field and focus
                // it. Text such as 120.5 stores 120.5 and submits.
                if (otherAmountChecked) {
                    boolean amountValid = false;
                    String text = otherAmountEdit.getText().toString();
                    if (text != null && !text.equals("")) {
                        // This local variable shadows the field, so the valid value is stored
                        // through MyBalanceActivity.this.amount.
                        float amount;
                        try {
                            amount = Float.valueOf(text);
                        } catch (NumberFormatException e) {
                            amount = 0;
                        }
                        if (amount >= 50) {
                            MyBalanceActivity.this.amount = amount;
                            amountValid = true;
                        }
                    }
                    if (amountValid) {
                        submitRecharge();
                    } else {
                        otherAmountEdit.setError("充值金额需不小于50元");
                        otherAmountEdit.setFocusable(true);
                        otherAmountEdit.requestFocus();
                    }
                } else
                    submitRecharge();
            }
        });
    }

    /**
     * @param checked 设置其他金额是否选中
     */
    private void setOtherAmountSelected(boolean checked) {
        // Only a real change of mode does anything. Entering custom mode turns the field green and
        // unchecks the last preset, or the 500 preset if none was picked. Leaving it turns the
        // field gray, clears its error and checks that preset again.
        if (checked) {
            if (!otherAmountChecked) {
                otherAmountEdit.setBackgroundResource(R.drawable.recharage_amount_btn_shap_green);
                if (selectedAmountId > 0) {
                    ((RadioButton) findViewById(selectedAmountId)).setChecked(false);
                } else {
                    ((RadioButton) findViewById(R.id.radio_recharage_amount_500)).setChecked(false);
                }
            }
        } else {
            if (otherAmountChecked) {
                otherAmountEdit.setBackgroundResource(R.drawable.recharage_amount_btn_shap_gray);
                otherAmountEdit.setError(null);
                if (selectedAmountId > 0) {
                    ((RadioButton) findViewById(selectedAmountId)).setChecked(true);
                } else {
                    ((RadioButton) findViewById(R.id.radio_recharage_amount_500)).setChecked(true);
                }
            }
        }
        otherAmountChecked = checked;
    }

    private void submitRecharge() {
        // With no network connection, only a notice dialog appears, both of its buttons do
        // nothing, and no payment starts.
        if (!BusinessHttpClient.isNetworkConnected(this)) {

            new AbstractConfirmDialog() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            }.showConfirmDialog(this, getResources().getString(R.string.network_unusefull));

        } else {
            // The current amount goes to the inherited WeChat or Alipay payment, depending on the
            // selected payment method.
            if (payByWechat)
                startWeChatPay(this, 2, amount, "");
            else
                startAlipayPay(this, 2, amount, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
