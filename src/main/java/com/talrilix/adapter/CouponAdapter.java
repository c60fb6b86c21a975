/*
 * Binds each newCouponModel in the list to a coupon row, choosing the unit text, background and
 * expiry colour from the coupon's discount type. Rows are recycled through a holder kept in the
 * view's tag, so getView sets every field it touches on each call. The remark line is shown only
 * when the coupon carries a non-empty use remark.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.model.newCouponModel;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Context context;
	private List<newCouponModel> coupons;

	public CouponAdapter(Context context, List<newCouponModel> list) {
		this.context = context;
		this.coupons = list;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.coupon_layout, null);
			holder = new CouponHolder();
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.money_text);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.type_text);
			holder.expiredText = (TextView) convertView
					.findViewById(R.id.expireddate_text);
			holder.remarkText = (TextView) convertView
					.findViewById(R.id.remark_text);
			holder.typeLayout = (LinearLayout) convertView
					.findViewById(R.id.type_layout);
            holder.unitText = (TextView) convertView
                    .findViewById(R.id.unit_text);

			convertView.setTag(holder);
		} else {
			holder = (CouponHolder) convertView.getTag();
		}
		holder.typeText.setText(coupons.get(position).getRemark());
		// Types 0, 1 and 2 each pick their own unit string, background drawable and expiry text
		// colour. For example, type 1 shows the money value followed by the km string on the km
		// background. Other values change none of these views.
		switch (coupons.get(position).getDiscountType()) {
		case 0:
            holder.moneyText.setText(coupons.get(position).getMoney());
            holder.unitText.setText(context.getResources().getString(R.string.unit));
            holder.typeLayout.setBackgroundResource(R.drawable.bg_deratecouple);
            holder.expiredText.setTextColor(Color.parseColor("#ff804e"));
			break;
		case 1:
			holder.moneyText.setText(coupons.get(position).getMoney());
            holder.unitText.setText(context.getResources().getString(R.string.km));
            holder.typeLayout.setBackgroundResource(R.drawable.bg_kmcouple);
			holder.expiredText.setTextColor(Color.parseColor("#ff6c6c"));
			break;
		case 2:
            holder.moneyText.setText(coupons.get(position).getMoney());
            holder.unitText.setText(context.getResources().getString(R.string.discount));
			holder.typeLayout.setBackgroundResource(R.drawable.bg_discountcouple);
            holder.expiredText.setTextColor(Color.parseColor("#e6a05b"));
			break;
		default:
			break;
		}
        // The expiry line is the localised validity prefix followed directly by the expired date,
        // with no separator added here.
        holder.expiredText.setText(context.getResources().getString(R.string.validity)+coupons.get(position).getExpiredDate());
		// Both branches set visibility because a recycled row may have had the remark shown or
		// hidden for another coupon. Null and empty remarks both hide it.
		if (coupons.get(position).getUseRemark() != null
				&& !"".equals(coupons.get(position).getUseRemark())) {
			holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText(coupons.get(position).getUseRemark());
		} else {
			holder.remarkText.setVisibility(View.GONE);
		}
		return convertView;
	}

	class CouponHolder {
		TextView typeText;
		TextView moneyText;
		TextView unitText;
		TextView expiredText;
		TextView remarkText;
		LinearLayout typeLayout;
	}
}
