package com.minovan.shoppingguide.page.point;

import android.support.v7.app.AppCompatActivity;

/** TEMP stand-in until h3's SignInActivity is on main. */
public class SignInActivity extends AppCompatActivity {
}
