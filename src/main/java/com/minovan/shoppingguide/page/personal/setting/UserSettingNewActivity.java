/*
 * Settings page with a back button and a logout button that clears the stored token and closes the
 * page.
 */
package com.minovan.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app289206.R;
import com.minovan.shoppingguide.util.common.LoginUtil;

/**
 * 设置: 退出登录
 */
public class UserSettingNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting_new);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View logout = findViewById(R.id.btn_user_setting_logout);
        // Visibility is decided once, at creation, from LoginUtil's login state; it is not updated
        // while the page stays open.
        logout.setVisibility(LoginUtil.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes an empty token through LoginUtil, then closes the page.
                LoginUtil.setToken(UserSettingNewActivity.this, "");
                finish();
            }
        });
    }
}
