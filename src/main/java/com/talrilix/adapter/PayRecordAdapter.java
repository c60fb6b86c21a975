/*
 * Shows a payment history in which each row has a start address, a signed amount colored by
 * payment type, and a formatted time. Dividers are reset on every bind, so the top line appears on
 * all rows and the bottom line only on the last.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.model.PayModel;
import com.talrilix.util.DateUtil;

import java.util.List;

public class PayRecordAdapter extends BaseAdapter {
	private Context context;
	private List<PayModel> payList;

	public PayRecordAdapter(Context context,List<PayModel> l) {
		this.context=context;
		this.payList=l;
	}
	@Override
	public int getCount() {
		return payList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return payList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		PayRecordViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.mypay_item, null);
			holder=new PayRecordViewHolder();
			holder.addressText=(TextView) convertView.findViewById(R.id.mypay_tv_address);
			holder.timeText=(TextView) convertView.findViewById(R.id.mypay_tv_time);
			holder.feeText=(TextView) convertView.findViewById(R.id.myorder_tv_fee);
			holder.topLine=convertView.findViewById(R.id.view_top);
			holder.bottomLine=convertView.findViewById(R.id.view_bottom);
			convertView.setTag(holder);
		}else{
			holder=(PayRecordViewHolder) convertView.getTag();
		}
		// Rows are recycled, so both dividers are put in a known state before the last-row check.
		// The bottom line appears only where position equals size minus one, for example row 4 of
		// a five-item list.
		holder.topLine.setVisibility(View.VISIBLE);
		holder.bottomLine.setVisibility(View.GONE);
		if(position==payList.size()-1){
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		holder.addressText.setText(payList.get(position).getBeginAddress());
		// Payment type 1 gets a plus sign and one color. Every other type gets a minus sign and
		// the other color, so an amount of 15 reads "+ 15" or "- 15".
		if(payList.get(position).getPaymentType()==1){
			holder.feeText.setTextColor(Color.parseColor("#1ABC67"));
			holder.feeText.setText("+ "+payList.get(position).getAmount());
			}else{
			holder.feeText.setTextColor(Color.parseColor("#F2562D"));
				holder.feeText.setText("- "+payList.get(position).getAmount());
			}
		
		// A null or empty time leaves the time text empty. Any other time goes through DateUtil with the
		// pattern "yyyy-MM-dd HH:mm".
		if((payList.get(position).getCreate_time_string()==null||payList.get(position).getCreate_time_string().length()<=0)){
			holder.timeText.setText("");
		}else{
			holder.timeText.setText(DateUtil.formatTime(new StringBuilder().append((payList.get(position).getCreate_time_string())).toString(),
					"yyyy-MM-dd HH:mm"));
		}
		
		
		return convertView;
	}
	
	
	class PayRecordViewHolder{
		TextView addressText;
		TextView timeText;
		TextView feeText;
		View topLine;
		View bottomLine;
		
	}

}
