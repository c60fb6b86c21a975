/*
 * Shows a safety code, passed in at construction, behind a fixed label in a small dialog that
 * closes when its close image is tapped.
 */
package com.talrilix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilix.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SafeInfoDialog extends Dialog implements android.view.View.OnClickListener{
    private String safeCode;
    private TextView safeCodeView;
    private Context context;
    private ImageView closeButton;

    public SafeInfoDialog(Context context,String safeCode) {
        super(context, R.style.MyDialog);
        this.safeCode=safeCode;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.safeinfo_dialog);
        closeButton=(ImageView) findViewById(R.id.img_close);
        safeCodeView=(TextView) findViewById(R.id.text_safe_code);
        // A null code would show as the label followed by "null", because Java string
        // concatenation renders null that way.
        safeCodeView.setText("无忧号："+safeCode);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent( v );
        // The dialog itself is the close image's click listener, so any click it receives
        // dismisses it.
        dismiss();
    }
}
