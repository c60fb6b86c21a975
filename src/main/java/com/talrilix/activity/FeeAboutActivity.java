/*
 * Shows the fee breakdown and the start and end places of one order passed in through the
 * launching Intent. onCreate runs three steps in a fixed order: it reads the serialized order
 * model, looks up the views, then writes amounts and place names into them. The filling step needs
 * both earlier steps, because it dereferences the model and every view it writes. Money and
 * mileage values are cut to whole numbers before display.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.uimodel.MainPostOrderUIModel;

/**
 * 费用详情页
 */
public class FeeAboutActivity extends BaseActivity {

	private TextView netMoneyText;// 总费用
	private TextView startMoneyText;// 起步费
	private TextView mileageMoneyText;// 里程费
	private TextView discountMoneyText;// 优惠费用
	private TextView startMileageText;
	private TextView moreMileageText;
	private Button backButton;// 返回键
	private View dividerLine;
	private FrameLayout discountFrame;// discount的容器

	private TextView startNameText;// 名称
	private TextView startAddressText;// 地址
	private TextView endNameText;// 名称
	private TextView endAddressText;// 地址

	/**
	 * Set once in loadOrderModel. fillFeeInfo expects it and its fee and start and end place
	 * sub-objects to be non-null.
	 */
	private MainPostOrderUIModel orderModel;// 订单数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fee_about_activity);
		// Must run before fillFeeInfo, which reads orderModel on its first line.
		loadOrderModel();
		initViews();
		fillFeeInfo();
	}

	/*
	 * 数据加载
	 */
	private void loadOrderModel() {
		// The key must match the one the launching screen used. Without this extra,
		// getSerializableExtra returns null and fillFeeInfo fails on its first dereference.
		orderModel = (MainPostOrderUIModel) getIntent()
				.getSerializableExtra("main_post_order_ui_model");
	}

	/*
	 * 加载控件
	 */
	private void initViews() {
		netMoneyText = (TextView) findViewById(R.id.text_net_money);
		startMoneyText = (TextView) findViewById(R.id.text_start_money);
		mileageMoneyText = (TextView) findViewById(R.id.text_mileage_money);
		discountMoneyText = (TextView) findViewById(R.id.text_discount_money);
		startMileageText = (TextView) findViewById(R.id.text_start_milege);
		moreMileageText = (TextView) findViewById(R.id.text_more_milege);
		backButton = (Button) findViewById(R.id.btn_back);
		dividerLine = findViewById(R.id.view_line_shu);
		discountFrame = (FrameLayout) findViewById(R.id.frame_discount);
		
		startNameText = (TextView) findViewById(R.id.text_start_name);
		startAddressText = (TextView) findViewById(R.id.text_start_add);
		endNameText = (TextView) findViewById(R.id.text_end_name);
		endAddressText = (TextView) findViewById(R.id.text_end_add);
		
		String discountMoney=preferences.getString("discountMoney", "0");
		if(discountMoney!=null&&discountMoney.equals("")){
		}
		
		backButton.setOnClickListener(new FeeAboutBackListener(this));
	}

	/*
	 * 加载费用数据
	 */
	private void fillFeeInfo() {
		// The (int) cast truncates toward zero, so 35.8 shows as "35". Prefixing "" makes the
		// argument a String, so setText(CharSequence) is chosen; setText(int) would treat the
		// number as a resource id. Unlike the lines below, the total has no unit suffix.
		netMoneyText.setText(""+(int)orderModel.getFeeAboutModel().getPayMoney());
		startMoneyText.setText((int)orderModel.getFeeAboutModel().getStartingMoney()+"元");
		mileageMoneyText.setText((int)orderModel.getFeeAboutModel().getMileageMoney()+"元");
		startMileageText.setText("(含"+(int)orderModel.getFeeAboutModel().getStartMileage()+"km)");
		moreMileageText.setText("(超"+(int)orderModel.getFeeAboutModel().getMileages()+"km)");
		startNameText.setText(orderModel.getStartPoi().getPoiName());
		startAddressText.setText(orderModel.getStartPoi().getAddress());
		endNameText.setText(orderModel.getEndPoi().getPoiName());
		endAddressText.setText(orderModel.getEndPoi().getAddress());
	}

	/**
	 * Does nothing of its own on back and reports false.
	 */
	@Override
	protected boolean handleBack() {
		return false;
	}
}
