/*
 * Lets the user pick a phone number to call on someone else's behalf: typed in, chosen from the
 * device contacts, or chosen from a short cached history. onCreate binds the views, fills the
 * history row from the object cache, and wires the cancel, submit and contact-picker listeners,
 * each of which receives this activity. A contact picked in the contacts app comes back through
 * onActivityResult, which reads its numbers with extractPhones and writes the first one,
 * normalized, into the phone field. saveContactHistory keeps the cached history most-recent-first
 * with at most three entries. findContactNameByPhone looks up a name across all contacts by exact
 * number.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.util.ObjectCache;
import com.talrilix.uimodel.ContactUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 代替通知activity
 */
public class ReplaceCallActivity extends BaseActivity {

    private TextView cancelText, sureText;
    private ImageButton phoneButton;
    private LinearLayout historyLayout;// 历史联系人

    EditText phoneEdit;

    /**
     * Normalized number last written into the edit field from a picked contact.
     */
    String phoneNumber;
    /**
     * Raw first number of the picked contact, before dashes, spaces and the leading characters are
     * stripped.
     */
    String contactPhone = "";

    /**
     * 历史联系人集合
     */
    private List<ContactUIModel> contactHistory = new ArrayList<ContactUIModel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_call);

        bindViews();

        loadHistory();

        setListeners();
    }

    private void bindViews() {
        cancelText = (TextView) findViewById(R.id.text_cancel);
        sureText = (TextView) findViewById(R.id.text_sure);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        phoneButton = (ImageButton) findViewById(R.id.imgbtn_phone);
        historyLayout = (LinearLayout) findViewById(R.id.linear_contact_history);
    }

    /**
     * 从本地加载历史联系人
     */
    private void loadHistory() {
        // Clearing first keeps repeated calls from stacking a second set of chips.
        historyLayout.removeAllViews();

        List<ContactUIModel> listContacts = (ArrayList)ObjectCache.getObject(ReplaceCallActivity.this,"replace_call_contact_history");

        // An entry for the user's own number, read from the "CusPhone" preference, is always shown
        // first, ahead of the cached history. It never enters the cache because saveContactHistory
        // skips that number.
        ContactUIModel userModel = new ContactUIModel();
        userModel.setName("自己");
        userModel.setPhone(preferences.getString("CusPhone", ""));
        if(listContacts == null)
        {
            listContacts = new ArrayList<ContactUIModel>();
        }

        listContacts.add(0, userModel);
        for (ContactUIModel item : listContacts) {
            TextView itemText = new TextView(this);
            itemText.setBackgroundDrawable(getResources().getDrawable(R.drawable.roundcorners_bg));
            itemText.setPadding(30, 5, 30, 5);
            // The model is stored as the tag so the shared click listener can tell which entry was
            // tapped.
            itemText.setTag(item);
            itemText.setTextColor(Color.parseColor("#737373"));
            // Entries with a null or empty name show their phone number instead.
            if(item.getName()!=null && !item.getName().equals("")) {
                itemText.setText(item.getName());
            }else{
                itemText.setText(item.getPhone());
            }
            historyLayout.addView(itemText);
            itemText.setOnClickListener(new ReplaceCallContactClickListener(this));
        }
    }


    private void setListeners(){
        cancelText.setOnClickListener(new ReplaceCallCloseClickListener(ReplaceCallActivity.this));
        sureText.setOnClickListener(new ReplaceCallSubmitClickListener(ReplaceCallActivity.this));
        phoneButton.setOnClickListener(new ReplaceCallPickContactClickListener(ReplaceCallActivity.this));
    }

    @Override
    protected boolean handleBack() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选中手机联系人
        switch (requestCode) {
            // Request code 100 carries the URI of the contact chosen in the contacts app; other
            // request codes, and results other than RESULT_OK, change nothing.
            case 100: {
                if (resultCode == RESULT_OK) {
                    // 获得用户选择的联系人信息
                    Uri uri = data.getData();
                    // 查询选中的联系人信息
                    Cursor cursor = managedQuery(uri, null, null, null, null);
                    // 移动到第一行
                    cursor.moveToFirst();
                    // 获取这个人的所有联系电话
                    List<String> list = extractPhones(cursor);
                    if (list.size() > 0) {
                        // extractPhones returns name and number pairs, so index 1 holds the first
                        // number.
                        contactPhone = list.get(1);
                        phoneNumber = list.get(1).replaceAll("-", "");
                        phoneNumber = phoneNumber.replaceAll(" ", "");
                        // Whenever the number contains "+86" anywhere, its first three characters
                        // are dropped. Example: "+86 138-0000-0000" loses its dashes and spaces to
                        // become "+8613800000000", then becomes "13800000000".
                        if(phoneNumber.contains("+86")){
                            phoneNumber = phoneNumber.substring(3);
                        }
                        phoneEdit.setText(phoneNumber);
                    }
                }
                break;
            }
        }
    }

    /**
     * 传入联系人Cursor返回联系人的所有联系式
     *
     * @param cursor
     * @return 联系人的所有联系式
     */
    private List<String> extractPhones(Cursor cursor) {
        // The list alternates display name and number for each phone row. A contact with two
        // numbers yields [name, num1, name, num2], and a contact with no phone leaves the list
        // empty.
        List<String> list = new ArrayList<String>();
        String phoneNumber;
        // 获得联系人后，判断这个人是否有号码
        int hasPhone = cursor.getInt(cursor
                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        // HAS_PHONE_NUMBER is checked first, so contacts without numbers skip the second query.
        if (hasPhone > 0) {

            // 查询这个联系人的联系电话信息
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are selected by the _ID taken from the picked contact row.
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);

            // 移动到第一列
            if (phones.moveToFirst()) {
                // 遍历取出电话
                while (!phones.isAfterLast()) {
                    int index = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String name = phones
                            .getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phoneNumber = phones.getString(index);
                    list.add(name);// 将联系人保存的list
                    list.add(phoneNumber);// 将电话号码保存到list
                    phones.moveToNext();
                }
            }
            // Only the phones cursor opened here is closed; the picked cursor came from
            // managedQuery in the caller.
            if (!phones.isClosed()) {
                phones.close();
            }
        }

        // 返回list
        return list;
    }

    /**
     * 通过电话号码获取联系人姓名
     * @return
     */
    public String findContactNameByPhone(String phone){
        // Walks every contact and queries its phone rows one contact at a time. It returns the
        // name of the first contact with a number string equal to phone, or "" when none matches.
        // Matching is exact, so "138-0000-0000" does not match "13800000000".
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,null, null,null, null);

        // Column indexes stay 0 when the cursor is empty; the loop below then never runs.
        int nameFieldColumnIndex = 0;
        int numberFieldColumnIndex = 0;
        String contactId;

        if (cursor.getCount() > 0) {
            numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        }
        String name;
        String contactName = "";
        while (cursor.moveToNext()) {
            contactId = cursor.getString(numberFieldColumnIndex);
            // 查询电话类型的数据操作
            name = cursor.getString(nameFieldColumnIndex);
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);
            int phoneFieldColumnIndex = 0;
            if (phones.getCount() > 0) {
                phoneFieldColumnIndex = phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            }
            while (phones.moveToNext()) {
                String strPhoneNumber = phones.getString(phoneFieldColumnIndex);
                if(strPhoneNumber.equals(phone)){
                    contactName = name;
                    // Both cursors are closed before the early return, because the normal closing
                    // calls further down are skipped on a match.
                    phones.close();
                    cursor.close();
                    return contactName;
                }
            }
            phones.close();
            // 查询邮箱类型的数据操作
            Cursor emails = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "="
                            + contactId, null, null);
            int emailFieldColumnIndex = 0;
            String emailAddress;
            if (emails.getCount() > 0) {
                emailFieldColumnIndex = emails
                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
            }
            while (emails.moveToNext()) {
                emailAddress = emails.getString(emailFieldColumnIndex);
            }
            emails.close();
        }

        cursor.close();
        return contactName;
    }

    /**
     * 保存历史联系人
     */
    void saveContactHistory(ContactUIModel model){

        // The user's own number is not stored, since loadHistory always adds it separately.
        if(model.getPhone().equals(preferences.getString("CusPhone", ""))){
            return;
        }
        List<ContactUIModel> listContacts = (ArrayList)ObjectCache.getObject(ReplaceCallActivity.this,"replace_call_contact_history");
        if(listContacts == null){
            listContacts = new ArrayList<ContactUIModel>();
        }
        // The search for an entry with the same phone lets an existing number be moved rather than
        // duplicated.
        int index = -1;
        for(int i=0; i<listContacts.size(); i++){
            if(listContacts.get(i).getPhone().equals(model.getPhone())){
                index = i;
                break;
            }
        }
        // New numbers go to the front, and once three are held the last, oldest entry is dropped.
        // Example: [A, B, C] plus D gives [D, A, B], while re-adding B gives [B, A, C].
        if(index == -1){
            if(listContacts.size()<3){
                listContacts.add(0,model);
            }else{
                listContacts.remove(listContacts.size()-1);
                listContacts.add(0,model);
            }
        }else{
            listContacts.remove(index);
            listContacts.add(0,model);
        }
        // The whole list is written back under the same key that loadHistory reads.
        ObjectCache.saveObject(ReplaceCallActivity.this,"replace_call_contact_history",listContacts);
    }

}
