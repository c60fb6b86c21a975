/*
 * Shows a one-button notice that the account's login is no longer valid. Pressing OK opens the
 * login screen and closes this one.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talrilix.R;

/**
 * 账号在其他设备失效提示
 *
 * @文件名: LoginInvalidDialogActivity.java
 * @包: com.talrilix.activity
 */
public class LoginInvalidDialogActivity extends AdjBaseActivity {
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_device_login_dialog);
        okButton = (Button) findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginInvalidDialogActivity.this, UserLoginActivity.class);
                startActivity(intent);
                finish();
                // This is called right after finish, so the screen closes with no transition
                // animation.
                overridePendingTransition(0, 0);
            }
        });
    }
}
