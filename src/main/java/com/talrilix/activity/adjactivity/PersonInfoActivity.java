/*
 * Edits the customer's profile. Name, profession and car brand come back from child screens
 * through onActivityResult, and sex and birthday come from pickers whose callbacks are bound to
 * this activity. A new head image goes through a crop, save and upload chain. Edited values
 * collect in saveRequest and are sent together by saveCustomerInfo each time finish() runs. The
 * current profile is requested once in onCreate through CustomerInfoApi.loadInfo, and the head
 * first shows a logo picked from the stored member level.
 */
package com.talrilix.activity.adjactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.activity.PersonCenterActivity;
import com.talrilix.dialog.HeadPickDialog;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.api.CustomerInfoApi;
import com.talrilix.okhttp.requestdata.SaveCutomerInfoData;
import com.talrilix.uimodel.SexInfoUIModel;
import com.talrilix.widget.CircleImageView;
import com.talrilix.widget.PersonInfoItemView;
import com.talrilix.widget.TitleBarView;
import com.talrilix.widget.ToastUtil;
import com.jock.pickerview.view.OptionsPickerView;
import com.jock.pickerview.view.TimePickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PersonInfoActivity extends AdjBaseActivity implements View.OnClickListener {
	private final String tag = "PersonInfoActivity";
	private TitleBarView titleBar;
	private LinearLayout headLayout;
	PersonInfoItemView nameItem;
	PersonInfoItemView sexItem;
	PersonInfoItemView birthdayItem;
	PersonInfoItemView carItem;
	PersonInfoItemView memberLevelItem;
	PersonInfoItemView phoneItem;
	PersonInfoItemView professionItem;
	CircleImageView headImage;
	OptionsPickerView<SexInfoUIModel> sexPicker;
	private TimePickerView birthdayPicker;
	/**
	 * Static, yet initData replaces it with a new two-item list on each onCreate.
	 */
	static ArrayList<SexInfoUIModel> sexOptions = new ArrayList<SexInfoUIModel>();
	/**
	 * Collects edited fields; saveCustomerInfo adds the customer id and phone and then sends it.
	 */
	SaveCutomerInfoData saveRequest = new SaveCutomerInfoData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		// bindViews creates the pickers before setListeners attaches their callbacks, and initData
		// needs sexPicker and headImage to exist.
		bindViews();
		setListeners();
		initData();
		loadCustomerInfo();

	}

	private void bindViews() {
		titleBar = (TitleBarView) findViewById(R.id.titlebar_person_info);
		headLayout = (LinearLayout) findViewById(R.id.linear_item_head);
		nameItem = (PersonInfoItemView) findViewById(R.id.item_name);
		sexItem = (PersonInfoItemView) findViewById(R.id.item_sex);
		birthdayItem = (PersonInfoItemView) findViewById(R.id.item_birthday);
		carItem = (PersonInfoItemView) findViewById(R.id.item_car);
		memberLevelItem = (PersonInfoItemView) findViewById(R.id.item_member_level);
		phoneItem = (PersonInfoItemView) findViewById(R.id.item_phone);
		professionItem = (PersonInfoItemView) findViewById(R.id.item_profession);
		headImage = (CircleImageView) findViewById(R.id.circleimg_head);
		sexPicker = new OptionsPickerView<SexInfoUIModel>(PersonInfoActivity.this);
		birthdayPicker= new TimePickerView(this,
				TimePickerView.Type.YEAR_MONTH_DAY);
		// Calendar.MONTH is zero-based, so 1 is added; in March, MONTH is 2 and 3 is passed,
		// keeping the upper end at today.
		birthdayPicker.setRange(1920, Calendar.getInstance().get(Calendar.YEAR),1, Calendar.getInstance().get(Calendar.MONTH)+1, 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		birthdayPicker.setCyclic(false);
		birthdayPicker.setCancelable(true);
		Date date1 = new Date();
		// The picker opens on today's date.
		birthdayPicker.setTime(date1);
        
	}

	private void initData() {
		sexPicker.setTitle("");
		sexOptions = new ArrayList<SexInfoUIModel>();
		SexInfoUIModel ps1 = new SexInfoUIModel(1, "先生");
		SexInfoUIModel ps2 = new SexInfoUIModel(2, "女士");
		sexOptions.add(ps1);
		sexOptions.add(ps2);
		
		// A missing level reads as 0 and shows the level-0 logo; values outside 0 to 4 leave the
		// head image unchanged.
		int memberLevel = prefs.getInt("member_level", 0);
		
		switch (memberLevel) {  
		case 0:
			headImage.setImageResource(R.drawable.menu_logo_level0);
			break;
		case 1:
			headImage.setImageResource(R.drawable.menu_logo_level1);
			break;
		case 2:
			headImage.setImageResource(R.drawable.menu_logo_level2);
			break;
		case 3:
			headImage.setImageResource(R.drawable.menu_logo_level3);
			break;
		case 4:
			headImage.setImageResource(R.drawable.menu_logo_level4);
			break;
		
		}
		// INVISIBLE hides the arrow but keeps its space, so the row stays aligned with the others.
		phoneItem.setEnterTagVisibility(View.INVISIBLE);
	    
	}

	private void setListeners() {
		headLayout.setOnClickListener(this);
		nameItem.setOnClickListener(this);
		sexItem.setOnClickListener(this);
		birthdayItem.setOnClickListener(this);
		carItem.setOnClickListener(this);
		memberLevelItem.setOnClickListener(this);
		phoneItem.setOnClickListener(this);
		professionItem.setOnClickListener(this);
		titleBar.setOnTitleBarClickListener(new PersonInfoTitleListener(this));
		sexPicker.setOnOptionsSelectListener(new SexPickerCallback(this));
		birthdayPicker.setOnTimeSelectListener(new BirthdayPickerCallback(this));
	        
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linear_item_head:
			HeadPickDialog dialog = new HeadPickDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			// The width is set after show(), making the dialog span the full display width.
			Display display = this.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = display.getWidth(); // 设置宽度
			dialog.getWindow().setAttributes(lp);
			// The pick callback gets the dialog as well as the activity.
			dialog.setOnPickListener(new HeadPickCallback(this,dialog));
			break;
		case R.id.item_name:
			Intent intent = new Intent(this, ContentInputActivity.class);
			intent.putExtra("input_type", 1);
			// Name and profession both use request 100; result codes 101 and 102 tell them apart
			// in onActivityResult.
			startActivityForResult(intent, 100);
			break;
		case R.id.item_sex:
			// The sex picker is not shown here; sexHandler gets message 291 instead.
			sexHandler.sendEmptyMessage(291);
			break;
		case R.id.item_birthday:
			birthdayPicker.show();
		    break;
		case R.id.item_car:
			Intent intent_car = new Intent(this, CarBrandActivity.class);
			intent_car.putExtra("input_type", 1);
			// The car brand screen is expected to answer with result 201 and a car_model extra.
			startActivityForResult(intent_car, 200);
			break;
		case R.id.item_member_level:
			startActivity(new Intent(this, PersonCenterActivity.class));
			break;
		case R.id.item_profession:
			Intent intent_pro = new Intent(this, ContentInputActivity.class);
			intent_pro.putExtra("input_type", 2);
			startActivityForResult(intent_pro, 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 and 3 do not check resultCode. Code 2 reads the fixed camera file path, whatever
		// data holds, once the camera returns RESULT_OK.
		if (requestCode == 1) {
			if (data != null) {
				Uri uri = data.getData();
				// The chosen image's uri goes straight to cropping, which returns under request 3.
				cropImage(uri);
			}
		}else if (requestCode == 2 && resultCode == RESULT_OK) {
			// Uses the same fixed file name as the photo file, not the returned data.
			Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/talrilix_head.jpg"));
			cropImage(uri);
		} else if (requestCode == 3) {
			if (data != null) {
				handleCropResult(data);
			}
		}
		else if(requestCode == 100&&resultCode == 101){
			// Each text result updates its row and saveRequest; nothing is sent to the server
			// until finish().
			String input_content = data.getStringExtra("input_content");
			nameItem.setTextContent(input_content);
			saveRequest.setNickname(input_content);
		}
		
		else if(requestCode == 100&&resultCode == 102){
			String input_content = data.getStringExtra("input_content");
			professionItem.setTextContent(input_content);
			saveRequest.setProfession(input_content);
		}
		else if(requestCode == 200&&resultCode == 201){
			String input_content = data.getStringExtra("car_model");
			carItem.setTextContent(input_content);
			saveRequest.setCarBrand(input_content);

		}


	}

	public void cropImage(Uri uri) {
		// Asks for a square 1:1 crop scaled to 150 by 150 pixels.
		final String action = "com.android.camera.action.CROP";Intent intent = new Intent(action);
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");// 可裁剪
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data makes the crop hand the bitmap back in the data extra, which
		// handleCropResult reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	private void handleCropResult(Intent data) {
		
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap bmp = extras.getParcelable("data");
			
			// The file name matches the path passed to uploadHead below, so the upload reads
			// exactly the bitmap just written.
			boolean saveSuccess = saveBitmap(bmp, "adj_head_cut.jpg");
			
			if (saveSuccess) {
				BitmapDrawable bmpDraw = new BitmapDrawable(bmp);
				headImage.setImageDrawable(bmpDraw);
				// The head is shown locally before the upload, whatever the upload result turns
				// out to be.
				uploadHead(new File(Environment.getExternalStorageDirectory()+ "/adj_head_cut.jpg"));
			} else
				new NoOpConfirmDialog(this).showConfirmDialog(this, "保存头像失败！");
		}
	}

	/**
	 * Built when the activity object is created, before onCreate, so it exists before any click
	 * arrives.
	 */
	private Handler sexHandler = new SexHandler(this);
	

	/**
	 * Builds a new formatter on each call; a date of 3 May 1990 gives 1990-05-03.
	 */
	public static String formatDate(Date date) { 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		return sdf.format(date);

     }
	
	private final String[] zodiacNames = { "水瓶座", "双鱼座", "白羊座", "金牛座","双子座", "巨蟹座","狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "魔羯座" };
	
	/**
	 * For each month, the first day that belongs to the next sign; a day before it belongs to the
	 * previous sign.
	 */
	private final int[] zodiacDayBoundaries = { 20, 19, 21, 21, 21, 22, 23,23, 23, 23, 22, 22 };
	public String getZodiacSign(Date birthDate) {
		if (birthDate == null)
			return "";
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(birthDate);
		// Calendar.MONTH is already 0 to 11, so it indexes both arrays directly.
		int month = calendar.get(Calendar.MONTH);
		// 1-12月映射到0-11
		if (calendar.get(Calendar.DAY_OF_MONTH) < zodiacDayBoundaries[month]) {
			// For example, on 10 February the month is 1, the boundary is 19 and 10 is less than
			// 19, so the index drops to 0, the first name.
			month--;
		}
		// Only January days before the 20th drop below 0; they fall through to the last name.
		if (month >= 0)
			return zodiacNames[month];
		return zodiacNames[11]; //如果索引越界，返回魔羯座
	}

	private void uploadHead(File file) {
		new CustomerInfoApi().uploadHead(this, prefs, file, new UploadHeadCallback(this));
	}

	private boolean saveBitmap(Bitmap bm ,String fileName){
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		FileOutputStream fos = null;
		try {
			// The file is written in the external storage root under the given name.
			fos = new FileOutputStream(Environment
					.getExternalStorageDirectory() +"/"+fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// A null stream means the file could not be opened, so nothing is compressed.
		if (fos == null)
			return false;
		// JPEG at quality 100; the boolean shows whether the compress call succeeded.
		boolean saveSuccess = bm.compress(format, 100, fos);
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A failed close counts as a failed save even when compression succeeded.
			saveSuccess = false;
		}
		return saveSuccess;
		
	}
	private void loadCustomerInfo() {
		// The loading indicator is shown before the request; the customer callback handles the
		// response.
		showLoading();
		new CustomerInfoApi().loadInfo(this, prefs, new CustomerInfoCallback(this));
	}

	final void saveCustomerInfo() {
		// Missing stored values are sent as empty strings.
		saveRequest.setCustomerId(prefs.getString("CustomerId", ""));
		saveRequest.setCellPhone(prefs.getString("CusPhone", ""));
		// A successful save is ignored; only a failure shows a toast with the server's message.
		new CustomerInfoApi().saveInfo(this, prefs, saveRequest, new ResponseResultCallBack() {
			@Override
			public void success(Object object) {
			}

			@Override
			public void failed(ResponseError error) {
				ToastUtil.showToast(getApplicationContext(), error.getErrorMsg());
			}
		});
	}

	@Override
	public void finish() {
		// The profile is sent before the screen closes on every finish(), even when nothing was
		// edited.
		saveCustomerInfo();
		super.finish();
	}
}
