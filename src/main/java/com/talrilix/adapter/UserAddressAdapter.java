/*
 * Shows points of interest as a name above an address, inflating its own rows instead of using
 * ArrayAdapter's default text view.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.AdjPoiInfoModel;

import java.util.List;

public class UserAddressAdapter extends ArrayAdapter<AdjPoiInfoModel> {

	private Context context;

	public UserAddressAdapter(Context context,
			List<AdjPoiInfoModel> objects) {
		// Both ids are 0 because getView inflates and fills rows itself. getItem still reads from
		// the list handed to ArrayAdapter.
		super(context, 0,0, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserAddressViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_addr_item, null);
			holder = new UserAddressViewHolder();
			holder.pointText = (TextView) convertView
					.findViewById(R.id.text_user_addr_item_point);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.text_user_addr_item_addr);

			convertView.setTag(holder);
		} else {
			holder = (UserAddressViewHolder) convertView.getTag();
		}
		
		// The holder set up at inflation is reused for recycled rows, so both texts are
		// overwritten on each bind.
		AdjPoiInfoModel item=getItem(position);
		holder.pointText.setText(item.getPoiName());
		holder.addressText.setText(item.getAddress());

		return convertView;
	}
	class UserAddressViewHolder{
		public TextView pointText;
		public TextView addressText;
	}
}
