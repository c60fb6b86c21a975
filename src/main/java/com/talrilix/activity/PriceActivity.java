/*
 * Shows the price list for one city. onCreate binds the views and title, attaches the back
 * listener, then requests prices for the saved "city_name" preference. showPrices fills the header
 * texts and the list from the response, or hides the price area when the response has no list.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.MyLinearLayoutForListAdapter;
import com.talrilix.adapter.PriceAdapter;
import com.talrilix.business.PriceRequest;
import com.talrilix.business.PriceResponse;
import com.talrilix.business.model.CityPriceModel;
import com.talrilix.customView.XRTextView;
import com.talrilix.net.BusinessHttpClient;

import java.util.List;

public class PriceActivity extends BaseActivity {

    private String logTag = "PriceActivity";
    //标题栏
    private TextView titleText;
    private TextView submitText;

    //加载时显示，业务处理后，按条件显示控件
    private LinearLayout priceContainer;
    private Button backButton;
    
    //首屏city
    private TextView cityTitle;
    //公里
    private TextView startKmText;
    private XRTextView noticeText;
    private MyLinearLayoutForListAdapter priceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newprice_layout);
        initViews();
        setTitle();
        backButton.setOnClickListener(new PriceActivityClickListener(this));
        loadPrices();
    }

    private void initViews() {
        backButton = (Button)findViewById(R.id.integral_back_text);
        titleText = (TextView)findViewById(R.id.title_text);
        submitText = (TextView)findViewById(R.id.submit_text);
        submitText.setVisibility(View.GONE);
        
        cityTitle = (TextView)findViewById(R.id.city_title);
        startKmText = (TextView)findViewById(R.id.StartKm);
        priceList = (MyLinearLayoutForListAdapter)findViewById(R.id.mylinear_list);
        priceContainer = (LinearLayout)findViewById(R.id.lineshowpirce);
        noticeText = (XRTextView)findViewById(R.id.price_notice);
    }

    private void setTitle() {
        titleText.setText("价格列表");
    }

    
    protected void loadPrices() {

        // When offline, a network dialog is shown unless the activity is finishing, and no request
        // is sent.
        if(!BusinessHttpClient.isNetworkConnected(this)){
        	if(!this.isFinishing()){
            	PriceActivityDialog dialog = new PriceActivityDialog(this);
                dialog.showConfirmDialog(PriceActivity.this,this.getResources().getString(R.string.network_unusefull));
        	}
        }else{
        	PriceRequest priceRequest = new PriceRequest();
        	// The city name defaults to an empty string when none is saved.
        	String cityName = preferences.getString("city_name", "");    
            priceRequest.getRequestModel().setCityName(cityName);
            requestPrices(priceRequest);
        }
    }

    private void requestPrices(PriceRequest priceRequest) {
        // A loading dialog is shown before the request, and PriceCallback handles the reply.
        this.showLoadingDialog();
        BusinessHttpClient.getInstance().requestAsync(this, priceRequest, new PriceCallback(this));
    }

    void showPrices(PriceResponse priceResponse) {
    	List<CityPriceModel> cityPriceModelList = priceResponse.getCityPriceModelList();
    	
    	// A null list hides both the price container and the notice. An empty but non-null list
    	// still shows the header.
    	if(cityPriceModelList!=null){
    		
        	String cityName = priceResponse.getCityName();  
        	// Start mileage is turned into a string by concatenation, so 5 appears as "5" inside
        	// the starting-price label.
        	String startKm = priceResponse.getStartMileage()+"";
        	String priceNotice =priceResponse.getRemark();
        	
	        cityTitle.setText("云驰"+ cityName + "服务价格表");
	        startKmText.setText("起步价(" + startKm + "公里内)");
	        startKmText.setVisibility(View.VISIBLE);
	    
	        // The remark's literal backslash-n pairs become real line breaks, and a null or empty
	        // remark clears the notice.
	        if(priceNotice!=null && priceNotice.length()>0)
	        	noticeText.setText(priceNotice.replace("\\n", "\n"));
	        else
	            noticeText.setText("");
	        
	        PriceAdapter listAdapter = new PriceAdapter(this,cityPriceModelList);
	        // The adapter and the raw list are both handed to the custom list view.
	        priceList.setData(listAdapter, this,cityPriceModelList);
	        priceContainer.setVisibility(View.VISIBLE);


    	}
    	else {
     		priceContainer.setVisibility(View.GONE);
     		noticeText.setVisibility(View.GONE);
    	}
    }

    @Override
    protected boolean handleBack() {
    	// Pending price requests for this activity are cancelled before it finishes.
    	BusinessHttpClient.getInstance().cancelRequests(PriceActivity.this);
		this.finish();
		return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event is consumed, so none reaches the superclass handler.
        return true;
    }
   
   	/**
   	 * Both tasks are created once per activity instance and hold a reference to it.
   	 */
   	Runnable loadTask = new PriceLoadRunnable(this);
   	
	Runnable backTask = new PriceRetryRunnable(this);
}
