/*
 * Lets the user type a contact phone number or pick one from the device's contacts. onCreate binds
 * the title bar, the input field and two buttons, then prefills the field from the "phone" intent
 * extra. pickContact opens the system contact picker with request code 11. onActivityResult passes
 * a successful pick to handleContactPickResult, which looks up the contact's numbers and writes a
 * normalized one into the field. The button listeners are separate classes that receive this
 * activity.
 */
package com.talrilix.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.util.StringUtil;

/**
 * 填写联系人手机号
 * 
 * */
public class InputPhoneActivity extends BaseActivity {
	
	private Button  sendButton;
    private Button getPhoneButton;
    
    EditText phoneEditText;

    /**
     * The request code that onActivityResult matches; results for any other code are ignored
     * there.
     */
    private final int pickContactRequestCode = 11;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputphone_layout);
		setupTitleBar();
		bindViews();
		fillPhoneFromIntent();

	}

	private void fillPhoneFromIntent() {
		// A missing extra yields null, which leaves the field empty.
		phoneEditText.setText(getIntent().getStringExtra("phone"));
	}

	private void setupTitleBar() {
		Button moreBack = (Button) findViewById(R.id.integral_back_text);
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText(getResString(R.string.contact_phone));
		moreBack.setVisibility(View.VISIBLE);
		moreBack.setOnClickListener(new InputPhoneBackListener(
				InputPhoneActivity.this));
	}
	
	/**
     * 获取控件
     */
	private void bindViews() {
		phoneEditText = (EditText) findViewById(R.id.et_phone);

		sendButton = (Button) findViewById(R.id.feedback_send);
		sendButton.setOnClickListener(new InputPhoneConfirmListener(InputPhoneActivity.this));

		getPhoneButton = (Button) findViewById(R.id.btn_getphone);
		getPhoneButton
				.setOnClickListener(new InputPhoneSubmitListener(
						InputPhoneActivity.this));

	}
	
	/**
	 * 手机自带的按钮事件
	 * 
	 * */
	@Override
	protected boolean handleBack() {
		// Back closes the screen and reports the key as handled.
		finish();
		return true;
	}
	
	/**
     * 选择手机通讯录
     */
    final void pickContact() {
        // Picking from Contacts.CONTENT_URI returns a contact URI, not a phone row, so the number
        // has to be looked up separately afterwards.
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);

        this.startActivityForResult(pickContactIntent, pickContactRequestCode);
    }
    
    /**
     * 获取手机通讯录中的手机号
     */
    private void handleContactPickResult(Intent uri) {
    	 Uri result = uri.getData(); 
         ContentResolver contentResolver = getContentResolver();
         Cursor cursor = contentResolver.query(result, null, null, null, null);

         while (cursor.moveToNext())
         {
             // The contact's _ID links it to its phone rows in the data table.
             String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

             // Selects every phone row of that contact by CONTACT_ID, using the id read from the
             // provider's own row.
             Cursor phone = contentResolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + id, null, null);

             // Each non-null number overwrites the field, so a contact with several numbers ends
             // up showing the last row returned.
             while (phone.moveToNext())
             {
                 String phoneNo = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                 
                 if (phoneNo != null)
                 {
                	 // Removes every "+86", space and dash before formatting: "+86 138-0013-8000"
                	 // becomes "13800138000".
                	 String phoneNumber = phoneNo.replace("+86", "").replaceAll(" ", "").replaceAll("-", "");
                	 phoneEditText.setText(StringUtil.formatPhone(phoneNumber));
                 }
             }
             // Each inner cursor is closed once per contact row, and the outer cursor after the
             // loop.
             phone.close();
         }
         cursor.close();
    }

    /**
     * 选择手机号，显示
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case pickContactRequestCode:
                // A cancelled pick comes back without data, so only RESULT_OK is read.
                if (resultCode == RESULT_OK) {
                    handleContactPickResult(intent);
                }
                break;
        }
    }

}
