/*
 * Detail view for one feedback entry passed in the "feedbackmodel" extra. It always shows the
 * question text and its time, then either the reply content and reply time or a no-reply panel.
 * bindData runs after readIntentExtras because it reads the model without a null check, so the
 * extra must hold a FeedBackModel.
 */
package com.talrilix.activity.adjactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.FeedBackModel;
import com.talrilix.widget.TitleBarView;

public class FeedBackReturnActivity extends AdjBaseActivity {
    private TitleBarView titleBar;
    private TextView questTimeText;
    private TextView questContentText;
    private TextView returnTimeText;
    private TextView returnContentText;
    private LinearLayout hasReturnLayout;
    private LinearLayout noReturnLayout;
    private FeedBackModel feedBackModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_return);
        initViews();
        readIntentExtras();
        setListeners();
        bindData();
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titlebar_feedback_return);
        questContentText = (TextView) findViewById(R.id.text_quest_content);
        questTimeText = (TextView) findViewById(R.id.text_quest_time);
        returnTimeText = (TextView) findViewById(R.id.text_return_time);
        returnContentText = (TextView) findViewById(R.id.text_return_content);
        hasReturnLayout = (LinearLayout) findViewById(R.id.linear_has_return);
        noReturnLayout = (LinearLayout) findViewById(R.id.linear_no_return);
    }

    private void readIntentExtras() {
        feedBackModel = (FeedBackModel) getIntent().getSerializableExtra("feedbackmodel");
    }

    private void setListeners() {
        titleBar.setOnTitleBarClickListener(new FeedBackReturnTitleListener(this));
    }

    private void bindData() {
        questContentText.setText(feedBackModel.getContent());
        questTimeText.setText(feedBackModel.getCreateTime());
        // A null reply and an empty reply both count as unanswered. The null test comes first, so
        // equals is never called on null. A reply made only of spaces counts as answered.
        if (feedBackModel.getReplyContent() == null || feedBackModel.getReplyContent()
                .equals("")) {
            hasReturnLayout.setVisibility(View.GONE);
            noReturnLayout.setVisibility(View.VISIBLE);
        } else {
            returnContentText.setText(feedBackModel.getReplyContent());
            returnTimeText.setText(feedBackModel.getReplyTime());
            // Each branch sets both layouts, so the result does not depend on the visibility the
            // layout file gives them.
            hasReturnLayout.setVisibility(View.VISIBLE);
            noReturnLayout.setVisibility(View.GONE);
        }
    }
}
