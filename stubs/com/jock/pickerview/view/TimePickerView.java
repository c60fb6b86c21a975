/*
 * Stand-in for the PickerView library's date picker (com.jock.pickerview.view.TimePickerView, not
 * served by a registry): show() opens the platform date dialog at the set time, limited to the set
 * range, and the chosen day is reported as a Date.
 */
package com.jock.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Calendar time = Calendar.getInstance();
    private Calendar min;
    private Calendar max;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    /** Months and days count from 1. */
    public void setRange(int startYear, int endYear, int startMonth, int endMonth, int startDay, int endDay) {
        min = Calendar.getInstance();
        min.set(startYear, startMonth - 1, startDay, 0, 0, 0);
        max = Calendar.getInstance();
        max.set(endYear, endMonth - 1, endDay, 23, 59, 59);
    }

    /**
     * Ignored here; in the library it makes the wheels wrap around.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setTime(Date date) {
        time.setTime(date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, day, 0, 0, 0);
                time.setTime(chosen.getTime());
                if (listener != null) {
                    listener.onTimeSelect(chosen.getTime());
                }
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
