/*
 * Once inflation ends, gathers every RadioButton under this layout at any depth. Each gets a
 * listener that, when its button becomes checked, unchecks all the others and then reports the
 * checked id to the registered listener.
 */
package com.talrilix.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose buttons may sit in several rows (nested layouts): checking one button
 * unchecks the others and reports the checked id.
 */
public class MultiLineRadioGroup extends LinearLayout {

    public interface OnAmountCheckedListener {
        void onCheckedChanged(MultiLineRadioGroup group, int checkedId);
    }

    private final List<RadioButton> buttons = new ArrayList<RadioButton>();
    private OnAmountCheckedListener listener;

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnAmountCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after the XML children exist, so buttons added in code later are never
        // collected and are not kept exclusive.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                buttons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        // Unchecking the others fires their listeners with checked false, which
                        // this branch ignores, so the calls do not loop.
                        if (checked) {
                            for (RadioButton other : buttons) {
                                if (other != button) {
                                    other.setChecked(false);
                                }
                            }
                            // The listener is read when the event happens, so setting it after
                            // inflation works; with none set, the buttons are still kept
                            // exclusive.
                            if (listener != null) {
                                listener.onCheckedChanged(MultiLineRadioGroup.this, button.getId());
                            }
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                // Nested layouts are walked so that buttons spread over several rows still form
                // one group.
                collect((ViewGroup) child);
            }
        }
    }
}
