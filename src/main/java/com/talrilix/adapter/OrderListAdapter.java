/*
 * Binds order records to rows that show a formatted creation date, the start address and a status
 * label whose text and color depend on the numeric state. A select mode, switched by
 * setSelectMode, adds a choice marker to each row that reflects that order's isChoose flag. The
 * flag only changes what the next getView draws, so the list must be refreshed after toggling it.
 * Recycled rows reuse a holder kept in the view tag.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.model.MyorderModel;
import com.talrilix.util.DateUtil;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private Context context;
	private List<MyorderModel> orders;
	/**
	 * When false, every row hides its choice marker with GONE, so the marker takes no space.
	 */
	private boolean selectMode=false;

	public OrderListAdapter(Context context, List<MyorderModel> o) {
		this.context = context;
		this.orders = o;

	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int arg0) {
		return orders.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		OrderViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.myorder_item, null);
			holder=new OrderViewHolder();
			holder.layout=(LinearLayout) convertView.findViewById(R.id.relative_bg);
			holder.dateText=(TextView) convertView.findViewById(R.id.myorder_tv_date);
			holder.sideText=(TextView) convertView.findViewById(R.id.myorder_tv_side);
			holder.stateText=(TextView) convertView.findViewById(R.id.myorder_tv_state);
			holder.chooseImage=(ImageView) convertView.findViewById(R.id.img_is_choose);
			convertView.setTag(holder);
		}else{
			holder=(OrderViewHolder) convertView.getTag();
		}
		// A non-empty create time is formatted with the R.string.date pattern. A null or empty
		// time leaves the date text empty.
		if(!((orders.get(position)).getCreate_time_string()==null||orders.get(position).getCreate_time_string().length()<=0)){
			holder.dateText.setText(DateUtil.formatTime(new StringBuilder().append((orders.get(position).getCreate_time_string())).toString(),
					context.getResources().getString(R.string.date)));
		}else{
			holder.dateText.setText("");
		}
		
		holder.sideText.setText(new StringBuilder().append((orders.get(position).getBeginAddress())).toString());
		holder.layout.setBackgroundResource(R.drawable.list_item_selector);
		
		// In select mode the marker's selected state mirrors isChoose. For states below 30, the
		// visibility set here is then overridden to INVISIBLE, so the marker keeps its space but
		// is not drawn and rows stay aligned. For example, state 26 hides the marker and state 30
		// shows it.
		if(selectMode){
			if(orders.get(position).isChoose()){
				holder.chooseImage.setSelected(true);
				holder.chooseImage.setVisibility(View.VISIBLE);
			}else{
				holder.chooseImage.setSelected(false);
				holder.chooseImage.setVisibility(View.VISIBLE);
			}
			if(orders.get(position).getState()<30){
				holder.chooseImage.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.chooseImage.setVisibility(View.GONE);
		}
		// States 10 through 25 share one text color, and states 26 and above use another. States
		// 11, 14 and 15 all show the same driver_order label. A state value with no case sets
		// neither text nor color on the view.
		switch (orders.get(position).getState()) {
		case 10:
			holder.stateText.setTextColor(Color.parseColor("#FA520F"));
			holder.stateText.setText(context.getResources().getString(
					R.string.order_submit));
			break;
		case 11:
			holder.stateText.setTextColor(Color.parseColor("#FA520F"));
			holder.stateText.setText(context.getResources().getString(
					R.string.driver_order));
			break;
		case 14:
			holder.stateText.setTextColor(Color.parseColor("#FA520F"));
			holder.stateText.setText(context.getResources().getString(
					R.string.driver_order));
			break;
		case 15:
			holder.stateText.setTextColor(Color.parseColor("#FA520F"));
			holder.stateText.setText(context.getResources().getString(
					R.string.driver_order));
			break;
		case 20:
			holder.stateText.setTextColor(Color.parseColor("#FA520F"));
			holder.stateText.setText(context.getResources().getString(
					R.string.driver_arrive));
			break;
		case 21:
			holder.stateText.setTextColor(Color.parseColor("#FA520F"));
			holder.stateText.setText(context.getResources().getString(
					R.string.DJ_start));
			break;
		case 22:
			holder.stateText.setTextColor(Color.parseColor("#FA520F"));
			holder.stateText.setText(context.getResources().getString(
					R.string.DJ_over));
			break;
		case 25:
			holder.stateText.setTextColor(Color.parseColor("#FA520F"));
			holder.stateText.setText(context.getResources().getString(
					R.string.order_await_pay));
			break;
		case 26:
			holder.stateText.setTextColor(Color.parseColor("#676767"));
			holder.stateText.setText(context.getResources().getString(
					R.string.order_yet_pay));
			break;
		case 30:
			holder.stateText.setTextColor(Color.parseColor("#676767"));
			// A completed order shows order_accomplish once it has a comment, and yet_evaluate
			// before that.
			if (orders.get(position).isIsComment() == true) {
				holder.stateText.setText(context.getResources().getString(
						R.string.order_accomplish));
			} else {
				holder.stateText.setText(context.getResources().getString(
						R.string.yet_evaluate));
			}
			break;
		case 40:
			holder.stateText.setTextColor(Color.parseColor("#676767"));
			holder.stateText.setText(context.getResources().getString(
					R.string.client_order_cancel));
			break;
		case 41:
			holder.stateText.setTextColor(Color.parseColor("#676767"));
			holder.stateText.setText(context.getResources().getString(
					R.string.driver_cancel_order));
			break;
		case 45:
			holder.stateText.setTextColor(Color.parseColor("#676767"));
			holder.stateText.setText(context.getResources().getString(
					R.string.ESQ_cancel_order));
			break;

		default:
			break;
		}
		return convertView;
	}
	/**
	 * Affects only rows bound after the call, because this method does not notify the list itself.
	 */
	public void setSelectMode(boolean isChoos){
		this.selectMode=isChoos;
	}
	class OrderViewHolder {
		LinearLayout layout;
		TextView dateText;
		TextView sideText;
		TextView stateText;
		ImageView chooseImage;
	}
}
