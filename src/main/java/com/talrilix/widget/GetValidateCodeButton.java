/*
 * A Button that, when startCountdown runs, hides a linked view, switches to a disabled background
 * and starts a ValidateCodeCountDownTimer built for 60000 ms with 1000 ms ticks.
 */
package com.talrilix.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talrilix.R;

public class GetValidateCodeButton extends Button {


    CountDownTimer timer = new ValidateCodeCountDownTimer(
            this, 60000, 1000);

    TextView linkedView;
    String originalText;

    public GetValidateCodeButton(Context context) {
        super(context);
    }

    public GetValidateCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetValidateCodeButton(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * linkedView must be non-null and the button already laid out, because its current width is
     * read and written back. Fixing the width keeps the button from resizing when its text changes
     * during the countdown.
     */
    public void startCountdown(TextView linkedView) {
        originalText = getText().toString();
        this.linkedView = linkedView;
        this.linkedView.setVisibility(View.GONE);

        setBackgroundResource(R.drawable.btn_unenable_shape);
        setEnabled(false);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = getWidth();
        setLayoutParams(params);

        timer.start();
    }
}
