package com.talrilix.activity.adjactivity;

import com.jock.pickerview.view.TimePickerView;

import java.util.Date;

/**
 * Shows the picked birthday with its star sign and keeps the day for the save.
 */
class BirthdayPickerCallback implements TimePickerView.OnTimeSelectListener {

    final PersonInfoActivity activity;

    BirthdayPickerCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        String day = PersonInfoActivity.formatDate(date);
        activity.birthdayItem.setTextContent(day + " " + activity.getZodiacSign(date));
        activity.saveRequest.setBirthday(day);
    }
}
