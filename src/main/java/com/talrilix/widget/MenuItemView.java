/*
 * One row of the main menu: an icon, a title, an optional number badge and an arrow. The
 * attribute-set constructor inflates the row and applies the MenuMainPageItem attributes from XML,
 * and setBadgeNumber later swaps between the badge and the arrow.
 */
package com.talrilix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilix.R;

public class MenuItemView extends LinearLayout {

    private ImageView iconView;

    private TextView titleText;

    private TextView numberText;

    private ImageView arrowView;

    /**
     * Inflates nothing, so all four views stay null when this constructor is used.
     */
    public MenuItemView(Context context) {
        super(context);

    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.menu_main_page_item, this);
        iconView = (ImageView) view.findViewById(R.id.img_icon);
        titleText = (TextView) view.findViewById(R.id.text_title);
        numberText = (TextView) view.findViewById(R.id.text_number);
        arrowView = (ImageView) view.findViewById(R.id.img_enter);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MenuMainPageItem);
        // getIndexCount covers only the attributes actually set, and the case labels 0 to 3 are
        // positions in the MenuMainPageItem styleable array.
        int n = ta.getIndexCount();
        int value = 0;
        for (int i = 0; i < n; i++) {
            switch (ta.getIndex(i)) {
                case 0:
                    value = ta.getResourceId(0, 0);
                    // A missing or zero icon reference falls back to the default order icon
                    // selector.
                    iconView.setImageResource(value > 0 ? value : R.drawable.menu_left_myorder_selector);
                    break;
                case 1:
                    value = ta.getResourceId(1, 0);
                    // A title given as a string resource is resolved; a literal string is used as
                    // written.
                    titleText.setText(value > 0 ? ta.getResources().getText(value) : ta.getString(1));
                    break;
                case 2:
                    // The badge and the arrow each show only when their attribute equals 1 and are
                    // hidden for any other value.
                    numberText.setVisibility(ta.getInt(2, 0) == 1 ? VISIBLE : GONE);
                    break;
                case 3:
                    arrowView.setVisibility(ta.getInt(3, 0) == 1 ? VISIBLE : GONE);
                    break;
            }
        }


        // The TypedArray must be recycled after use, and no value may be read from it afterwards.
        ta.recycle();
    }

    /**
     * Zero hides the badge and shows the arrow; any other value, negatives included, is shown as
     * text (3 becomes "3") and hides the arrow.
     */
    public void setBadgeNumber(int number) {
        if (number == 0) {
            numberText.setText("");
            numberText.setVisibility(GONE);
            arrowView.setVisibility(VISIBLE);
        } else {
            numberText.setText(number + "");
            numberText.setVisibility(VISIBLE);
            arrowView.setVisibility(GONE);
        }
    }

}
