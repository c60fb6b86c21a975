/*
 * Compound wallet row that inflates view_my_wallet_item into itself and fills its icon, title and
 * content from the ViewMyWalletItem XML attributes. The content text can later be replaced through
 * setContentText.
 */
package com.talrilix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;

public class MyWalletItemView extends LinearLayout {

	private ImageView walletItemIcon;
	private TextView walletItemTitle;
	private ImageView walletItemEnter;
	private TextView walletItemContent;

	/**
	 * Inflates nothing, so the child fields stay null and setContentText needs an instance built
	 * from XML outside edit mode.
	 */
	public MyWalletItemView(Context context) {
		super(context);
	}

	public MyWalletItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor preview nothing is inflated and walletItemContent stays null.
		if (isInEditMode())
			return;

		View view = LayoutInflater.from(context).inflate(R.layout.view_my_wallet_item, this);

		walletItemIcon = (ImageView) view.findViewById(R.id.img_walletitem_icon);
		walletItemTitle = (TextView) view.findViewById(R.id.text_walletitem_title);
		walletItemEnter = (ImageView) view.findViewById(R.id.img_walletitem_enter);
		walletItemContent = (TextView) view.findViewById(R.id.text_walletitem_content);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewMyWalletItem);
		int n = ta.getIndexCount();
		for (int i = 0; i < n; i++) {
			// Indices 0 to 2 follow the ViewMyWalletItem styleable order, and only attributes
			// present in the XML are visited, so the fallback icon is used only when the icon
			// attribute is given but is not a reference.
			switch (ta.getIndex(i)) {
			// 条目控件的图标
			case 0:
				int walletItemIconDrawable = ta.getResourceId(0, 0);
				if (walletItemIconDrawable > 0) {
					walletItemIcon.setImageResource(walletItemIconDrawable);
				} else {
					walletItemIcon.setImageResource(R.drawable.menu_left_myorder_selector);

				}
				break;
			// 条目控件的标题
			case 1:
				int walletItemTitleTextId = ta.getResourceId(1, 0);
				// A string resource reference resolves through the resources; a literal value has
				// id 0 and is read with getString.
				walletItemTitle.setText(walletItemTitleTextId > 0 ? ta.getResources().getText(
						walletItemTitleTextId) : ta.getString(1));
				break;
			// 条目控件的内容
			case 2:
				int walletItemContentTextId = ta.getResourceId(2, 0);
				walletItemContent.setText(walletItemContentTextId > 0 ? ta.getResources().getText(
						walletItemContentTextId) : ta.getString(2));
				break;
			default:
				break;
			}
		}

		// Has to come after the loop, because a recycled TypedArray cannot be read again.
		ta.recycle();
	}

	/**
	 * Overwrites any content text set from XML, e.g. passing "3" shows a discount count of 3.
	 */
	public void setContentText(String discountCount) {
		walletItemContent.setText(discountCount);
	}

}
