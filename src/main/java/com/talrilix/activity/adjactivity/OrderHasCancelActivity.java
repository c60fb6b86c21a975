/*
 * Shows a cancelled order's driver card. The order id comes from the launching intent's order_id
 * extra. The order detail is requested from OrderDetailService with an OrderDetailCallback bound
 * to this activity. bindOrderData fills the title button, photo, medal, name, counts and rating
 * from the orderDetail field.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.service.OrderDetailService;
import com.talrilix.widget.CircleImageView;
import com.talrilix.widget.TitleBarView;

public class OrderHasCancelActivity extends AdjBaseActivity {
	private TitleBarView titleBar;
	private CircleImageView driverHead;
	private TextView driverName;
	private TextView serverTimes;
	private TextView driverAge;
	private RatingBar driverRating;
	private ImageView goldMedal;
    private String orderId;
    /**
     * Holds the fetched response; bindOrderData reads it without a null check, so it must be set
     * before that method runs.
     */
    OrderDetailResponse orderDetail; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_has_cancel);
		// Views are bound before initListeners, which needs titleBar.
		bindViews();
		loadOrderIdFromIntent();
		initListeners();
	    showLoadingDialog();
	    requestOrderDetail();		    
	}

	private void bindViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar_order_has_cancel);
		driverHead = (CircleImageView) findViewById(R.id.circleImg_driver_head);
		driverName = (TextView) findViewById(R.id.text_driver_name);
		driverAge = (TextView) findViewById(R.id.text_driver_age);
		serverTimes = (TextView) findViewById(R.id.text_server_times);
		driverRating = (RatingBar) findViewById(R.id.rating_driver);
		goldMedal = (ImageView) findViewById(R.id.img_goldmedal);
		
		
	}
	private void loadOrderIdFromIntent() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
    }
	private void initListeners(){
		titleBar.setOnTitleBarClickListener(new OrderCancelTitleListener(this));
	}
   

	final void bindOrderData(){
    	// A complaint flag of 1 hides the right title button; any other value shows the complaint
    	// label instead.
    	if(orderDetail.getOrderDetail().getIsComplaint()==1)
    		titleBar.setRightBtnVIsibility(View.GONE);
    	else
    		titleBar.setRightBtnText("投诉");
    	imageLoader.a(orderDetail.getDriverInfo().getPhoto(), driverHead,imageOptions);
    	// Only driver level 1 shows the gold medal; every other level hides it.
    	if(orderDetail.getDriverInfo().getDriverLevel()==1)
    		goldMedal.setVisibility(View.VISIBLE);
    	else
    		goldMedal.setVisibility(View.GONE);
    	driverName.setText(orderDetail.getDriverInfo().getDriverName()+ "  "+ orderDetail.getDriverInfo().getUcode());
    	serverTimes.setText(orderDetail.getDriverInfo().getDriveCount()+ "次");
    	driverAge.setText(orderDetail.getDriverInfo().getDriveYears()+ "年");
    	// The grade is halved for the star bar, e.g. a grade of 9 becomes 4.5 stars.
    	driverRating.setRating((float)(orderDetail.getDriverInfo().getGrade()/2.0f));
    }
    
	private void requestOrderDetail(){
    	// Without an order_id extra no request is sent at all.
    	if(orderId!=null){
    		OrderDetailService service = new OrderDetailService();
    		service.getOrderDetail(this,0, orderId, new OrderDetailCallback(this));
    	}
    }
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first launch sends two detail requests;
		// later resumes refresh the data.
		requestOrderDetail();
	}
	
}
