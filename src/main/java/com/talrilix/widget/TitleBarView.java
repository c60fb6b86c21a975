/*
 * Compound title bar: the XML constructor inflates view_titile_bar into this layout, binds a back
 * image, a title text and a right text button, and fills the title and right text from the
 * TitleBarAttrs styleable. It then attaches click handlers. Public setters change text and
 * visibility afterwards, and a TitleBarListener with one callback per button can be stored.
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
 * 自定义的封装过的titleBar
 * 
 */
public class TitleBarView extends LinearLayout {

	private ImageView backButton;
	private TextView titleView;
	private TextView rightButton;
	/**
	 * Stays null until setOnTitleBarClickListener runs. The click handlers are given this view
	 * rather than the listener, so they can reach whichever listener is stored when a click
	 * happens.
	 */
	TitleBarListener listener;

	/**
	 * Inflates nothing, so the child fields stay null and every setter or getter below throws
	 * NullPointerException; the same holds in the layout editor.
	 */
	public TitleBarView(Context context) {
		super(context);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View root = inflater.inflate(R.layout.view_titile_bar, this);
			bindViews(root);
			applyAttributes(context, attrs);
			// Listeners are attached last because setListeners uses the buttons that bindViews
			// looks up.
			setListeners();
		}
	}

	private void bindViews(View view) {
		backButton = (ImageView) view.findViewById(R.id.btn_title_bar_back);
		titleView = (TextView) view.findViewById(R.id.text_title_bar_title);
		rightButton = (TextView) view.findViewById(R.id.text_title_bar_right);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBarAttrs);
		int indexCount = attributes.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int attr = attributes.getIndex(i);
			// Index 0 is the styleable's first entry and sets the title, and index 1 sets the
			// right-button text. A resource reference gives an id above 0 and is loaded through
			// getText; a literal falls back to getString.
			switch (attr) {
			case 0:
				int resourceId_1 = attributes.getResourceId(attr, 0);
				CharSequence titleText = (resourceId_1 > 0) ? attributes.getResources().getText(resourceId_1) : attributes.getString(attr);
				titleView.setText(titleText);
				break;
			case 1:
				int resourceId_2 = attributes.getResourceId(attr, 0);
				CharSequence rightText = (resourceId_2 > 0) ? attributes.getResources().getText(resourceId_2) : attributes.getString(attr);
				rightButton.setText(rightText);
				break;
			}
		}
		attributes.recycle();
	}

	private void setListeners() {
		backButton.setOnClickListener(new TitleBarBackClickListener(this));
		rightButton.setOnClickListener(new TitleBarRightClickListener(this));
	}

	/**
	 * 设置标题显示的文字内容
	 */
	public void setBarTitle(String content) {
		titleView.setText(content);
	}

	/**
	 * 设置右边按钮的文字内容，并使其显示
	 */
	public void setRightBtnText(String content) {
		rightButton.setText(content);
		rightButton.setVisibility(VISIBLE);
	}

	/**
	 * 设置返回按钮是否显示
	 */
	public void setBackBtnVisibility(int state) {
		backButton.setVisibility(state);
	}

	public int getBackBtnVisibility() {
		return backButton.getVisibility();
	}

	/**
	 * 设置右边按钮是否显示
	 */
	public void setRightBtnVIsibility(int state) {
		rightButton.setVisibility(state);
	}

	/**
	 * 添加按钮监听
	 */
	public void setOnTitleBarClickListener(TitleBarListener listener) {
		this.listener = listener;
	}

	public interface TitleBarListener {
		void onBackClick();

		void onRightClick();
	}
}
