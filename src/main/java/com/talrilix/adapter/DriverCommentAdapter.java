/*
 * Adapter for a list of driver comments, one pinlunitem_layout row each, showing the evaluation as
 * stars, the comment text and the creation-time string. Rows are reused through convertView and
 * every field is set again on each call. Item ids are simply the positions.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.DriverCommentModel;

import java.util.List;

/**
 * One row per driver comment of the later API: its stars, text and time.
 */
public class DriverCommentAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is kept as passed, not copied, so the caller's later changes show after
     * notifyDataSetChanged.
     */
    private final List<DriverCommentModel> comments;

    public DriverCommentAdapter(Context context, List<DriverCommentModel> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout root's own layout params are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.pinlunitem_layout, null);
        }
        DriverCommentModel comment = comments.get(position);
        ((RatingBar) convertView.findViewById(R.id.rating)).setRating(comment.geteValuate());
        ((TextView) convertView.findViewById(R.id.viewconinfo)).setText(comment.getComment());
        ((TextView) convertView.findViewById(R.id.viewcontime)).setText(comment.getCreateTimeStr());
        return convertView;
    }
}
