/*
 * Compound list item that inflates view_more_item into itself and fills its icon, title and
 * content from the ViewMoreItem XML attributes. Only the two-argument constructor inflates the
 * layout and applies the attributes.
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

public class MoreItemView extends LinearLayout {

	private ImageView moreItemIcon;
	private TextView moreItemTitle;
	private ImageView moreItemEnter;
	private TextView moreItemContent;

	/**
	 * Inflates nothing, so all child view fields stay null for instances built in code.
	 */
	public MoreItemView(Context context) {
		super(context);
	}

	public MoreItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor preview the constructor stops here, leaving the item empty.
		if (isInEditMode())
			return;

		View view = LayoutInflater.from(context).inflate(R.layout.view_more_item, this);

		moreItemIcon = (ImageView) view.findViewById(R.id.img_moreitem_icon);
		moreItemTitle = (TextView) view.findViewById(R.id.text_moreitem_title);
		moreItemEnter = (ImageView) view.findViewById(R.id.img_moreitem_enter);
		moreItemContent = (TextView) view.findViewById(R.id.text_moreitem_content);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewMoreItem);
		int n = ta.getIndexCount();
		for (int i = 0; i < n; i++) {
			// Cases 0, 1 and 2 rely on the order of the ViewMoreItem styleable; only attributes
			// actually set in the XML are visited, so an item with no icon attribute gets neither
			// a custom nor the default icon.
			switch (ta.getIndex(i)) {
			// 更多单元控件的图标
			case 0:
				int moreItemIconDrawable = ta.getResourceId(0, 0);
				if (moreItemIconDrawable > 0) {
					moreItemIcon.setImageResource(moreItemIconDrawable);
				} else {
					// Reached when the icon attribute is set but is not a resource reference, so
					// getResourceId returns 0.
					moreItemIcon.setImageResource(R.drawable.menu_help);

				}
				break;
			// 更多单元控件的标题
			case 1:
				int moreItemTextId = ta.getResourceId(1, 0);
				// A reference such as a string resource is resolved through the resources; a
				// literal like "Help" has id 0 and is read directly with getString.
				moreItemTitle.setText(moreItemTextId > 0 ? ta.getResources().getText(moreItemTextId) : ta
						.getString(1));
				break;
			// 更多单元控件的内容
			case 2:
				int moreItemContentId = ta.getResourceId(2, 0);
				moreItemContent.setText(moreItemContentId > 0 ? ta.getResources()
						.getText(moreItemContentId) : ta
						.getString(2));
				break;
			default:
				break;
			}
		}

		// Must follow every read from ta, since a recycled TypedArray cannot be used again.
		ta.recycle();
	}

}
