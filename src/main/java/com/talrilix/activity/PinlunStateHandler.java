/*
 * Sets the evaluation page's layout from message codes 1 to 8. Each case sets the visibility of a
 * fixed group of views and returns, and unknown codes are ignored. Views that a case does not
 * mention keep whatever state an earlier message left, so what the screen shows depends on the
 * order of messages. EvaluateRatingListener sends code 3 and ShowDataFailRunnable sends code 4 to
 * the activity's uiHandler.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talrilix.R;

/**
 * Switches the evaluation page between its display states by message code. It binds to the looper
 * of the thread that creates it, and that must be the UI thread because views are changed here.
 */
class PinlunStateHandler extends Handler {
    final DrvDJPinlunActivity activity;

    PinlunStateHandler(DrvDJPinlunActivity drvDJPinlunActivity) {
        this.activity = drvDJPinlunActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1 is the rating prompt. The comment box and pay layout are hidden, the comment
            // content and rating bar are shown, and the center text is set to a fixed literal.
            // discountMoney loses its click listener and drawables, so it no longer reacts to taps
            // or shows icons.
            case 1:
                this.activity.orderStateText.setVisibility(View.GONE);
                this.activity.commentControlLayout.setVisibility(View.GONE);
                this.activity.commentInput.setVisibility(View.GONE);
                this.activity.commentContentLayout.setVisibility(View.VISIBLE);
                this.activity.feeContentLayout.setVisibility(View.VISIBLE);
                this.activity.titleLayout.setVisibility(View.VISIBLE);
                this.activity.payLayout.setVisibility(View.GONE);
                this.activity.driverRatingBar.setVisibility(View.VISIBLE);
                this.activity.centerContentText.setVisibility(View.VISIBLE);
                this.activity.centerContentText.setText("请评价师傅");
                this.activity.discountMoney.setOnClickListener(null);
                this.activity.discountMoney.setCompoundDrawables(null, null, null, null);
                return;
            // Code 2 shows endLayout, hides the comment content and sets the center text from
            // R.string.evaluate. It leaves the comment input, orderStateText and scoreText as they
            // were.
            case 2:
                this.activity.endLayout.setVisibility(View.VISIBLE);
                this.activity.centerContentText.setText(this.activity.getResString(R.string.evaluate));
                this.activity.titleLayout.setVisibility(View.VISIBLE);
                this.activity.commentContentLayout.setVisibility(View.GONE);
                this.activity.feeContentLayout.setVisibility(View.VISIBLE);
                this.activity.payLayout.setVisibility(View.GONE);
                this.activity.driverRatingBar.setVisibility(View.VISIBLE);
                this.activity.centerContentText.setVisibility(View.VISIBLE);
                this.activity.discountMoney.setOnClickListener(null);
                this.activity.discountMoney.setCompoundDrawables(null, null, null, null);
                return;
            // Code 3 is the editing state. It shows the comment controls, input and score and
            // hides the title, fee and pay layouts. endLayout, commentContentLayout and
            // discountMoney keep their previous state.
            case 3:
                this.activity.commentControlLayout.setVisibility(View.VISIBLE);
                this.activity.commentInput.setVisibility(View.VISIBLE);
                this.activity.orderStateText.setVisibility(View.GONE);
                this.activity.titleLayout.setVisibility(View.GONE);
                this.activity.feeContentLayout.setVisibility(View.GONE);
                this.activity.payLayout.setVisibility(View.GONE);
                this.activity.driverRatingBar.setVisibility(View.VISIBLE);
                this.activity.centerContentText.setVisibility(View.VISIBLE);
                this.activity.scoreText.setVisibility(View.VISIBLE);
                return;
            // Codes 4 and 5 both replace the whole content with orderStateText. They differ only
            // in the message: get_data_fail for 4 and server_cancel for 5.
            case 4:
                this.activity.contentLayout.setVisibility(View.GONE);
                this.activity.orderStateText.setText(this.activity.getResources().getString(R.string.get_data_fail));
                this.activity.orderStateText.setVisibility(View.VISIBLE);
                return;
            case 5:
                this.activity.contentLayout.setVisibility(View.GONE);
                this.activity.orderStateText.setText(this.activity.getResString(R.string.server_cancel));
                this.activity.orderStateText.setVisibility(View.VISIBLE);
                return;
            // Code 6 matches code 2, except that it hides scoreText and leaves endLayout and the
            // center text unchanged.
            case 6:
                this.activity.commentContentLayout.setVisibility(View.GONE);
                this.activity.feeContentLayout.setVisibility(View.VISIBLE);
                this.activity.titleLayout.setVisibility(View.VISIBLE);
                this.activity.payLayout.setVisibility(View.GONE);
                this.activity.driverRatingBar.setVisibility(View.VISIBLE);
                this.activity.centerContentText.setVisibility(View.VISIBLE);
                this.activity.scoreText.setVisibility(View.GONE);
                this.activity.discountMoney.setOnClickListener(null);
                this.activity.discountMoney.setCompoundDrawables(null, null, null, null);
                return;
            case 7:
                // Code 7 uses the isPay preference to choose between the pay layout and the driver
                // rating bar, showing exactly one of them. isPay counts as true when it is unset.
                if (this.activity.preferences.getBoolean("isPay", true)) {
                    this.activity.payLayout.setVisibility(View.VISIBLE);
                    this.activity.driverRatingBar.setVisibility(View.GONE);
                } else {
                    this.activity.payLayout.setVisibility(View.GONE);
                    this.activity.driverRatingBar.setVisibility(View.VISIBLE);
                }
                this.activity.orderStateText.setVisibility(View.GONE);
                this.activity.commentControlLayout.setVisibility(View.GONE);
                this.activity.commentInput.setVisibility(View.GONE);
                this.activity.commentContentLayout.setVisibility(View.VISIBLE);
                this.activity.ratingLayout.setVisibility(View.GONE);
                // A positive rating on evaluateRatingBar is copied to driverRatingBar and shows
                // endLayout, overriding the commentContentLayout VISIBLE set just above. A rating
                // of 0 hides endLayout instead. For example, 4.5 stars leaves endLayout shown and
                // commentContentLayout hidden.
                if (this.activity.evaluateRatingBar.getRating() > 0.0f) {
                    this.activity.driverRatingBar.setRating(this.activity.evaluateRatingBar.getRating());
                    this.activity.endLayout.setVisibility(View.VISIBLE);
                    this.activity.commentContentLayout.setVisibility(View.GONE);
                } else {
                    this.activity.endLayout.setVisibility(View.GONE);
                    this.activity.ratingLayout.setVisibility(View.GONE);
                }
                this.activity.feeContentLayout.setVisibility(View.VISIBLE);
                this.activity.titleLayout.setVisibility(View.VISIBLE);
                this.activity.centerContentText.setVisibility(View.GONE);
                return;
            // Code 8 is like code 7 but hides both the pay layout and the rating bar and skips the
            // rating check, so endLayout and ratingLayout keep their earlier state.
            case 8:
                this.activity.payLayout.setVisibility(View.GONE);
                this.activity.driverRatingBar.setVisibility(View.GONE);
                this.activity.orderStateText.setVisibility(View.GONE);
                this.activity.commentControlLayout.setVisibility(View.GONE);
                this.activity.commentInput.setVisibility(View.GONE);
                this.activity.commentContentLayout.setVisibility(View.VISIBLE);
                this.activity.feeContentLayout.setVisibility(View.VISIBLE);
                this.activity.titleLayout.setVisibility(View.VISIBLE);
                this.activity.centerContentText.setVisibility(View.GONE);
                return;
            // Any other code, including 0, changes nothing.
            default:
                return;
        }
    }
}
