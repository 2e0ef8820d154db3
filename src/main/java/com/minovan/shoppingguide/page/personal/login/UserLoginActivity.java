/*
 * Login screen. The submit button reads the name and password fields and posts them through
 * ApiManager.userLogin. On a code-0 answer, the returned data is saved as the token through
 * LoginUtil and the screen closes. The pending call is disposed in onDestroy.
 */
package com.minovan.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the sign-in service: what is typed goes to the server replacement's userLogin,
 * and the token it answers is kept by LoginUtil.
 */
public class UserLoginActivity extends Activity {

    /**
     * Null until the first submit; after that it holds the latest login call.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        findViewById(R.id.btn_login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The name is trimmed and must be non-empty. The password is sent exactly as typed, spaces
        // included, and may be empty.
        String name = ((EditText) findViewById(R.id.edt_login_name)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.edt_login_password)).getText().toString();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("password", password);
        request = ApiManager.INSTANCE.userLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Any non-zero code leaves the screen open with no message, and stream errors
                    // are only printed.
                    if (result.getCode() == 0) {
                        LoginUtil.setToken(this, result.getData());
                        finish();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed without ever submitting.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
