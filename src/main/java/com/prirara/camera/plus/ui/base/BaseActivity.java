/*
 * Gives every screen one creation sequence, so a subclass fills in the three hooks instead of
 * overriding onCreate, plus shortcuts that start another screen with or without closing this one.
 */
package com.prirara.camera.plus.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: on creation it sets the layout of getLayoutId(), then runs
 * initView() and initData(), in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView, so findViewById there finds the layout's views.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void launchActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void launchActivityAndFinish(Class<?> activityClass) {
        // Finishing after starting removes this screen from the back stack, so Back from the next
        // screen does not return here.
        launchActivity(activityClass);
        finish();
    }
}
