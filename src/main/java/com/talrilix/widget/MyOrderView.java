/*
 * Compound order button. It inflates its layout into itself, starts an endlessly spinning left
 * icon, and hands touches to an OrderViewTouchListener built with this view. Callers switch its
 * look between a loading state, a minutes countdown, a plain tip message, and pressed or normal
 * colours. Each setter changes only the pieces it names, so the order of calls decides what is
 * shown.
 */
package com.talrilix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;

@SuppressLint("NewApi")
public class MyOrderView extends RelativeLayout {

	private ImageView leftImageView;
	private TextView leftText;
	private TextView rightText;
	private TextView mainText;
	private RelativeLayout leftLayout;
	private OnResetListener listener;
	private LinearLayout orderLayout;
	/** While false, touches on the order button are ignored. */
	boolean orderEnabled = true;

	public MyOrderView(Context context) {
		super(context);
		initView(context);
	}

	public MyOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setListener(OnResetListener listener) {
		this.listener = listener;
	}

	public void setOrderEnabled(boolean enabled) {
		this.orderEnabled = enabled;
	}

	private void initView(Context context) {
		// One turn every five seconds, repeating forever; it is started once here and no setter
		// restarts it.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
		rotateAnimation.setDuration(5000);//设置动画持续时间
		rotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
		rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
		
		
		// Using this as the root attaches the layout's children directly to this view.
		View view = LayoutInflater.from(context).inflate(R.layout.my_order_view_layout, this);
		leftImageView = (ImageView) view.findViewById(R.id.rel_left_image);
		leftText = (TextView) view.findViewById(R.id.txt_myorder_left);
		rightText = (TextView) view.findViewById(R.id.txt_right);
		mainText = (TextView) view.findViewById(R.id.txt_myorder);
		orderLayout = (LinearLayout) view.findViewById(R.id.rel_my_order);
		leftLayout = (RelativeLayout) view.findViewById(R.id.rel_left);

		leftImageView.startAnimation(rotateAnimation);
		
		view.setOnTouchListener(new OrderViewTouchListener(this));
	}

	@SuppressLint("NewApi")
	public void showLoading(boolean isVisible) {
		leftImageView.setBackgroundResource(R.drawable.loading_myorder);
		// isShown is also false when an ancestor is hidden; passing false to setOrderVisible makes
		// the layout VISIBLE.
		if(isVisible && !orderLayout.isShown()){
			setOrderVisible(false);
		}
		// Restores the left block and right text that setTipText hides.
		leftLayout.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		mainText.setText("点击叫代驾");
	}

	public void setMinutesText(String minutes, boolean isVisible) {
		if(isVisible && !orderLayout.isShown()){
			setOrderVisible(false);
		}
		leftImageView.setBackgroundResource(R.drawable.left_myorder);
		leftText.setVisibility(View.VISIBLE);
		if (minutes != null) {
			String temp = String.format("%s\n分钟", minutes);
			SpannableString sp = new SpannableString(temp);
			// The unit suffix after the line break is drawn at 8dp. For "5" the text is 4
			// characters long and the span covers indices 2 to 4.
			sp.setSpan(new AbsoluteSizeSpan(8,true), sp.length()-2, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			leftText.setText(sp);
		} else {
			leftText.setText("");
		}
	}
	
	public void setPressState(int state){
		// 0 applies the pressed drawables and colours. 1 notifies the listener and then restores
		// the normal look, so setListener must have been called first. Any other value does
		// nothing.
		if(state==0){
			leftImageView.setBackgroundResource(R.drawable.left_myorder_press);
			rightText.setBackgroundResource(R.drawable.right_myorder_press);
			leftText.setTextColor(getResources().getColor(R.color.call_driver_text_pressed));
			mainText.setTextColor(getResources().getColor(R.color.call_driver_text_pressed));
		}else if(state==1){
			listener.onReset();
			leftImageView.setBackgroundResource(R.drawable.left_myorder);
			rightText.setBackgroundResource(R.drawable.right_myorder);
			leftText.setTextColor(getResources().getColor(R.color.white));
			mainText.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	/**
	 * true sets the layout GONE and false sets it VISIBLE.
	 */
	public void setOrderVisible(boolean isVisible){
		if(isVisible){
			orderLayout.setVisibility(View.GONE);
		}else{
			orderLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public void setTipText(String text,boolean isVisible){
		if(!isVisible){
			if(orderLayout.isShown()){
				orderLayout.setVisibility(View.GONE);
			}
		}else{
			if(!orderLayout.isShown()){
				orderLayout.setVisibility(View.VISIBLE);
			}
			// Hides the left block and right text so the main text stands alone; showLoading
			// brings them back.
			leftLayout.setVisibility(View.GONE);
			rightText.setVisibility(View.GONE);
			mainText.setText(text);
		}
	}
	
	public interface OnResetListener{
		void onReset();
	}
}
