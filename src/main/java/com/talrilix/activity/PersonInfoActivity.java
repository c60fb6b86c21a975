/*
 * Shows and edits the current customer's profile: onCreate wires the item views and pickers, then
 * fetches the profile from the server and fills in avatar, sex, birthday, member level and phone.
 * Edits from the sex picker, the birthday picker and the avatar upload are gathered in the shared
 * customerInfoData, which saveCustomerInfo sends after an avatar upload and again on every
 * finish(). Changing the avatar is a chain of activity results: gallery pick (request 1) or camera
 * capture (request 2) leads to a crop (request 3), whose bitmap is saved to external storage and
 * then uploaded. The "user_birthday" preference is written both by the load and by the birthday
 * confirm, and onClick opens the birthday picker only while it is empty.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talrilix.R;
import com.talrilix.api.CustomerInfoApi;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.dialog.ChoosePhotoDialog;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.CustormerPersonalInfoModel;
import com.talrilix.okhttp.model.HttpResultWrapperModel;
import com.talrilix.okhttp.requestdata.SaveCutomerInfoData;
import com.talrilix.uimodel.SexInfoUIModel;
import com.talrilix.widget.CircleImageView;
import com.talrilix.widget.PersonInfoItemView;
import com.talrilix.widget.TitleBarView;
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

/**
 * 个人资料
 */
public class PersonInfoActivity extends AdjBaseActivity implements View.OnClickListener
{
    private final String TAG = "PersonInfoActivity";
    // 标题
    private TitleBarView titleBar;
    // 头部布局
    private LinearLayout headItemLayout;
    // 性别
    private PersonInfoItemView sexItem;
    // 生日
    private PersonInfoItemView birthdayItem;
    // 车辆管理
    private PersonInfoItemView carItem;
    // 会员等级
    private PersonInfoItemView memberLevelItem;
    // VIP特权
    private PersonInfoItemView vipPrivilegeItem;
    // 联系电话
    private PersonInfoItemView phoneItem;
    // 常用地址
    private PersonInfoItemView commonAddressItem;
    // 头像
    private CircleImageView headImage;

    /**
     * Both pickers are built in initViews; the sex picker gets its options each time the handler
     * opens it.
     */
    private OptionsPickerView sexPicker;
    private TimePickerView datePicker;

    /**
     * initData replaces this with a fresh two-entry list, so picker index 0 is 先生 and index 1 is
     * 女士; the listener saves that index, not the model's id.
     */
    private static ArrayList<SexInfoUIModel> sexList = new ArrayList<SexInfoUIModel>();

    /**
     * Holds the date picked last until the confirm dialog applies it, because the dialog callback
     * runs later than onTimeSelect.
     */
    private Date birthday;

    /**
     * Collects sex, birthday and face edits across the screen's lifetime; saveCustomerInfo adds id
     * and phone and sends the whole object.
     */
    private SaveCutomerInfoData customerInfoData = new SaveCutomerInfoData();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_info);

        // Views must exist before listeners and data use them, and loadCustomerInfo runs last so
        // its callback finds every item view ready to fill.
        initViews();
        initListeners();
        initData();

        loadCustomerInfo();
    }

    private void initViews()
    {
        // 标题
        titleBar = (TitleBarView) this.findViewById(R.id.titlebar_person_info);
        // 头部布局
        headItemLayout = (LinearLayout) this.findViewById(R.id.linear_item_head);
        // 性别item
        sexItem = (PersonInfoItemView) this.findViewById(R.id.item_sex);
        // 生日item
        birthdayItem = (PersonInfoItemView) this.findViewById(R.id.item_birthday);
        // 车辆管理item
        carItem = (PersonInfoItemView) this.findViewById(R.id.item_car);
        // 会员等级item
        memberLevelItem = (PersonInfoItemView) this.findViewById(R.id.item_member_level);
        // VIP优惠特权item
        vipPrivilegeItem = (PersonInfoItemView) this.findViewById(R.id.item_vip_privilege);
        // 联系电话item
        phoneItem = (PersonInfoItemView) this.findViewById(R.id.item_phone);
        // 常用地址
        commonAddressItem = (PersonInfoItemView) this.findViewById(R.id.item_commmon_address);
        // 头像
        headImage = (CircleImageView) this.findViewById(R.id.circleimg_head);

        // 性别选择
        sexPicker = new OptionsPickerView<SexInfoUIModel>(this);

        // 生日选择
        datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // 可选日期：1920年1月1日至今天
        datePicker.setRange(1920, Calendar.getInstance().get(Calendar.YEAR), 1, Calendar.getInstance().get(Calendar.MONTH) + 1, 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so the range above adds 1 to get the calendar month (June:
        // 5 + 1 = 6).
        datePicker.setCyclic(false);
        datePicker.setCancelable(true);
        // Opens the wheel on today, the upper end of the allowed range.
        datePicker.setTime(new Date());
    }

    private void initData()
    {
        // 性别
        sexPicker.setTitle("");
        // The ids 1 and 2 are kept in the models, but only the list position reaches
        // customerInfoData through the picker listener.
        sexList = new ArrayList<SexInfoUIModel>();
        SexInfoUIModel sex = new SexInfoUIModel(1, "先生");
        SexInfoUIModel sex2 = new SexInfoUIModel(2, "女士");
        sexList.add(sex);
        sexList.add(sex2);

        // 会员图标
        int level = prefs.getInt("member_level", 0);
        // Picks a placeholder avatar from the cached "member_level" 0 to 3; any other value keeps
        // the layout's image, and a non-empty face from loadCustomerInfo later replaces it.
        switch (level)
        {
            // 普通
            case 0:
                headImage.setImageResource(R.drawable.member_avatar_default_regular);
                break;
            // 白银
            case 1:
                headImage.setImageResource(R.drawable.member_avatar_default_silver);
                break;
            // 黄金
            case 2:
                headImage.setImageResource(R.drawable.member_avatar_default_gold);
                break;
            // 钻石
            case 3:
                headImage.setImageResource(R.drawable.member_avatar_default_diamond);
                break;
            default:
                break;
        }
        
        // 生日
        birthdayItem.setEnterTagVisibility(View.INVISIBLE);
        
        // 联系电话
        phoneItem.setEnterTagVisibility(View.INVISIBLE);
    }

    private void initListeners()
    {
        // item点击
        headItemLayout.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        birthdayItem.setOnClickListener(this);
        carItem.setOnClickListener(this);
        memberLevelItem.setOnClickListener(this);
        vipPrivilegeItem.setOnClickListener(this);
        // The phone item has no case in onClick, so its click falls to default and does nothing;
        // initData also hides its enter arrow.
        phoneItem.setOnClickListener(this);
        commonAddressItem.setOnClickListener(this);

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener()
        {
            @Override
            public void onRightClick()
            {

            }

            @Override
            public void onBackClick()
            {
                // Goes through the overridden finish(), so the collected profile is sent before
                // the screen closes.
                PersonInfoActivity.this.finish();
            }
        });

        // 性别选择器
        sexPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3)
            {
                String sexStr = sexList.get(options1).getSexText();
                sexItem.setTextContent(sexStr);
                // Stores 0 for 先生 and 1 for 女士, matching loadCustomerInfo, which shows 先生 for 0
                // and 女士 for any other value.
                customerInfoData.setSex(options1);
            }
        });

        // 生日选择器
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date)
            {
                // Kept in the field so the confirm dialog created below can read it when the user
                // answers.
                birthday = date;
                
                // 更改出生年月日只能改一次
                AbstractConfirmDialog dialog = new AbstractConfirmDialog()
                {
                    @Override
                    public void onConfirm()
                    {
                        if(birthday != null)
                        {
                            String birthStr = formatDate(birthday);
                            birthdayItem.setTextContent(birthStr);
                            customerInfoData.setBirthday(birthStr);
                            // Persisting the birthday makes onClick stop opening the picker, which
                            // is how the change is limited to once; cancelling leaves display,
                            // data and preference untouched.
                            prefs.edit().putString("user_birthday", birthStr).commit();                            
                        }
                    }

                    @Override
                    public void onCancel()
                    {
                        
                    }                    
                };
                dialog.showDialog(PersonInfoActivity.this, true, PersonInfoActivity.this.getResources().getString(R.string.modify_birthday));              
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 头像
            case R.id.linear_item_head:
                final ChoosePhotoDialog dialog = new ChoosePhotoDialog(this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                // The dialog's width is set to the full display width through its window
                // attributes, after show().
                Display d = this.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                p.width = d.getWidth();
                dialog.getWindow().setAttributes(p);

                // 选择拍照或相机
                dialog.setPhotoChoiceListener(new ChoosePhotoDialog.PhotoChoiceListener()
                {
                    // 拍照
                    @Override
                    public void onTakePhoto()
                    {
                        dialog.dismiss();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full image to app_head.jpg at the external storage
                        // root; onActivityResult rebuilds the same path for request 2, so the two
                        // names must stay equal.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "app_head.jpg")));
                        // Request code 2 is handled in onActivityResult as a camera capture; 1
                        // below is a gallery pick and 3 is the crop.
                        PersonInfoActivity.this.startActivityForResult(intent, 2);
                    }

                    // 选择照片
                    @Override
                    public void onPickPhoto()
                    {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        PersonInfoActivity.this.startActivityForResult(intent, 1);
                    }

                    // 取消
                    @Override
                    public void onCancel()
                    {
                        dialog.dismiss();
                    }
                });
                break;
            // 性别
            case R.id.item_sex:
                // The handler ignores msg.what, so this message just makes it fill and show the
                // sex picker.
                handler.sendEmptyMessage(291);
                break;
            // 生日
            case R.id.item_birthday:
                String birthdayStr = prefs.getString("user_birthday", "");
                // Only an empty stored birthday opens the picker; once one is stored, from the
                // server or a confirm, tapping does nothing.
                if ("".equals(birthdayStr))
                {
                    datePicker.show();
                }
                break;
            // 会员等级
            case R.id.item_member_level:
                Intent memberLevelIntent = new Intent(PersonInfoActivity.this, H5NewActivity.class);
                // The page URL comes from preferences, with a built-in default when the key is
                // missing.
                memberLevelIntent.putExtra("url", prefs.getString("memberLevelUrl", "https://i.app.example/users/grades"));
                startActivity(memberLevelIntent);
                break;
            // VIP优惠特权
            case R.id.item_vip_privilege:
                Intent vipIntent = new Intent(PersonInfoActivity.this, VIPIntroduceActivity.class);
                startActivity(vipIntent);
                break;
            // 常用地址
            case R.id.item_commmon_address:
                startActivity(new Intent(this, UserAddressActivity.class));
                break;
            // 车辆管理
            case R.id.item_car:
                Intent carIntent = new Intent(this, H5NewActivity.class);
                carIntent.putExtra("url", prefs.getString("customerCarInfoUrl", "https://i.app.example/users/cars"));
                startActivity(carIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
        {
            // The pick result code is not checked; a result without a data Uri is simply ignored.
            if (data != null && data.getData() != null)
            {
                startCrop(data.getData());
            }
        }
        else if (requestCode == 2)
        {
            // Must match the EXTRA_OUTPUT file from onTakePhoto; the crop starts only when the
            // camera reports RESULT_OK.
            File cache = new File(Environment.getExternalStorageDirectory() + "/app_head.jpg");
            if (resultCode == RESULT_OK)
            {
                startCrop(Uri.fromFile(cache));
            }
        }
        else if (requestCode == 3 && data != null)
        {
            handleCropResult(data);
        }
    }

    /**
     * 裁剪照片
     */
    public void startCrop(Uri uri)
    {
        // Asks a crop activity for a square 1:1 area scaled to 150 by 150; "return-data" true
        // makes the bitmap come back in the result extras under "data", which handleCropResult
        // reads.
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        this.startActivityForResult(intent, 3);
    }

    /**
     * 处理剪切结果
     */
    private void handleCropResult(Intent data)
    {
        final Bundle extras = data.getExtras();
        if (extras != null)
        {
            // The bitmap returned because startCrop set "return-data"; saveBitmap returns false if
            // it is null.
            final Bitmap photo = extras.getParcelable("data");
            // The file name must equal the one used to build headImg below, since the upload reads
            // the file saveBitmap just wrote.
            boolean isSave = this.saveBitmap(photo, "adj_head_cut.jpg");
            if (isSave)
            {
                final BitmapDrawable drawable = new BitmapDrawable(photo);
                headImage.setImageDrawable(drawable);

                File headImg = new File(Environment.getExternalStorageDirectory() + "/adj_head_cut.jpg");

                // Uploading happens only after a successful save; the avatar already shows the
                // cropped bitmap before the server answers.
                uploadHeadImage(headImg);

            }
            else
            {
                new AbstractConfirmDialog()
                {

                    @Override
                    public void onConfirm()
                    {

                    }

                    @Override
                    public void onCancel()
                    {

                    }

                }.showConfirmDialog(this, "保存头像失败！");
            }
        }
    }

    /**
     * 格式化时间
     */
    public static String formatDate(Date date)
    {
        // A new formatter is built per call; 7 March 1990 becomes "1990-03-07", the same form that
        // is stored and sent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private void uploadHeadImage(File file)
    {
        CustomerInfoApi infoApi = new CustomerInfoApi();
        infoApi.uploadHead(this, prefs, file, new ResponseResultCallBack()
        {
            @Override
            public void success(Object obj)
            {
                // A null result shows nothing; a wrapper with code 0 but no body, or any other
                // code, shows the upload-failed dialog.
                if (obj != null)
                {                    
                    HttpResultWrapperModel info = (HttpResultWrapperModel) obj;
                    if (info != null && info.getCode() == 0)
	                {
                	    if (info.getBody() != null)
	                    {
	                        // The body is the uploaded image's URL; it is shown, put in
	                        // customerInfoData.face, sent at once by saveCustomerInfo and cached
	                        // as "user_head_img".
	                        final String imgUrl = info.getBody();	                        
	                        imageLoader.a(imgUrl, headImage, displayOptions);
	                        customerInfoData.setFace(imgUrl);
	                        saveCustomerInfo();
	                        prefs.edit().putString("user_head_img", imgUrl).commit();
	                    }
	                    else
	                    {
	                        new AbstractConfirmDialog()
	                        {
	                            @Override
	                            public void onConfirm()
	                            {
	
	                            }
	
	                            @Override
	                            public void onCancel()
	                            {
	                            }
	
	                        }.showConfirmDialog(PersonInfoActivity.this, "上传头像失败！");
	                    }
	                }
	                else
	                {
	                    new AbstractConfirmDialog()
	                    {
	
	                        @Override
	                        public void onConfirm()
	                        {
	
	                        }
	
	                        @Override
	                        public void onCancel()
	                        {
	                        }
	
	                    }.showConfirmDialog(PersonInfoActivity.this, "上传头像失败！");
	                }
                }
            }

            @Override
            public void failed(ResponseError error)
            {
                new AbstractConfirmDialog()
                {
                    @Override
                    public void onConfirm()
                    {

                    }

                    @Override
                    public void onCancel()
                    {
                    }

                }.showConfirmDialog(PersonInfoActivity.this, error.getErrorMsg());
            }
        });
    }

    /**
     * 保存图片
     */
    private boolean saveBitmap(Bitmap bm, String pictureName)
    {
        // Quality 100 is passed to compress below.
        final Bitmap.CompressFormat BIT_FORMAT = Bitmap.CompressFormat.JPEG;

        FileOutputStream fos = null;
        try
        {
            // Writes to the external storage root; on FileNotFoundException fos stays null,
            // nothing is compressed and the method returns false.
            fos = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + pictureName);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        boolean iscompress = false;
        if (bm != null && fos != null)
        {
            iscompress = bm.compress(BIT_FORMAT, 100, fos);
        }

        if (fos != null)
        {
            try
            {
                fos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // A failed close counts as failure even if compress succeeded, so true means both
                // the write and the close worked.
                iscompress = false;
            }
        }

        return iscompress;
    }
    
    /**
     * 加载个人信息
     */
    private void loadCustomerInfo()
    {
        // The indicator is hidden in both callbacks, but only while the activity is not finishing.
        this.showLoading();
        CustomerInfoApi api = new CustomerInfoApi();
        
        api.loadInfo(this, prefs, new ResponseResultCallBack()
        {
            @Override
            public void success(Object obj)
            {
                // Skips all view work if the screen is already closing when the response arrives.
                if (!isFinishing())
                {
                    hideLoading();
                    if (obj != null)
                    {
                        CustormerPersonalInfoModel model = (CustormerPersonalInfoModel) obj;
                        // An empty face keeps the level placeholder set in initData.
                        if (!model.getFace().equals(""))
                        {
                            imageLoader.a(model.getFace(), headImage, displayOptions);                           
                        }
                        
                        if (model.getSex() == 0)
                        {
                            sexItem.setTextContent("先生");
                        }
                        else
                        {
                            sexItem.setTextContent("女士");
                        }
                        
                        String birthday = model.getBirthday();
                        if (!"".equals(birthday))
                        {
                            birthdayItem.setTextContent(birthday);
                        }
                        // Written even when empty, so a customer with no birthday on the server
                        // can still open the picker and a stale cached value is cleared.
                        prefs.edit().putString("user_birthday", birthday).commit();
                        
                        // Level text comes from the server model; the avatar placeholder in
                        // initData uses the cached "member_level" instead.
                        switch (model.getMemberLevel())
                        {
                            case 0:
                                memberLevelItem.setTextContent("普通会员");
                                break;
                            case 1:
                                memberLevelItem.setTextContent("白银会员");
                                break;
                            case 2:
                                memberLevelItem.setTextContent("黄金会员");
                                break;
                            case 3:
                                memberLevelItem.setTextContent("钻石会员");
                                break;
                            default:
                                break;
                        }
                        
                        // The phone is taken from cached preferences, not from the loaded model.
                        phoneItem.setTextContent(prefs.getString("CusPhone", ""));
                    }
                    else
                    {
                        // A null model gets a dialog whose confirm closes the screen, which in
                        // turn runs saveCustomerInfo through finish().
                        new AbstractConfirmDialog()
                        {
                            @Override
                            public void onConfirm()
                            {
                                PersonInfoActivity.this.finish();
                            }
                            
                            @Override
                            public void onCancel()
                            {
                            }
                        }.showDialog(PersonInfoActivity.this, false, "获取数据失败！");
                    } 
                }
            }
            
            @Override
            public void failed(ResponseError error)
            {
                if (!PersonInfoActivity.this.isFinishing())
                {
                    hideLoading();
                    new AbstractConfirmDialog()
                    {
                        @Override
                        public void onConfirm()
                        {
                            PersonInfoActivity.this.finish();
                        }
                        
                        @Override
                        public void onCancel()
                        {
                        }
                    }.showConfirmDialog(PersonInfoActivity.this, error.getErrorMsg());
                }
            }
        });
    }
    
    /**
     * 保存个人信息
     */
    private void saveCustomerInfo()
    {
        // Id and phone are refreshed from preferences right before every send, so they never rely
        // on earlier edits.
        customerInfoData.setCustomerId(prefs.getString("CustomerId", ""));
        customerInfoData.setCellPhone(prefs.getString("CusPhone", ""));
        
        CustomerInfoApi api = new CustomerInfoApi();
        api.saveInfo(this, prefs, customerInfoData, new ResponseResultCallBack()
        {           
            @Override
            public void success(Object obj)
            {
            }
            
            @Override
            public void failed(ResponseError error)
            {
                // Uses the application context because this callback can arrive after finish() has
                // closed the activity.
                Toast.makeText(getApplicationContext(), error.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    @Override
    public void finish()
    {
        // Every exit sends customerInfoData, including exits from the load-failure dialogs, so
        // unsaved picker edits are sent when the screen closes.
        saveCustomerInfo();
        super.finish();
    }

    // 弹出性别选择器
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            System.out.println(System.currentTimeMillis());
            // The list is rebound and the first option selected each time, so the picker always
            // opens on 先生 regardless of the current value.
            sexPicker.setPicker(sexList);
            sexPicker.setCyclic(false);
            sexPicker.setSelectOptions(0);
            sexPicker.show();
        }
    };
}
