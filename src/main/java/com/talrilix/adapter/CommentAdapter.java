/*
 * Shows a list of rating entries in a ListView, where each row holds a star rating, a text and a
 * time string taken from one DrvPinLunModel. The adapter reads the given list directly, so the
 * list's size and order at call time decide what is shown. getView inflates the row layout once
 * per recycled view and keeps the found child views in a holder stored as the view's tag.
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
import com.talrilix.business.model.DrvPinLunModel;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private Context context;
	private List<DrvPinLunModel> comments;

	public CommentAdapter(Context context, List<DrvPinLunModel> comments) {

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

	/**
	 * A null convertView means a new row. Otherwise the holder from the earlier inflate is reused,
	 * and all three fields are overwritten so no value from the previous item stays.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pinlunitem_layout, null);
			holder = new CommentHolder();
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rating);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.viewconinfo);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.viewcontime);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}

		holder.contentText.setText(comments.get(position).getComment());
		holder.timeText.setText(comments.get(position).getCreate_time_string()
				+ "");
		holder.ratingBar.setRating(comments.get(position).getEvaluate());
		return convertView;
	}

	private class CommentHolder {
		RatingBar ratingBar;
		TextView contentText;
		TextView timeText;
	}
}
