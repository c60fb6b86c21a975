package com.talrilix.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talrilix.R;

/**
 * Maps message codes to which sections of the evaluation page are visible. Codes 1, 3, 7 and 8 are
 * ignored once evaluated is true, so a late message cannot reopen rating or payment.
 */
class DrvPinlunStateHandler extends Handler {
    final DrvPinlunActivity activity;

    DrvPinlunStateHandler(DrvPinlunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Rating prompt with order info and summary; the title button loses its click action
            // and its icons.
            case 1:
                if (!activity.evaluated) {
                    activity.statusText.setVisibility(View.GONE);
                    activity.commentLayout.setVisibility(View.GONE);
                    activity.commentInput.setVisibility(View.GONE);
                    activity.ratingPromptLayout.setVisibility(View.VISIBLE);
                    activity.orderInfoLayout.setVisibility(View.VISIBLE);
                    activity.summaryLayout.setVisibility(View.VISIBLE);
                    activity.payLayout.setVisibility(View.GONE);
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    activity.titleButton.setOnClickListener(null);
                    activity.titleButton.setCompoundDrawables(null, null, null, null);
                }
                break;
            // Sent after a submit with a non-negative rating: shows the evaluated block and title,
            // and runs even when evaluated is already true.
            case 2:
                activity.evaluatedLayout.setVisibility(View.VISIBLE);
                activity.evaluateTitle.setText(activity.getResString(R.string.evaluate));
                activity.summaryLayout.setVisibility(View.VISIBLE);
                activity.ratingPromptLayout.setVisibility(View.GONE);
                activity.orderInfoLayout.setVisibility(View.VISIBLE);
                activity.payLayout.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.titleButton.setOnClickListener(null);
                activity.titleButton.setCompoundDrawables(null, null, null, null);
                break;
            // Sent on every rating change: swaps summary and order info for the comment input and
            // submit area.
            case 3:
                if (!activity.evaluated) {
                    activity.ratingTipView.setVisibility(View.GONE);
                    activity.commentLayout.setVisibility(View.VISIBLE);
                    activity.commentInput.setVisibility(View.VISIBLE);
                    activity.statusText.setVisibility(View.GONE);
                    activity.summaryLayout.setVisibility(View.GONE);
                    activity.submitLayout.setVisibility(View.VISIBLE);
                    activity.orderInfoLayout.setVisibility(View.GONE);
                    activity.payLayout.setVisibility(View.GONE);
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Load failure: hides detail and loading, then shows the get_data_fail text in the
            // status line.
            case 4:
                activity.detailLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.statusText.setText(activity.getResources().getString(R.string.get_data_fail));
                activity.statusText.setVisibility(View.VISIBLE);
                break;
            // Unlike code 4, the detail layout keeps whatever visibility it had.
            case 5:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.statusText.setText(activity.getResString(R.string.server_cancel));
                activity.statusText.setVisibility(View.VISIBLE);
                break;
            // Sent after a submit when currentRating is negative: like code 2 but leaves the
            // evaluated block and title untouched.
            case 6:
                activity.ratingPromptLayout.setVisibility(View.GONE);
                activity.orderInfoLayout.setVisibility(View.VISIBLE);
                activity.summaryLayout.setVisibility(View.VISIBLE);
                activity.payLayout.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.titleButton.setOnClickListener(null);
                activity.titleButton.setCompoundDrawables(null, null, null, null);
                break;
            // Codes 7 and 8 differ only in payLayout: 7 shows it, 8 hides it; both hide the bottom
            // bar and evaluate title.
            case 7:
                if (!activity.evaluated) {
                    activity.payLayout.setVisibility(View.VISIBLE);
                    activity.bottomLayout.setVisibility(View.GONE);
                    activity.statusText.setVisibility(View.GONE);
                    activity.commentLayout.setVisibility(View.GONE);
                    activity.commentInput.setVisibility(View.GONE);
                    activity.ratingPromptLayout.setVisibility(View.VISIBLE);
                    activity.orderInfoLayout.setVisibility(View.VISIBLE);
                    activity.summaryLayout.setVisibility(View.VISIBLE);
                    activity.evaluateTitle.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (!activity.evaluated) {
                    activity.payLayout.setVisibility(View.GONE);
                    activity.bottomLayout.setVisibility(View.GONE);
                    activity.statusText.setVisibility(View.GONE);
                    activity.commentLayout.setVisibility(View.GONE);
                    activity.commentInput.setVisibility(View.GONE);
                    activity.ratingPromptLayout.setVisibility(View.VISIBLE);
                    activity.orderInfoLayout.setVisibility(View.VISIBLE);
                    activity.summaryLayout.setVisibility(View.VISIBLE);
                    activity.evaluateTitle.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
