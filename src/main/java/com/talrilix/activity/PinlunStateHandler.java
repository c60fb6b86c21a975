package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;

import com.talrilix.R;

/**
 * Switches the evaluation page between its display states by message code. It binds to the looper
 * of the thread that creates it, and that must be the UI thread because views are changed here. 0
 * is VISIBLE, 8 is GONE.
 */
class PinlunStateHandler extends Handler {
    final DrvDJPinlunActivity activity;

    PinlunStateHandler(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // State 1 is the unrated view: comment entry is hidden, the prompt text is shown and
            // the discount amount cannot be tapped.
            case 1:
                this.activity.orderStateText.setVisibility(8);
                this.activity.commentControlLayout.setVisibility(8);
                this.activity.commentInput.setVisibility(8);
                this.activity.commentContentLayout.setVisibility(0);
                this.activity.feeContentLayout.setVisibility(0);
                this.activity.titleLayout.setVisibility(0);
                this.activity.payLayout.setVisibility(8);
                this.activity.driverRatingBar.setVisibility(0);
                this.activity.centerContentText.setVisibility(0);
                this.activity.centerContentText.setText("请评价师傅");
                // Removing the listener and icons keeps the discount from being tapped or looking
                // tappable. States 2 and 6 do the same.
                this.activity.discountMoney.setOnClickListener(null);
                this.activity.discountMoney.setCompoundDrawables(null, null, null, null);
                return;
            // State 2 is the evaluated view: the end layout is shown and the comment content is
            // hidden.
            case 2:
                this.activity.endLayout.setVisibility(0);
                this.activity.centerContentText.setText(this.activity.getResString(R.string.evaluate));
                this.activity.titleLayout.setVisibility(0);
                this.activity.commentContentLayout.setVisibility(8);
                this.activity.feeContentLayout.setVisibility(0);
                this.activity.payLayout.setVisibility(8);
                this.activity.driverRatingBar.setVisibility(0);
                this.activity.centerContentText.setVisibility(0);
                this.activity.discountMoney.setOnClickListener(null);
                this.activity.discountMoney.setCompoundDrawables(null, null, null, null);
                return;
            // State 3 is comment entry, sent by EvaluateRatingListener; the title, fee and pay
            // panels are hidden.
            case 3:
                this.activity.commentControlLayout.setVisibility(0);
                this.activity.commentInput.setVisibility(0);
                this.activity.orderStateText.setVisibility(8);
                this.activity.titleLayout.setVisibility(8);
                this.activity.feeContentLayout.setVisibility(8);
                this.activity.payLayout.setVisibility(8);
                this.activity.driverRatingBar.setVisibility(0);
                this.activity.centerContentText.setVisibility(0);
                this.activity.scoreText.setVisibility(0);
                return;
            // States 4 and 5 replace all content with one error message: a load failure or a
            // server cancel.
            case 4:
                this.activity.contentLayout.setVisibility(8);
                this.activity.orderStateText.setText(this.activity.getResources().getString(R.string.get_data_fail));
                this.activity.orderStateText.setVisibility(0);
                return;
            case 5:
                this.activity.contentLayout.setVisibility(8);
                this.activity.orderStateText.setText(this.activity.getResString(R.string.server_cancel));
                this.activity.orderStateText.setVisibility(0);
                return;
            // State 6 is like state 2 but hides the score text and leaves endLayout unchanged.
            case 6:
                this.activity.commentContentLayout.setVisibility(8);
                this.activity.feeContentLayout.setVisibility(0);
                this.activity.titleLayout.setVisibility(0);
                this.activity.payLayout.setVisibility(8);
                this.activity.driverRatingBar.setVisibility(0);
                this.activity.centerContentText.setVisibility(0);
                this.activity.scoreText.setVisibility(8);
                this.activity.discountMoney.setOnClickListener(null);
                this.activity.discountMoney.setCompoundDrawables(null, null, null, null);
                return;
            // State 7 is the payment view.
            case 7:
                // "isPay" defaults to true, so without a stored value the pay panel is shown
                // instead of the driver rating.
                if (this.activity.preferences.getBoolean("isPay", true)) {
                    this.activity.payLayout.setVisibility(0);
                    this.activity.driverRatingBar.setVisibility(8);
                } else {
                    this.activity.payLayout.setVisibility(8);
                    this.activity.driverRatingBar.setVisibility(0);
                }
                this.activity.orderStateText.setVisibility(8);
                this.activity.commentControlLayout.setVisibility(8);
                this.activity.commentInput.setVisibility(8);
                // Shown here but hidden again below when a rating already exists.
                this.activity.commentContentLayout.setVisibility(0);
                this.activity.ratingLayout.setVisibility(8);
                // A positive evaluation rating is copied to the driver rating bar and the end
                // layout replaces the comment content.
                if (this.activity.evaluateRatingBar.getRating() > 0.0f) {
                    this.activity.driverRatingBar.setRating(this.activity.evaluateRatingBar.getRating());
                    this.activity.endLayout.setVisibility(0);
                    this.activity.commentContentLayout.setVisibility(8);
                } else {
                    this.activity.endLayout.setVisibility(8);
                    this.activity.ratingLayout.setVisibility(8);
                }
                this.activity.feeContentLayout.setVisibility(0);
                this.activity.titleLayout.setVisibility(0);
                this.activity.centerContentText.setVisibility(8);
                return;
            // State 8 shows fee and comment content, with both the pay panel and the driver rating
            // hidden.
            case 8:
                this.activity.payLayout.setVisibility(8);
                this.activity.driverRatingBar.setVisibility(8);
                this.activity.orderStateText.setVisibility(8);
                this.activity.commentControlLayout.setVisibility(8);
                this.activity.commentInput.setVisibility(8);
                this.activity.commentContentLayout.setVisibility(0);
                this.activity.feeContentLayout.setVisibility(0);
                this.activity.titleLayout.setVisibility(0);
                this.activity.centerContentText.setVisibility(8);
                return;
            default:
                return;
        }
    }
}
