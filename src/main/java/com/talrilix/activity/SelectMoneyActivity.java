/*
 * Lists the payment amounts the user can pick from. It uses appData's cached list when there is
 * one, and otherwise requests the list from the server with the stored customer id. The adapter
 * marks the entry at the intent's "position" extra, and item clicks and the back button are
 * handled by listener classes given this activity. loadTask and retryTask are runnables bound to
 * this activity.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.PayAmountAdapter;
import com.talrilix.business.PayListRequest;
import com.talrilix.business.PayListResponse;
import com.talrilix.net.BusinessHttpClient;

import java.util.ArrayList;
import java.util.List;

public class SelectMoneyActivity extends BaseActivity {
	private Button backButton;
	ListView listView;
	/**
	 * Starts empty, so the adapter built in initViews always has a list, even while the amounts
	 * still have to be loaded.
	 */
	List<PayListResponse.PaylistModel> payList = new ArrayList<PayListResponse.PaylistModel>();
	PayAmountAdapter moneyAdapter;

	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_money_layout);
		initViews();
		setupBackButton();
		setupTitle();
		emptyHook();

	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.integral_back_text);
		titleText = (TextView) findViewById(R.id.title_text);

		listView = (ListView) findViewById(R.id.listV);
		// A null or empty cache triggers a network load. Otherwise the cached list object itself
		// becomes the adapter's data, with no copy made.
		if (appData.getPaylistModels() == null || appData.getPaylistModels().size() == 0) {
			loadPayList();
		} else {
			payList = appData.getPaylistModels();
		}
		// When the intent carries no "position", it defaults to 0, the first entry.
		int id = getIntent().getIntExtra("position", 0);
		moneyAdapter = new PayAmountAdapter(SelectMoneyActivity.this, payList,
				id);
		listView.setAdapter(moneyAdapter);
		listView.setOnItemClickListener(new MoneyItemClickListener(this));
	}

	private void setupTitle() {
		titleText.setText(getResString(R.string.select_money));
		// A view keeps only one click listener, and onCreate calls setupBackButton before
		// setupTitle, so this listener replaces the one set in setupBackButton.
		backButton.setOnClickListener(new SelectMoneyClickListener(this));
	}

	private void loadPayList() {
		// When offline, a confirm dialog is shown, no request is sent, and payList stays empty.
		if (!BusinessHttpClient.isNetworkConnected(SelectMoneyActivity.this)) {
			new SelectMoneyDialogCallback(this).showConfirmDialog(
					SelectMoneyActivity.this,
					getResources().getString(R.string.network_unusefull));
		} else {
			showLoadingDialog();
			PayListRequest request = new PayListRequest();
			// The customer id from preferences, or an empty string when absent, is the only
			// request parameter.
			request.getRequestModel().setParamValue(
					preferences.getString("CustomerId", ""));
			BusinessHttpClient.getInstance().requestAsync(
					SelectMoneyActivity.this, request,
					new SelectMoneyCallback(this));
		}
	}

	Runnable loadTask = new PayListLoadTask(this);
	Runnable retryTask = new PayListCheckTask(this);

	private void emptyHook() {

	}

	private void setupBackButton() {
		backButton.setOnClickListener(new SelectMoneyConfirmListener(this));
	}

	@Override
	protected boolean handleBack() {
		finish();
		return true;
	}

}
