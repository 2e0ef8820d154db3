/*
 * Shows the user's points and a sign-in button. On creation it asks the server for the sign state,
 * and a tap asks it to sign in. Both calls answer with a SignStateBean and go through show, which
 * writes the points and sets the button. Every subscription is collected in one
 * CompositeDisposable and cleared in onDestroy.
 */
package com.minovan.shoppingguide.page.point;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app289206.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiManager;
import com.minovan.shoppingguide.model.SignStateBean;
import com.minovan.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** Daily sign-in: the user's points, and the button that signs in once a day for more. */
public class SignInActivity extends Activity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView points;
    private Button sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        points = (TextView) findViewById(R.id.tv_sign_in_points);
        sign = (Button) findViewById(R.id.btn_sign_in);
        // The sign-in answer is drawn by the same show method as the initial state, so the points
        // update right after a tap.
        sign.setOnClickListener(v -> show(ApiManager.INSTANCE.userSignIn(params())));
        show(ApiManager.INSTANCE.userSignState(params()));
    }

    /**
     * Builds a new map on each call and reads the token fresh each time.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        return params;
    }

    private void show(Observable<BaseResult<SignStateBean>> call) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Non-zero codes and stream errors leave the points and the button unchanged.
                    if (result.getCode() == 0) {
                        points.setText(String.valueOf(result.getData().getPoints()));
                        // The button is enabled only while the answer says not signed, so it is
                        // off after a successful sign-in.
                        sign.setEnabled(!result.getData().isSigned());
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
