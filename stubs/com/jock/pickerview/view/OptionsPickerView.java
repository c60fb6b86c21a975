/*
 * Stand-in for the PickerView library's option picker (com.jock.pickerview.view.OptionsPickerView,
 * not served by a registry): show() lists the items in a plain dialog, each by its
 * getPickerViewText() (else toString()), and a tap reports the item's index as the first option.
 */
package com.jock.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Context context;
    private final List<T> items = new ArrayList<T>();
    private String title;
    private int selected;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicker(ArrayList<T> options) {
        items.clear();
        items.addAll(options);
    }

    /**
     * Ignored here; in the library it makes the wheels wrap around.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(texts, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            // A tap reports at once, and the second and third options are always
                            // 0, while the library reports the wheels' positions when its confirm
                            // button is pressed.
                            listener.onOptionsSelect(which, 0, 0);
                        }
                    }
                }).show();
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
