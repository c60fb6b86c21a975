/*
 * Feedback compose screen with a red point that marks unseen replies. The last known reply count
 * is stored in preferences under "feed_back_total_numbers", reading -1 when it was never stored. A
 * one-item request fetches the server's feedback data, and onResume compares the two counts
 * whenever feedBackResponse has been set. Sending goes through submitFeedBack, and the back, send
 * and history listeners each receive this activity.
 */
package com.talrilix.activity.adjactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.response.FeedBacksResponse;
import com.talrilix.request.FeedBackService;

public class FeedBackActivity extends AdjBaseActivity {
    private ImageView backButton;
    TextView redPointText;
    private TextView historyText;
    EditText feedBackEdit;
    private Button sendButton;
    /**
     * -1 means no stored count. This field is read once in onCreate, while onResume rereads
     * preferences directly, so it sees a count saved after startup.
     */
    int totalReplyCount = -1;
    /**
     * Never assigned in this class. While it is null, onResume leaves the red point as the layout
     * defines it.
     */
    FeedBacksResponse feedBackResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        initViews();
        readReplyCount();
        setListeners();
        loadFeedBacks();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_title_bar_back);
        redPointText = (TextView) findViewById(R.id.text_red_point);
        historyText = (TextView) findViewById(R.id.text_title_bar_history);
        feedBackEdit = (EditText) findViewById(R.id.edit_feed_back);
        sendButton = (Button) findViewById(R.id.btn_feedback_send);
    }

    private void readReplyCount() {
        totalReplyCount = preferences.getInt("feed_back_total_numbers", -1);
    }

    private void setListeners() {
        backButton.setOnClickListener(new FeedBackBackListener(this));
        sendButton.setOnClickListener(new FeedBackSendListener(this));
        historyText.setOnClickListener(new FeedBackHistoryListener(this));
    }

    final void submitFeedBack(final String content) {
        FeedBackService service = new FeedBackService();
        service.send(this, preferences, content, new FeedBackSubmitCallback(this));
    }

    private void loadFeedBacks() {
        FeedBackService service = new FeedBackService();
        // Requests page 1 with a page size of 1. Only getReplyCount is later read from the stored
        // response.
        service.fetchFeedBacks(preferences, 1, 1, new FeedBackLoadCallback(this));
    }

    /**
     * Shows the red point while the stored reply count differs from the server's.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (feedBackResponse != null) {
            // Example: a stored 3 against a server 5 shows the point. A stored -1 never equals a
            // count of 0 or more, so the point stays visible until a count is saved.
            if (preferences.getInt("feed_back_total_numbers", -1) == feedBackResponse
                    .getReplyCount()) {
                redPointText.setVisibility(View.GONE);
            } else {
                redPointText.setVisibility(View.VISIBLE);
            }
        }
    }
}
