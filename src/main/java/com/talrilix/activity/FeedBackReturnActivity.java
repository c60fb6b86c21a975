/*
 * Shows one feedback message and, if there is one, its reply, using the model passed in the
 * starting intent. onCreate binds the views, reads the model, attaches the back handler and then
 * fills the views. Only one of the two blocks, reply or no reply, is left visible.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.FeedBackModel;
import com.talrilix.widget.TitleBarView;

/**
 * 留言回复界面
 */
public class FeedBackReturnActivity extends AdjBaseActivity {

    private TitleBarView titleBar;
    private TextView questContentText, questTimeText, returnTimeText, returnContentText;
    private LinearLayout hasReturnLayout, noReturnLayout;

    /**
     * This is set from the intent extra in readFeedBack. fillData dereferences it without a null
     * check, so the screen needs the "feedbackmodel" extra to be present.
     */
    private FeedBackModel feedBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_return);
        // readFeedBack must run before fillData, and initViews before both, since fillData uses
        // the model and the bound views.
        initViews();
        readFeedBack();
        setListeners();
        fillData();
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

    private void readFeedBack() {
        feedBack = (FeedBackModel) getIntent().getSerializableExtra("feedbackmodel");
    }

    private void setListeners() {
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                FeedBackReturnActivity.this.finish();
            }
        });
    }

    private void fillData() {
        questContentText.setText(feedBack.getContent());
        questTimeText.setText(feedBack.getCreateTime());
        // A reply counts as present only if it is non-null and not an empty string. Then the reply
        // block is shown and the no-reply block hidden; otherwise it is the reverse.
        if (feedBack.getReplyContent() != null && !feedBack.getReplyContent().equals("")) {
            returnContentText.setText(feedBack.getReplyContent());
            returnTimeText.setText(feedBack.getReplyTime());
            hasReturnLayout.setVisibility(View.VISIBLE);
            noReturnLayout.setVisibility(View.GONE);
        } else {
            hasReturnLayout.setVisibility(View.GONE);
            noReturnLayout.setVisibility(View.VISIBLE);
        }
    }
}
