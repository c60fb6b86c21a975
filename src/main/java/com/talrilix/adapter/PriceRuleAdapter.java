/*
 * Renders fare rules for each time slot as alternately colored rows showing start and end time,
 * starting price, and included mileage and wait time. A marker is shown on the slot flagged as
 * current. Items are read through ArrayAdapter's getItem, while each row is inflated and filled
 * here rather than by the superclass.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.model.PriceRuleModel;

import java.util.List;

public class PriceRuleAdapter extends ArrayAdapter<PriceRuleModel> {
	private Context context;
	public PriceRuleAdapter(Context context, List<PriceRuleModel> objects) {
		// The resource and text-view ids are 0 because getView is overridden and never asks
		// ArrayAdapter to inflate or fill a row.
		super(context, 0, 0, objects);
		this.context = context;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceRuleViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.price_rule_item, null);
			holder = new PriceRuleViewHolder();
			holder.currentImage = (ImageView) convertView.findViewById(R.id.img_current);
			holder.startTimeText = (TextView) convertView.findViewById(R.id.text_strat_time);
			holder.endTimeText = (TextView) convertView.findViewById(R.id.text_end_time);
			holder.startPriceText = (TextView) convertView.findViewById(R.id.text_start_price);
			holder.startPriceShowText = (TextView) convertView.findViewById(R.id.text_start_price_show);
			holder.productionText = (TextView) convertView.findViewById(R.id.text_production);
			holder.rowLayout=(LinearLayout) convertView.findViewById(R.id.linear_bg);
			holder.lineView=convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (PriceRuleViewHolder) convertView.getTag();
		}
		

		PriceRuleModel item = getItem(position);
		holder.startTimeText.setText(item.getStartTime());
		holder.endTimeText.setText(item.getEndTime());
		// intValue drops the fraction, so a starting price of 12.8 shows as 12 after the currency
		// sign.
		holder.startPriceText.setText("￥" + item.getStartPrice().intValue());
		// Mileage and wait time are inserted into a fixed Chinese text template.
		holder.productionText.setText("包含" + item.getStartMileage() + "公里+等候" + item.getWaitTime() + "分钟");
		// The divider color is set on every bind, whatever the row's parity.
		holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.price_rule_line));
		// Even positions get a white background with the kzdate text color, and odd positions get
		// the price_rule colors, giving stripes that start white at row 0. startPriceText is in
		// neither branch, so it keeps its layout color.
		if(position%2==0){
			holder.startTimeText.setTextColor(context.getResources().getColor(R.color.kzdate));
			holder.endTimeText.setTextColor(context.getResources().getColor(R.color.kzdate));
			holder.startPriceShowText.setTextColor(context.getResources().getColor(R.color.kzdate));
			holder.productionText.setTextColor(context.getResources().getColor(R.color.kzdate));
			holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			holder.startTimeText.setTextColor(context.getResources().getColor(R.color.price_rule_text));
			holder.endTimeText.setTextColor(context.getResources().getColor(R.color.price_rule_text));
			holder.startPriceShowText.setTextColor(context.getResources().getColor(R.color.price_rule_text));
			holder.productionText.setTextColor(context.getResources().getColor(R.color.price_rule_text));
			holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.price_rule_bg));
		}
		
		// The flag is a boxed value that may be null, so it is checked for null before unboxing.
		// Only the value 1 shows the current-slot marker.
		if (item.getIsCurrentTimeSlot()!=null&&item.getIsCurrentTimeSlot() == 1) {
			holder.currentImage.setVisibility(View.VISIBLE);
		}else{
			holder.currentImage.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	class PriceRuleViewHolder {
		public ImageView currentImage;
		public TextView startTimeText;
		public TextView endTimeText;
		public TextView startPriceText;
		public TextView productionText;
		public TextView startPriceShowText;
		public LinearLayout rowLayout;
		public View lineView;
	}
}
