/*
 * Lists nearby points of interest by name and address. The box is checked on every row whose name
 * equals the name of the POI given at construction.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;

import java.util.List;

public class SuggestionAdapter extends BaseAdapter {
	private Context context;
	private List<AdjPoiInfoModel> suggestions;
	/**
	 * getView reads this POI's name on every bind, so it must be non-null.
	 */
	private AdjPoiInfoModel selectedPoi;

	public SuggestionAdapter(Context context, List<AdjPoiInfoModel> l,
			AdjPoiInfoModel p) {
		this.context = context;
		this.suggestions = l;
		this.selectedPoi = p;
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Object getItem(int arg0) {
		return suggestions.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		SuggestionViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.suggestion_item, null);
			holder = new SuggestionViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.textView2);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checked);
			convertView.setTag(holder);
		} else {
			holder = (SuggestionViewHolder) convertView.getTag();
		}
		holder.nameText.setText(suggestions.get(position).getPoiName());
		holder.addressText.setText(suggestions.get(position).getAddress());

		// Each suggestion's name must be non-null because equals is called on it. Matching is by
		// name only, so two entries with the same name and different addresses are both checked.
		if (suggestions.get(position).getPoiName()
				.equals(selectedPoi.getPoiName())) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	class SuggestionViewHolder {
		TextView nameText;
		TextView addressText;
		CheckBox checkBox;
	}
}
