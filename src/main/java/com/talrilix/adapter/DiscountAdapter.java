/*
 * Lists DiscountModel items for choosing one, marking as checked the row whose discount code
 * matches the discount passed in. The ArrayAdapter superclass keeps the list and supplies getCount
 * and getItem, while getView inflates its own layout and reuses rows through a holder in the
 * view's tag. The check mark is drawn only from the selected discount given at construction, and
 * nothing here reads the CheckBox back.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.model.DiscountModel;

import java.util.List;

public class DiscountAdapter extends ArrayAdapter<DiscountModel> {

    private Context context;
    private DiscountModel selectedDiscount;
    public DiscountAdapter(Context context, List<DiscountModel> objects,DiscountModel selected) {
        // Resource ids are 0 because getView never uses the ArrayAdapter's default row inflation.
        super(context, 0, 0, objects);
        this.context = context;
        this.selectedDiscount = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscountHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_discount_choose, null);
            holder = new DiscountHolder();

            holder.numberText = (TextView) convertView
                    .findViewById(R.id.text_discount_number);
            holder.unitText = (TextView) convertView
                    .findViewById(R.id.text_discount_unit);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.text_discount_time);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_choose);
            convertView.setTag(holder);
        } else {
            holder = (DiscountHolder) convertView.getTag();
        }
        DiscountModel discount = getItem(position);
        holder.numberText.setText(discount.getMoney()+"");
        // Types 0 and 3 show the same unit text. Any other type leaves the unit text as it was.
        switch (discount.getDiscountType()) {
        case 0:
            holder.unitText.setText("元");
            break;
        case 1:
            holder.unitText.setText("公里");
            break;
        case 2:
            holder.unitText.setText("折");
            break;
        case 3:
            holder.unitText.setText("元");
            break;
        default:
            break;
        }
        holder.timeText.setText("有效期至："+discount.getExpiredDate());
        // Matching is by discount code, not by object identity, and a null selection leaves every
        // row unchecked. Each item's code must be non-null for the equals call.
        if(selectedDiscount!=null && discount.getDiscountCode().equals(selectedDiscount.getDiscountCode())){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
    
    class DiscountHolder {
        TextView numberText;
        TextView unitText;
        TextView timeText;
        CheckBox checkBox;
    }
}
