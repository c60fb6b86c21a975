/*
 * Builds the order confirmation screen. It collects a contact phone, a start address with
 * coordinates and an optional coupon, then assembles a PostOrderModel and either passes it to
 * PostOrderWaitActivity or posts it itself. onCreate reads intent extras before building views,
 * fills the saved phone and address from preferences, and starts an asynchronous coupon-list
 * request. Shared preferences are the shared state: the address search result and the position
 * button both reread "city_straddr", "lat" and "lng" from them. Results from the contact picker,
 * the address search and the coupon list come back through onActivityResult, keyed by the three
 * request codes.
 */
package com.talrilix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.CouponListRequest;
import com.talrilix.business.DepositRequest;
import com.talrilix.business.OrderDetailMuliteResponse;
import com.talrilix.business.model.CouponModel;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.business.postOrderRequest;
import com.talrilix.cache.ResponseCache;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.ChannelUtil;
import com.talrilix.util.StringUtil;
import com.talrilix.util.SystemUtil;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 确认订单页面
 */
public class PostOrderActivity extends BaseActivity {

    private String logTag = "PostOrderActivity";
    private LinearLayout rootLayout;
    //联系人ID
    private final int contactRequestCode = 11;
    //地址模糊搜索页面ID
    private final int locationRequestCode = 12;
    //可用优惠券列表页面id
    private final int couponRequestCode = 17;
    //全部可用优惠券列表
    List<CouponModel> coupons;
    /**
     * Index into coupons of the chosen coupon. It is sent to the coupon screen as "index", and the
     * screen returns -1 to mean no coupon. It starts at 0.
     */
    private int selectedCoupon=0;

    /**
     * Stays null until loadLastLocation fills it from preferences. submitOrder reads latitude and
     * longitude from it, so it must be set before the model is built.
     */
    private LatLng location = null;
    private ClickHandler clickListener;
    //地址
    TextView addressText;
    //联系电话
    private TextView phoneText;
    //优惠码
    TextView recommendCodeText;
    //确定
    private Button sendButton;
    //刷新当前位置
    private Button positionButton;
    //设置优惠码
    private LinearLayout recommendCodeLayout;
    //选择地址
    private LinearLayout locationLayout;

    //优惠码
    String recommendCode;
    //指定司机
    DriverSimpleInfoModel drvModel;
    //订单模型
    PostOrderModel postOrderModel;
    //优惠码输入对话框
    Dialog couponDialog;
    //订单列表
    LinkedHashMap<String, OrderInfo> orderMap;
    OrderInfo orderInfo;

    /**
     * Taken from the "money" and "LimitTime" extras and copied into both the order model and
     * appData on submit.
     */
    private String otherMoney;
    String limitTime;

    /**
     * From the "isdaijiao" extra. When true, dispatchOrder always posts the order here instead of
     * handing it to the wait screen.
     */
    boolean isDaijiao = false;
    int index = -1;

    //GeocodeSearch是用来进行地理编码查询的类,包括根据地名名称或地址描述查询地理坐标的地理编码和根据地理坐标查询地址描述的逆地理编码
    private GeocodeSearch geocodeSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_order_layout);
        initTitleBar();
        // initIntentData must run before initViews, because it creates clickListener, which
        // initViews attaches to the views, and sets drvModel, which decides the send button's
        // label.
        initIntentData();
        initViews();
        fillSavedInfo();
        
        //重新实例化GeocodeSearch对象
        geocodeSearch = new GeocodeSearch(this);
        // The listener is registered before any reverseGeocode call, because results arrive only
        // through it.
        geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        // Runs only when no start address is saved. Coordinates then come from the saved
        // "lat"/"lng" (0,0 if absent) and are reverse-geocoded asynchronously.
        if("".equals(preferences.getString("city_straddr", ""))){
        	loadLastLocation();
        	reverseGeocode(location);
        }
        
        // The coupon request runs on every create, so coupons reflects the server's list for the
        // saved "CusPhone".
        loadCoupons();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    final void fillSavedInfo(){
        // submitOrder removes spaces before validating, so spacing in the displayed number never
        // reaches the model.
        phoneText.setText(StringUtil.formatPhone(preferences.getString("CusPhone", "")));
        addressText.setText(preferences.getString("city_straddr", ""));
    }
	private void initTitleBar() {
		Button backBtn =  (Button) this.findViewById(R.id.integral_back_text);
		TextView submitText = (TextView) this.findViewById(R.id.submit_text);
		submitText.setVisibility(View.GONE);
		TextView titleTextView = (TextView) this.findViewById(R.id.title_text);
		titleTextView.setText(getResString(R.string.sure_DJordre));
    	backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new PostOrderClickListener(this));
	}
    private void submitOrder() {

        // A new model is built on each submit attempt. Appointment type is 2 when no driver was
        // passed in and 1 when one was, and only in the second case is the driver's ucode
        // attached.
        postOrderModel = new PostOrderModel();
        
        //指定司机 或者 智能叫代驾
        if(drvModel==null){
        	//智能叫代驾
        	postOrderModel.setAppointmentType(2);
        }else{
        	//指定司机
        	postOrderModel.setAppointmentType(1);
        	postOrderModel.setuCode(drvModel.getUcode());
        }

        // The phone is validated after stripping spaces, so a number shown with spaces still
        // passes if its digits are valid.
        if(!StringUtil.isPhoneNumber(phoneText.getText().toString().replaceAll(" ", ""))){
            showToast(getResString(R.string.correct_phone));
        }else if(preferences.getString("RecommendCode","").length()>0  && (recommendCodeText.getText().toString().trim().equals(phoneText.getText().toString().replaceAll(" ", "")) || recommendCodeText.getText().toString().trim().toUpperCase().equals(preferences.getString("RecommendCode", "").toUpperCase()))){
            showToast(getResString(R.string.not_identical));
        }else{
        	// Falls back to the saved coordinates when no location was loaded this session.
        	if(location==null)
    			loadLastLocation();
		     postOrderModel.setLat(location.latitude);
		     postOrderModel.setLng(location.longitude);
		     postOrderModel.setRecommendCode(recommendCode);
		     postOrderModel.setAddress(addressText.getText().toString().trim());
		     postOrderModel.setCellphone(phoneText.getText().toString().replaceAll(" ", ""));
		     postOrderModel.setOtherMoney(otherMoney);
		     postOrderModel.setLimitTime(limitTime);
		     
		     // Device id, version name and channel are recomputed on each submit rather than
		     // cached.
		     postOrderModel.setImei(new SystemUtil(this).getDeviceId2());
		     postOrderModel.setVersion(new SystemUtil(this).getVersionName());
		     postOrderModel.setChannelId(ChannelUtil.getChannel(this));
		     
		     // City and district codes come from preferences and are empty strings if never saved.
		     String cityCode=preferences.getString("city_code", "");
		     String districtCode=preferences.getString("district_code", "");
		     String cityName=preferences.getString("city_name", "");
		     
		     postOrderModel.setGaodeCityCode(cityCode);
		     postOrderModel.setGaodeAdcode(districtCode);
		     postOrderModel.setGaodeCityName(cityName);
		    
		     dispatchOrder();
        }
    }
    
    private void dispatchOrder() {
    	
    	// The model goes into appData and the order cache file before the order-count check, so
    	// the cache holds this attempt even when the limit dialog stops it.
    	appData.setPostOrder(postOrderModel);
    	appData.setOtherMoney(otherMoney);
    	appData.setLimitTime(limitTime);
    	ResponseCache.writeObjectFile(BidaApplication.orderCachePath, appData.getPostOrder());

    	// Four or more existing orders block the new one. A map of size 3 continues, and size 4
    	// shows the maxnumber_point dialog.
    	orderMap = loadOrderMap(false);
    	if(orderMap !=null && orderMap.size()>3 ){
    		PostOrderDialogAction orderDialog = new PostOrderDialogAction(this);
    		orderDialog.showConfirmDialog(PostOrderActivity.this,this.getResources().getString(R.string.maxnumber_point));
    	}else{
    		
    		//用户事件：下单意图
            if(drvModel==null){
            	MobclickAgent.onEvent(PostOrderActivity.this, "register_order_intelligence"); 
            }
            else{
            	MobclickAgent.onEvent(PostOrderActivity.this, "register_order_appoint"); 
			}   				
    		
    		// Smart dispatch with isDaijiao false and no orders in appData goes to
    		// PostOrderWaitActivity. With no "progress" or "max" extra, that screen gets maximum
    		// 1350 and progress 0, so it posts the order itself.
    		if(drvModel==null &&  !isDaijiao && ( appData.getOrders()==null  ||  appData.getOrders().size()==0 )){
	    		Intent notify=new Intent();
	    		notify.setClass(PostOrderActivity.this, PostOrderWaitActivity.class);
	    		notify.putExtra("PostOrderModel", postOrderModel);
	    		notify.putExtra("DrvModel", drvModel);
	    		startActivity(notify);
	    		// RESULT_OK is set before finish so the screen that launched this one learns an
	    		// order was started.
	    		setResult(RESULT_OK,new Intent());
	    		finish();
	    	}else{
	    		// Every other case posts the order here behind a loading dialog, and
	    		// PostOrderRequestCallback handles the response.
	    		this.showLoadingDialog();
    	    	sendOrderRequest();
	    	}
    	}
    }
    
    @Override
    protected void openWorkflow(List<OrderDetailMuliteResponse.OrderMulteDetaillist> list){

		Intent flow=new Intent();
		flow.setClass(PostOrderActivity.this, WorkflowActivity.class);
		flow.putExtra("OrderList",(Serializable)list);
		flow.putExtra("PostOrderModel", postOrderModel);
		flow.putExtra("DrvModel", drvModel);
		startActivity(flow);
		setResult(RESULT_OK,new Intent());
		finish();
    }
   
    
    private void sendOrderRequest() {
    	
    	// Both saved order ids are removed and committed synchronously before the new request is
    	// sent, so values from an earlier order are gone before this request's callback runs.
    	preferences.edit().remove("AppointmentOrderId").commit();
    	preferences.edit().remove("DistributeOrderId").commit();

		postOrderRequest requset = new postOrderRequest();
    	requset.setRequestModel(postOrderModel);	  
    	BusinessHttpClient.getInstance().requestAsync(this, requset, new PostOrderRequestCallback(this));
    	
    }
    
    private void initIntentData() {
        // The launching Intent must carry an extras bundle. A missing DriverSimpleInfoModel means smart
        // dispatch.
        drvModel = (DriverSimpleInfoModel) this.getIntent().getExtras().getSerializable("DrvModel");

        isDaijiao = this.getIntent().getBooleanExtra("isdaijiao", false);
        index = this.getIntent().getIntExtra("index", -1);
        otherMoney = this.getIntent().getStringExtra("money");
        limitTime = this.getIntent().getStringExtra("LimitTime");
        
        
        // clickListener and the empty coupons list are created here, ahead of initViews and
        // loadCoupons, which both rely on them being non-null.
        clickListener = new ClickHandler();
        coupons = new ArrayList<CouponModel>();
    }

    private void loadLastLocation(){
    	//加载上次的地址
    	double lat =Float.valueOf(preferences.getString("lat", "0"));
        double lng = Float.valueOf(preferences.getString("lng", "0"));
        location =new LatLng(lat, lng);
        Log.e(logTag, "---->reset "+location.latitude+"  "+location.longitude);
    }
    private void initViews() {
		recommendCodeLayout = (LinearLayout) this.findViewById(R.id.linear_recommendcode);
    	recommendCodeLayout.setOnClickListener(clickListener);
    	
    	locationLayout = (LinearLayout) this.findViewById(R.id.linear_getmylocation);
    	addressText = (TextView) this.findViewById(R.id.et_address);
        phoneText = (TextView) this.findViewById(R.id.et_phone);
        phoneText.setOnClickListener(clickListener);
        recommendCodeText = (TextView) this.findViewById(R.id.et_recommendcode);
        
        sendButton = (Button) findViewById(R.id.feedback_send);
        sendButton.setOnClickListener(clickListener);
        locationLayout.setOnClickListener(clickListener);
        positionButton=(Button)this.findViewById(R.id.btn_getposition);
        positionButton.setOnClickListener(clickListener);
        // Only smart dispatch relabels the send button. With a driver the layout's own text stays.
        if(drvModel == null)
        	sendButton.setText(getResString(R.string.reserve_driver));

        rootLayout = (LinearLayout)this.findViewById(R.id.linearLayout_root);
        rootLayout.setOnClickListener(new PostOrderNoOpClickListener(this));
    }
    
    /***
     * 选择联系人
     */
    private void pickContact() {
        // The picked contact comes back to onActivityResult under contactRequestCode.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickIntent, contactRequestCode);
    }

    /**
     * Each row of the picked contact URI is looked up in the Phone table by CONTACT_ID, and every
     * number found overwrites phoneText, so with several numbers the last non-null one is kept.
     * For example, "+86 139-1234-5678" loses "+86", then spaces, then dashes, and becomes
     * "13912345678" before formatting.
     */
    private void readContactPhone(Intent data) {
        String phoneNum = null;
        Uri contactData = data.getData();
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(contactData, null, null, null, null);

        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(columnIndex);
            //获得联系人手机号码
            Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    , null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);

            while (phoneCursor.moveToNext()) {
                columnIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                phoneNum = phoneCursor.getString(columnIndex);
                if (null != phoneNum) {
                    phoneNum = phoneNum.replace("+86", "");
                    phoneNum = phoneNum.replaceAll(" ", "");
                    phoneNum = phoneNum.replaceAll("-", "");
                    phoneText.setText(StringUtil.formatPhone(phoneNum));
                }
            }
            // Each phone cursor is closed inside the loop so one cursor is not left open per
            // contact row.
            phoneCursor.close();
        }
        cursor.close();
    }

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
        case contactRequestCode:
            if(resultCode==RESULT_OK) {
               readContactPhone(data);
            }
            break;
        case locationRequestCode:
            // SuggestSearchActivity saved the picked place as the start address and coordinates.
            if(resultCode==RESULT_OK) {
               addressText.setText(preferences.getString("city_straddr", ""));
               loadLastLocation();
            }
            break;
        case couponRequestCode:
        	if(resultCode==RESULT_OK){
            	// The "id" extra is an index into coupons, and a missing extra gives 0. A value of
            	// -1 clears both the shown text and recommendCode.
            	selectedCoupon = data.getIntExtra("id", 0);
            	if(selectedCoupon==-1){
	            	recommendCodeText.setText("");
	            	recommendCode="";
	            }
	            else{
	            	// This index works because asDiscounts builds the screen's list in the same
	            	// order as coupons.
	            	CouponModel   item = coupons.get(selectedCoupon);
	            	
	           	    // The field shows the coupon's money plus the unit string, while recommendCode
	           	    // holds the coupon's own code that is sent with the order.
	           	    recommendCodeText.setText(item.getMoney() + getResString(R.string.unit));
	                recommendCode = item.getYouhuima();
	            }
        	}
        	break;
        }

    }

    class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        	
        	// The click is reported to NBSEventTrace before the view id is dispatched.
        	NBSEventTrace.onClickEvent(v);
        	
            switch(v.getId()) {
                case R.id.feedback_send: {
                    submitOrder();
                    break;
                }
                case R.id.et_phone: {
                    pickContact();
                    break;
                }
                case R.id.linear_recommendcode:
                	// When no coupons are loaded, the manual code dialog opens instead of the list
                	// screen. The list screen gets the converted list and the current selection
                	// index.
                	if(coupons == null || coupons.size()==0){
                		showCouponDialog();
                		break;
                	}
                	Intent couponIntent = new Intent(PostOrderActivity.this, SelectCouponActivity.class);
                	couponIntent.putExtra("list", (Serializable) asDiscounts(coupons));
                	couponIntent.putExtra("index", selectedCoupon);
                	PostOrderActivity.this.startActivityForResult(couponIntent, couponRequestCode);
                	break;
                case R.id.linear_getmylocation:
                	Intent intent = new Intent();             	
                	intent.setClass(PostOrderActivity.this,SuggestSearchActivity.class);
                	PostOrderActivity.this.startActivityForResult(intent, locationRequestCode); 
                	break;
                case R.id.btn_getposition:
                	// Rereads the saved address and coordinates without a new reverse geocode.
                	addressText.setText(preferences.getString("city_straddr", ""));
                	loadLastLocation();
                	break;
                default:
                    break;
            }
        }
    }
    
    @Override
    protected boolean handleBack() {
    	this.finish();
    	return true;
    }
    
    /**
     * 输入优惠码弹窗
     */
    private void showCouponDialog(){
    	// The dialog cannot be dismissed by touching outside it. Its layout is installed on the
    	// window after show().
    	couponDialog = new AlertDialog.Builder(this).create();
    	couponDialog.setCanceledOnTouchOutside(false);
    	couponDialog.show();
    	//加载布局文件
    	couponDialog.getWindow().setContentView(R.layout.coupon_dialog_layout);
    	//使输入框可以弹出输入法
    	couponDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    	// 为获取屏幕宽、高
    	DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width is 90% of the screen, truncated. A 1080-pixel-wide screen gives 972.
		int width = (int) (dm.widthPixels* 0.90); //指定宽度为屏幕宽度的90%
		//指定宽度，高度 -2 代表高度随着内容的多少而发生变化
		couponDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		EditText  inputRecommend = (EditText) couponDialog.findViewById(R.id.input_recommendcode);
		TextView textOk = (TextView)couponDialog.getWindow().findViewById(R.id.dialog_button_ok);
		// The OK listener receives the input field so it can read the typed code when pressed.
		textOk.setOnClickListener(new CouponApplyClickListener(this,inputRecommend));  
		ImageView close = (ImageView)couponDialog.getWindow().findViewById(R.id.img_close);
	    close.setOnClickListener(new DismissClickListener(this)); 
    }
    
    protected void verifyCoupon(String couponCode) {
		
    	// When offline, a dialog is shown and no request is sent. Otherwise the saved "CusPhone"
    	// and the typed code are sent, and PostOrderListCallback handles the reply.
    	if(!BusinessHttpClient.isNetworkConnected(PostOrderActivity.this) && !PostOrderActivity.this.isFinishing()){
			PostOrderNoOpDialog dialog2 = new PostOrderNoOpDialog(this);
			dialog2.showConfirmDialog(PostOrderActivity.this,PostOrderActivity.this.getResources().getString(R.string.network_unusefull));
			return;
		}
		showLoadingDialog(getResString(R.string.verify));
		DepositRequest request = new DepositRequest();
		request.getRequestModel().setCellphone(preferences.getString("CusPhone",""));
		request.getRequestModel().setDisCountNo(couponCode);
		BusinessHttpClient.getInstance().requestAsync(PostOrderActivity.this, request, new PostOrderListCallback(this));
   }
    
    protected void loadCoupons() {
    	// When offline and not finishing, a network dialog is shown and no coupon request is sent.
    	// Otherwise the list for "CusPhone" is requested behind a loading dialog, and
    	// PostOrderDetailCallback receives it.
    	if(!BusinessHttpClient.isNetworkConnected(PostOrderActivity.this) && !PostOrderActivity.this.isFinishing()){
			PostOrderNoOpDialog2 dialog = new PostOrderNoOpDialog2(this);
			dialog.showConfirmDialog(PostOrderActivity.this,PostOrderActivity.this.getResources().getString(R.string.network_unusefull));
			return;
		}
		showLoadingDialog(getResString(R.string.loading));
		
		CouponListRequest request = new CouponListRequest();
		request.getRequestModel().setParamValue(preferences.getString("CusPhone", ""));
		BusinessHttpClient.getInstance().requestAsync(PostOrderActivity.this, request, new PostOrderDetailCallback(this));
    }

    /**
     * Each task is created once per activity instance and holds a reference to this activity.
     */
    Runnable couponTask = new PostOrderResponseTask2(this);

    Runnable retryTask = new CouponLoadTask(this);

    Runnable cancelTask = new CouponErrorTask(this);

    Runnable orderTask = new PostOrderResultTask(this);

    Runnable contactTask = new DepositCheckTask(this);

    Runnable locationTask = new DepositResponseTask(this);
    
    /**
     * 逆地理编码回调
     */
    GeocodeSearch.OnGeocodeSearchListener geocodeListener = new ReverseGeocodeListener(this);
  
    
    /**
     * 逆地理编码 从LatLng点到地址
     */
    public void reverseGeocode(LatLng location) {
		//查询 （第一个参数表示第一点 第二参数表示 查询的范围 单位为米 第三个 参数表示所采用的坐标系）

		RegeocodeQuery query = new RegeocodeQuery(PostOrderActivity.toLatLonPoint(location), 200,
				GeocodeSearch.AMAP);// 第一个参数是一个LatLonPoint类型参数，经度 纬度 第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
		// The query uses a 200-metre radius in the AMAP coordinate system. Its result is not
		// returned here but delivered to geocodeListener.
		geocodeSearch.getFromLocationAsyn(query);
	}
   
    /**
     * 将LatLng转换为LatLonPoint
     */
    public static LatLonPoint toLatLonPoint(LatLng location) {
		// The location is dereferenced, so a null LatLng throws NullPointerException.
		return new LatLonPoint(location.latitude, location.longitude);
	}
    

    /** The coupon list screen shows DiscountModel rows: the legacy coupons in that form, same order. */
    private static ArrayList<com.talrilix.okhttp.model.DiscountModel> asDiscounts(List<CouponModel> list) {
        // Output order matches the input order, which keeps selectedCoupon valid as an index into
        // coupons.
        ArrayList<com.talrilix.okhttp.model.DiscountModel> out = new ArrayList<com.talrilix.okhttp.model.DiscountModel>();
        for (CouponModel c : list) {
            com.talrilix.okhttp.model.DiscountModel d = new com.talrilix.okhttp.model.DiscountModel();
            d.setDiscountCode(c.getYouhuima());
            // A null type becomes 0. A non-numeric type makes parseInt throw
            // NumberFormatException.
            d.setDiscountType(c.getType() == null ? 0 : Integer.parseInt(c.getType()));
            // Money is parsed as a double and truncated toward zero, so "12.5" becomes 12.
            d.setMoney((int) Double.parseDouble(c.getMoney()));
            d.setRemark(c.getRemark());
            d.setUseRemark(c.getCardRemark());
            d.setExpiredDate(c.getExpiredDate());
            out.add(d);
        }
        return out;
    }
}
