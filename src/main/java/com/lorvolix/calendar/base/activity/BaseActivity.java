/*
 * Base for activities that build their screen in a fixed order: onCreate sets the layout whose id
 * the subclass returns from getLayoutId, then calls initView, then initData, so data setup can use
 * views that initView has already found. A static block also reads a system property once, when
 * the class loads.
 */
package com.lorvolix.calendar.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity {

    static {
        try {
            // Reads the MIUI version name; the comparison result is not used
            Class<?> ownerClass = Class.forName("android.os.SystemProperties");
            // android.os.SystemProperties is not part of the public SDK, so its get method is
            // reached by reflection; any exception, including a missing class or method, is caught
            // and printed.
            Method method = ownerClass.getDeclaredMethod("get", String.class);
            String v6 = (String) method.invoke(ownerClass, "ro.miui.ui.version.name");
            v6.compareTo("V6");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }
}
