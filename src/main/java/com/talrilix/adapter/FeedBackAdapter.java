/*
 * Adapter for the feedback history, one item_feedback_history row per entry with the question
 * text, its creation time and a reply state. Rows are reused through convertView, and all three
 * fields are set again on each call, so no stale text stays behind.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.FeedBackModel;

import java.util.List;

/**
 * One row per feedback: its text, when it was sent, and whether the staff have replied.
 */
public class FeedBackAdapter extends BaseAdapter {
    private final Context context;
    private final List<FeedBackModel> feedBacks;

    public FeedBackAdapter(Context context, List<FeedBackModel> feedBacks) {
        this.context = context;
        this.feedBacks = feedBacks;
    }

    @Override
    public int getCount() {
        return feedBacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedBacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_history, null);
        }
        FeedBackModel feedBack = feedBacks.get(position);
        // A null or empty reply shows 未回复 and any other reply shows 已回复. Text made only of
        // whitespace still counts as a reply.
        boolean replied = feedBack.getReplyContent() != null && !feedBack.getReplyContent().equals("");
        ((TextView) convertView.findViewById(R.id.text_quest_content)).setText(feedBack.getContent());
        ((TextView) convertView.findViewById(R.id.text_quest_time)).setText(feedBack.getCreateTime());
        ((TextView) convertView.findViewById(R.id.text_return_state)).setText(replied ? "已回复" : "未回复");
        return convertView;
    }
}
