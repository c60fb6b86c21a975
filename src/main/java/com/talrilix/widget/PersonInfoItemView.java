/*
 * Compound row for a settings page: the XML constructor inflates person_info_item_view into this
 * layout, binds a title, a content text and an enter-tag image, then fills title and content from
 * the PersonInfoItemAttrs styleable. The public setters only change the content text, its color
 * and the tag's visibility.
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

/**
 *
 * 设置页面条目自定义view
 * 
 */
public class PersonInfoItemView extends LinearLayout {

	private TextView titleView;
	private TextView contentView;
	private ImageView enterTagView;

	/**
	 * Inflates nothing, so after this constructor, or in the layout editor where isInEditMode() is
	 * true, the child fields stay null and every setter throws NullPointerException.
	 */
	public PersonInfoItemView(Context context) {
		super(context);
	}

	public PersonInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Passing this as parent attaches the inflated views and returns this layout, so
			// bindViews searches this view's own children.
			View root = inflater.inflate(R.layout.person_info_item_view, this);
			bindViews(root);
			applyAttributes(context, attrs);
		}
	}

	private void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.text_title);
		contentView = (TextView) view.findViewById(R.id.text_content);
		enterTagView = (ImageView) view.findViewById(R.id.img_enter_tag);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PersonInfoItemAttrs);
		int indexCount = attributes.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int attr = attributes.getIndex(i);
			// getIndex gives the position within the requested styleable, so 0 and 1 are its first
			// and second entries. A reference such as @string/x yields an id above 0 and is loaded
			// through getText, while a literal yields the default 0 and is read with getString.
			switch (attr) {
			case 0:
				int resourceId_1 = attributes.getResourceId(attr, 0);
				CharSequence name = (resourceId_1 > 0) ? attributes.getResources().getText(resourceId_1) : attributes.getString(attr);
				titleView.setText(name);
				break;
			case 1:
				int resourceId_2 = attributes.getResourceId(attr, 0);
				CharSequence content = (resourceId_2 > 0) ? attributes.getResources().getText(resourceId_2) : attributes.getString(attr);
				contentView.setText(content);
				break;
			}
		}
		attributes.recycle();
	}

	/**
	 * 设置条目显示的文字内容
	 */
	public void setTextContent(String content) {
		contentView.setText(content);
	}

	public void setTextContentColor(int color) {
		contentView.setTextColor(color);
	}

	/**
	 * 设置标志显示隐藏
	 * 
	 * @param visibility
	 */
	public void setEnterTagVisibility(int visibility) {
		enterTagView.setVisibility(visibility);
	}

}
