/*
 * Takes the row picked in the sex picker. Only the first column index is used, to read sexOptions;
 * the entry's text goes to the sex row and its type code to the pending save request.
 */
package com.talrilix.activity.adjactivity;

import com.jock.pickerview.view.OptionsPickerView;
import com.talrilix.uimodel.SexInfoUIModel;

/**
 * Shows the picked sex and keeps its code for the save.
 */
class SexPickerCallback implements OptionsPickerView.OnOptionsSelectListener {

    final PersonInfoActivity activity;

    SexPickerCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        SexInfoUIModel sex = PersonInfoActivity.sexOptions.get(options1);
        activity.sexItem.setTextContent(sex.getSexText());
        activity.saveRequest.setSex(sex.getSexType());
    }
}
