/*
 * Lists payment amounts, each with an optional bonus line, and marks one row with an arrow view.
 * The marked index is set only by the constructor, so changing the mark means building a new
 * adapter. An index outside the list marks no row.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.PayListResponse;

import java.util.List;

public class PayAmountAdapter extends BaseAdapter {
	private Context context;
	private List<PayListResponse.PaylistModel> payItems;
	private int selectedIndex;
	
	public PayAmountAdapter(Context context,List<PayListResponse.PaylistModel> items,int index){
		this.context=context;
		this.payItems=items;
		this.selectedIndex=index;
	}

	@Override
	public int getCount() {
		return payItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return payItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		PayAmountViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.pay_item_layout, null);
			holder=new PayAmountViewHolder();
			holder.amountText=(TextView) convertView.findViewById(R.id.Amount_tv);
			holder.givenText=(TextView) convertView.findViewById(R.id.AmountGiven_tv);
			holder.arrowImage=(TextView) convertView.findViewById(R.id.arrow);
			convertView.setTag(holder);
		}else{
			holder=(PayAmountViewHolder) convertView.getTag();
		}
		// The amount and the unit string are joined with no space, so an amount of 100 shows as
		// 100 followed directly by the unit.
		holder.amountText.setText(new StringBuilder().append(payItems.get(position).getAmount())
				.append(context.getResources().getString(R.string.unit)).toString());
		// A bonus of 20 shows the send string, then 20, then the unit. A bonus of zero or less
		// blanks the line, which also clears text left over from a recycled row.
		if (payItems.get(position).getAmountGiven()>0) {
			holder.givenText.setText(new StringBuilder().append(context.getResources().getString(R.string.send))
					.append(payItems.get(position).getAmountGiven()).append(context.getResources().getString(R.string.unit)).toString());
		
			
		}else{
			holder.givenText.setText("");
		}
		
		// Unmarked rows use GONE, so the arrow takes no layout space.
		if (selectedIndex == position ) {
			holder.arrowImage.setVisibility(View.VISIBLE);
	
		} else {
			holder.arrowImage.setVisibility(View.GONE);

		}
		
		return convertView;
	}
	class PayAmountViewHolder{
		TextView amountText;
		TextView givenText;
		TextView arrowImage;
		
	}	
	

}
