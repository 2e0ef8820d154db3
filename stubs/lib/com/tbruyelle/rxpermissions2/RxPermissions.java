// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), not served by Maven Central: written
// here from its callers. request() answers, when subscribed, whether the platform has granted all
// the permissions; the ones not granted are asked for, so a later request can pass.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> denied = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
                if (!denied.isEmpty()) {
                    ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 0);
                }
                return denied.isEmpty();
            }
        });
    }
}
