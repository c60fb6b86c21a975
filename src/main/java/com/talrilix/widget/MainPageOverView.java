/*
 * The order-entry overlay on the main map screen: start and end addresses, the switch for calling
 * for someone else with its contact row, the pay-myself option, the fee estimate and coupon note,
 * and the post buttons, plus a relocate button, notice bar, price-rise tag and start price.
 * Setters update the views, and every tap goes to the single OnOverlayClickListener.
 * showNormalOrder and showPostOrder switch between the full form and the compact quick-order
 * layout.
 */
package com.talrilix.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.activity.BidaApplication;
import com.talrilix.cache.OrderState;
import com.talrilix.uimodel.MainPostOrderUIModel;

public class MainPageOverView extends LinearLayout {

    private LinearLayout startOverlay;

    private LinearLayout endOverlay;

    private LinearLayout replaceCallLayout;

    LinearLayout contactPersonLayout;

    LinearLayout payMyselfLayout;

    private LinearLayout feeAboutLayout;

    private TextView startText, endText, contactPhoneText, estimatePriceText, nowPostOrderText;

    TextView payMyselfText;

    private TextView discountText;

    ImageView replaceCallSwitch;

    private RelativeLayout fastPostOrderLayout;

    // The relocate button with its progress, the notice bar, the price-rise tag and the start price.
    private ImageView relocateImage;

    private ProgressBar locateProgress;

    private TextView noticeText, adjustPriceText, startPriceText;

    /**
     * Mirrors the switch state last set by setReplaceCallChecked.
     */
    boolean replaceCallChecked = false;

    OnOverlayClickListener listener;

    boolean initialized = false;

    SharedPreferences preferences = null;

    Context context;

    public MainPageOverView(Context context) {
        super(context);
    }

    /**
     * Takes preferences from the application object, so the app's Application class must be
     * BidaApplication; the one-argument constructor inflates nothing.
     */
    public MainPageOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preferences = ((BidaApplication) (context.getApplicationContext())).getPrefs();
        this.context = context;
        bindViews(LayoutInflater.from(context).inflate(R.layout.main_page_over_layout, this));
        setListeners();
    }

    private void bindViews(View view) {
        startOverlay = (LinearLayout) view.findViewById(R.id.linear_overlayout_start);
        endOverlay = (LinearLayout) view.findViewById(R.id.linear_overlayout_end);
        replaceCallLayout = (LinearLayout) view.findViewById(R.id.linear_content_replace_call);
        contactPersonLayout = (LinearLayout) view.findViewById(R.id.linear_content_contact_person);
        payMyselfLayout = (LinearLayout) view.findViewById(R.id.linear_content_pay_myself);
        feeAboutLayout = (LinearLayout) view.findViewById(R.id.linear_fee_about);
        startText = (TextView) view.findViewById(R.id.text_overlayout_start);
        endText = (TextView) view.findViewById(R.id.text_overlayout_end);
        replaceCallSwitch = (ImageView) view.findViewById(R.id.img_switch_replacecall);
        payMyselfText = (TextView) view.findViewById(R.id.text_pay_myself);
        contactPhoneText = (TextView) view.findViewById(R.id.text_contact_phone);
        estimatePriceText = (TextView) view.findViewById(R.id.text_estimate_price);
        discountText = (TextView) view.findViewById(R.id.text_ishas_discount);
        fastPostOrderLayout = (RelativeLayout) view.findViewById(R.id.relative_overlayout_fast_post_order);
        nowPostOrderText = (TextView) view.findViewById(R.id.text_now_post_order);
        relocateImage = (ImageView) view.findViewById(R.id.img_overlayout_relocate);
        locateProgress = (ProgressBar) view.findViewById(R.id.progress_overlayout_locate);
        noticeText = (TextView) view.findViewById(R.id.text_overlayout_notice);
        adjustPriceText = (TextView) view.findViewById(R.id.text_overlayout_adjust_price);
        startPriceText = (TextView) view.findViewById(R.id.text_overlayout_start_price);
    }

    public void setStartText(String str) {
        startText.setText(str);
    }

    public void setEndText(String str) {
        endText.setText(str);
    }

    /**
     * The discount note is only the has-coupons text or empty; refreshDiscount can also show the
     * coupon already chosen.
     */
    public void setEstimatePrice(String price, boolean isHasDiscount) {
        estimatePriceText.setText(price);
        if (isHasDiscount) {
            discountText.setText("（有可用优惠券）");
        } else {
            discountText.setText("");
        }
    }

    /**
     * The main rows use separate listener classes given this view; the later five use inline
     * listeners that do nothing until a listener is set.
     */
    private void setListeners() {
        startOverlay.setOnClickListener(new StartOverlayClickListener(this));
        endOverlay.setOnClickListener(new EndOverlayClickListener(this));
        replaceCallSwitch.setOnClickListener(new ReplaceCallClickListener(this));
        contactPersonLayout.setOnClickListener(new ContactPersonClickListener(this));
        payMyselfText.setOnClickListener(new PayMyselfClickListener(this));
        feeAboutLayout.setOnClickListener(new FeeAboutClickListener(this));
        fastPostOrderLayout.setOnClickListener(new FastPostOrderClickListener(this));
        nowPostOrderText.setOnClickListener(new NowPostOrderClickListener(this));
        relocateImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRelocateClick();
                }
            }
        });
        noticeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoticeClick();
                }
            }
        });
        adjustPriceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdjustPriceClick();
                }
            }
        });
        startPriceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onServicePriceClick();
                }
            }
        });
        discountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDiscountClick();
                }
            }
        });
    }

    /**
     * On: the contact row shows (who pays is taken with the contact). Off: the order is for the
     * caller.
     */
    public void setReplaceCallChecked(boolean checked) {
        replaceCallChecked = checked;
        replaceCallSwitch.setBackgroundResource(checked ? R.drawable.toggle_on : R.drawable.toggle_off);
        contactPersonLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the hint changes, so a phone number already set stays visible.
     */
    public void showContactTip(boolean show) {
        contactPhoneText.setHint(show ? "请选择使用人" : "");
    }

    public void clearEndAddress() {
        endText.setText("");
        estimatePriceText.setText("");
    }

    public void setProgressBarVisibility(int visibility) {
        locateProgress.setVisibility(visibility);
    }

    /**
     * The double is concatenated as-is, so 5 shows as "5.0" inside the text.
     */
    public void showAdjustPrice(boolean show, double adjustPrice) {
        adjustPriceText.setText("动态加价" + adjustPrice + "元");
        adjustPriceText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showNotice(boolean show, String notice) {
        noticeText.setText(notice);
        noticeText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * startPrice is inserted unformatted between the fixed prefix and unit text.
     */
    public void showStartPrice(boolean show, String startPrice) {
        startPriceText.setText("起步价" + startPrice + "元");
        startPriceText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The coupon note: the chosen coupon, else whether unused coupons exist.
     */
    public void refreshDiscount(OrderState state) {
        // A chosen coupon takes priority; otherwise the note appears only when the discount
        // response reports a count above zero.
        if (state.getSelectedDiscount() != null) {
            discountText.setText("（已选优惠券）");
        } else if (state.getDiscountResponse() != null && state.getDiscountResponse().getCount() > 0) {
            discountText.setText("（有可用优惠券）");
        } else {
            discountText.setText("");
        }
    }

    /**
     * 显示普通叫人单界面
     */
    public void showNormalOrder() {
        fastPostOrderLayout.setVisibility(View.GONE);
        replaceCallLayout.setVisibility(View.VISIBLE);
        feeAboutLayout.setVisibility(View.VISIBLE);
        nowPostOrderText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示快速下单界面
     */
    public void showPostOrder(MainPostOrderUIModel fastPostOrder) {
        // Resets the form to its quick-order state: the start comes from the model's start place
        // when present, and the end, estimate, switch image, contact row, pay-myself option, fee
        // row and post button are cleared or hidden.
        fastPostOrderLayout.setVisibility(View.VISIBLE);

        if (fastPostOrder != null && fastPostOrder.getStartPoi() != null && fastPostOrder.getStartPoi().getPoiName() != null) {
            startText.setText(fastPostOrder.getStartPoi().getPoiName());
        } else {
            startText.setText("");
        }

        endText.setText("");
        endText.setHint("到哪儿去？（输入可预估费用）");

        replaceCallSwitch.setBackgroundResource(R.drawable.toggle_off);
        replaceCallLayout.setVisibility(View.GONE);

        contactPersonLayout.setVisibility(View.GONE);
        payMyselfText.setSelected(false);
        payMyselfLayout.setVisibility(GONE);
        estimatePriceText.setText("");
        feeAboutLayout.setVisibility(View.GONE);
        nowPostOrderText.setVisibility(View.GONE);
    }

    public void setContactPhone(String contactPhone) {
        contactPhoneText.setText(contactPhone);
    }

    public void setOnOverlayClickListener(OnOverlayClickListener listener) {
        this.listener = listener;
    }

    /**
     * The first eight methods are abstract, so every listener must handle them; the rest default
     * to doing nothing.
     */
    public interface OnOverlayClickListener {
        public void onStartOverlayClick();

        public void onEndOverlayClick();

        public void onReplaceCallChanged(boolean isOpen);

        public void onContactPersonClick();

        public void onPayMyselfChanged(boolean isChecked);

        public void onFeeAboutClick();

        public void onFastPostOrderClick();

        public void onNowPostOrderClick();

        // The relocate button, notice bar, price-rise tag, start price and coupon note; a listener
        // that shows none of them leaves these empty.
        public default void onRelocateClick() {
        }

        public default void onNoticeClick() {
        }

        public default void onAdjustPriceClick() {
        }

        public default void onServicePriceClick() {
        }

        public default void onDiscountClick() {
        }
    }
}
