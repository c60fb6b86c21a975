/*
 * Shows the coupon rules layout with a titled back bar; back and the bar button both close the
 * screen.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.talrilix.R;

public class CouponRuleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_rule_layout);
		initTitleBar();
	}

	private void initTitleBar() {
		Button btnBack = (Button) findViewById(R.id.integral_back_text);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		// The title comes from the R.string.rule resource.
		titleText.setText(getResString(R.string.rule));

		btnBack.setOnClickListener(new CouponRuleClickListener(
				CouponRuleActivity.this));
	}

	@Override
	protected boolean handleBack() {
		// finish plus true marks back as handled by this screen.
		this.finish();
		return true;
	}

}
