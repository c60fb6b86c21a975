/*
 * Binds discount coupons to rows that show an amount with a unit chosen by discount type, a
 * remark, an expiry line and a checkbox. At most one row is checked: selectedPosition holds its
 * index, and getView compares each bound position with it. setItemChecked changes that index and
 * then re-runs getView on the matching on-screen row, so its checkbox updates without a full list
 * refresh.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.DiscountModel;

import java.util.List;

public class CouponAdapter2 extends BaseAdapter {
	private Context context;
	private List<DiscountModel> coupons;
	/**
	 * Index of the checked coupon, where -1 means no row is checked. The constructor accepts
	 * whatever starting index the caller passes.
	 */
	private int selectedPosition = -1;

	public CouponAdapter2(Context context, List<DiscountModel> l,int p) {
		this.context = context;
		this.coupons = l;
		this.selectedPosition=p;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int arg0) {
		return coupons.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Unchecking clears the selection whatever position is passed. The child index is the adapter
	 * position minus the first visible position, so position 7 with row 5 at the top re-binds
	 * child 2. Passing that child as convertView makes getView update it in place.
	 */
	public void setItemChecked(ListView listView, int position,Boolean checked) {
		if (listView == null) {
			return;
		}
		if (checked) {
			selectedPosition = position;
		} else {
			selectedPosition = -1;
		}
		View v = listView.getChildAt(position - listView.getFirstVisiblePosition());
		getView(position, v, listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		CouponViewHolder holder;
		// A new row is inflated and its views are cached in a holder stored as the view tag. A
		// recycled row reuses that holder, so every field below must be set on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_coupon_item_layout, null);
			holder = new CouponViewHolder();
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.money_text);
			holder.expiredText = (TextView) convertView
					.findViewById(R.id.expireddate_text);
			holder.typeText = (TextView) convertView.findViewById(R.id.type_text);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checked);
			holder.unitText=(TextView) convertView.findViewById(R.id.unit_text);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		holder.typeText.setText(coupons.get(position).getRemark());
		// All three known types print the money the same way and differ only in the unit string.
		// Any other type leaves the money and unit text untouched.
		switch(coupons.get(position).getDiscountType()){
		case 0:
			holder.moneyText.setText(new StringBuilder().append(coupons.get(position).getMoney()).toString());
			holder.unitText.setText(context.getResources().getString(R.string.unit));
			break;
		case 1:
			holder.moneyText.setText(new StringBuilder().append(coupons.get(position).getMoney()).toString());
			holder.unitText.setText(context.getResources().getString(R.string.km));
			break;
		case 2:
			holder.moneyText.setText(new StringBuilder().append(coupons.get(position).getMoney()).toString());
			holder.unitText.setText(context.getResources().getString(R.string.discount));
			break;
		}
		
		holder.expiredText.setText(new StringBuilder()
				.append(context.getResources().getString(R.string.service_life)).append(coupons.get(position).getExpiredDate()).toString());
		if (selectedPosition != -1 && selectedPosition == position) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	class CouponViewHolder {
		TextView typeText;
		TextView moneyText;
		TextView expiredText;
		TextView unitText;
		CheckBox checkBox;
	}

}
