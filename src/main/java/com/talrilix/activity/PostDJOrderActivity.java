package com.talrilix.activity;

/**
 * 代驾下单：与 PostOrderActivity 相同的确认订单页面
 */
public class PostDJOrderActivity extends PostOrderActivity {

	/**
	 * Back is not consumed here, so the default back key closes the screen.
	 */
	@Override
	protected boolean handleBack() {
		return false;
	}

}
