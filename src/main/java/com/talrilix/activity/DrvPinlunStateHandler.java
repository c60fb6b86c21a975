/*
 * Switches the evaluation page between its layouts in response to empty messages with codes 1 to
 * 8. The rating listener sends 3 on every change, and the submit task sets isPinlunFlag before
 * sending 2 or 6. Each case sets visibilities to fixed values rather than toggling them, and the
 * handler processes messages one at a time in the order sent, so the last code handled decides the
 * state of every view it touches.
 */
package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talrilix.R;

/**
 * Maps message codes to which sections of the evaluation page are visible. Codes 1, 3, 7 and 8 are
 * ignored once isPinlunFlag is true, so a late message cannot reopen rating or payment.
 */
class DrvPinlunStateHandler extends Handler {
    final DrvPinlunActivity activity;

    DrvPinlunStateHandler(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1 is the read-only order view. It hides the input box, control row and payment
            // block, and shows the content, fee and title sections with the rating bar.
            case 1:
                if (!activity.isPinlunFlag) {
                    activity.orderStateText.setVisibility(View.GONE);
                    activity.pinlunControlLayout.setVisibility(View.GONE);
                    activity.inputEdit.setVisibility(View.GONE);
                    activity.pinlunContentLayout.setVisibility(View.VISIBLE);
                    activity.feeLayout.setVisibility(View.VISIBLE);
                    activity.pinlunTitleLayout.setVisibility(View.VISIBLE);
                    activity.payLayout.setVisibility(View.GONE);
                    activity.ratingBar.setVisibility(View.VISIBLE);
                    // Removing the discount text's listener and compound drawables stops its tap
                    // action and hides its icons, and is done in codes 1, 2 and 6.
                    activity.discountText.setOnClickListener(null);
                    activity.discountText.setCompoundDrawables(null, null, null, null);
                }
                break;
            // Sent after a submit with a non-negative rating: shows the evaluated block and title,
            // and runs even when isPinlunFlag is already true.
            case 2:
                activity.endLayout.setVisibility(View.VISIBLE);
                activity.centerContentText.setText(activity.getResString(R.string.evaluate));
                activity.pinlunTitleLayout.setVisibility(View.VISIBLE);
                activity.pinlunContentLayout.setVisibility(View.GONE);
                activity.feeLayout.setVisibility(View.VISIBLE);
                activity.payLayout.setVisibility(View.GONE);
                activity.ratingBar.setVisibility(View.VISIBLE);
                activity.discountText.setOnClickListener(null);
                activity.discountText.setCompoundDrawables(null, null, null, null);
                break;
            // Code 3 is the editing layout. It shows the control row, input box and secondary
            // title, and hides the fee, payment and primary title blocks and the center text.
            case 3:
                if (!activity.isPinlunFlag) {
                    activity.centerContentText.setVisibility(View.GONE);
                    activity.pinlunControlLayout.setVisibility(View.VISIBLE);
                    activity.inputEdit.setVisibility(View.VISIBLE);
                    activity.orderStateText.setVisibility(View.GONE);
                    activity.pinlunTitleLayout.setVisibility(View.GONE);
                    activity.pinlunTitle1Layout.setVisibility(View.VISIBLE);
                    activity.feeLayout.setVisibility(View.GONE);
                    activity.payLayout.setVisibility(View.GONE);
                    activity.ratingBar.setVisibility(View.VISIBLE);
                }
                break;
            // Code 4 is a load failure. It hides both the detail and whole-content blocks and
            // shows the order-state text with the fetch-failure string, and it runs whatever
            // isPinlunFlag is.
            case 4:
                activity.detailLayout.setVisibility(View.GONE);
                activity.contentAllLayout.setVisibility(View.GONE);
                activity.orderStateText.setText(activity.getResources().getString(R.string.get_data_fail));
                activity.orderStateText.setVisibility(View.VISIBLE);
                break;
            // Code 5 matches 4 except that it leaves the detail layout as it was and shows the
            // server-cancel string.
            case 5:
                activity.contentAllLayout.setVisibility(View.GONE);
                activity.orderStateText.setText(activity.getResString(R.string.server_cancel));
                activity.orderStateText.setVisibility(View.VISIBLE);
                break;
            // Sent after a submit when ratingValue is negative: like code 2 but leaves the
            // evaluated block and title untouched.
            case 6:
                activity.pinlunContentLayout.setVisibility(View.GONE);
                activity.feeLayout.setVisibility(View.VISIBLE);
                activity.pinlunTitleLayout.setVisibility(View.VISIBLE);
                activity.payLayout.setVisibility(View.GONE);
                activity.ratingBar.setVisibility(View.VISIBLE);
                activity.discountText.setOnClickListener(null);
                activity.discountText.setCompoundDrawables(null, null, null, null);
                break;
            // Code 7 shows the payment block with the content, fee and title sections, and hides
            // the rating bar, input box and control row.
            case 7:
                if (!activity.isPinlunFlag) {
                    activity.payLayout.setVisibility(View.VISIBLE);
                    activity.ratingBar.setVisibility(View.GONE);
                    activity.orderStateText.setVisibility(View.GONE);
                    activity.pinlunControlLayout.setVisibility(View.GONE);
                    activity.inputEdit.setVisibility(View.GONE);
                    activity.pinlunContentLayout.setVisibility(View.VISIBLE);
                    activity.feeLayout.setVisibility(View.VISIBLE);
                    activity.pinlunTitleLayout.setVisibility(View.VISIBLE);
                    activity.centerContentText.setVisibility(View.GONE);
                }
                break;
            // Code 8 matches code 7 except that the payment block is also hidden, so neither
            // paying nor rating is offered.
            case 8:
                if (!activity.isPinlunFlag) {
                    activity.payLayout.setVisibility(View.GONE);
                    activity.ratingBar.setVisibility(View.GONE);
                    activity.orderStateText.setVisibility(View.GONE);
                    activity.pinlunControlLayout.setVisibility(View.GONE);
                    activity.inputEdit.setVisibility(View.GONE);
                    activity.pinlunContentLayout.setVisibility(View.VISIBLE);
                    activity.feeLayout.setVisibility(View.VISIBLE);
                    activity.pinlunTitleLayout.setVisibility(View.VISIBLE);
                    activity.centerContentText.setVisibility(View.GONE);
                }
                break;
            // Any other code is dropped without changing a view.
            default:
                break;
        }
    }
}
