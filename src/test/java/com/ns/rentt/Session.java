package com.ns.rentt;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.splash.view.SplashActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import unnamed.PrefsHelper;

/**
 * Brings the app to a starting state the way a person does: a first launch registers the device
 * (splash), and a login goes through the login screen. Seed accounts of the replacement server:
 * owner/123456, renter/123456, admin/admin123.
 */
public final class Session {

    private Session() {
    }

    /** Forgets what a previous test left in the app's static caches. */
    public static void reset() {
        Device.boot();
        for (Field field : PrefsHelper.class.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().getName().endsWith("Gson")) {
                try {
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // the cart's Room database is a singleton bound to the previous test's application
        com.ns.rentt.data.database.AppDatabase.clearInstance();
        // ButterKnife ignores every @OnClick until a click's re-enable post runs on the looper; a test
        // that ends right after a click would leave all later clicks ignored
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A first launch: splash registers the device and opens the welcome tour. */
    public static Device registered() {
        reset();
        Device device = new Device();
        device.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return device;
    }

    /** A registered device whose user logged in on the login screen; returns on the next screen. */
    public static Device loggedIn(String user, String password) {
        Device device = registered();
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity login = device.top();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        device.click(R.id.button_sign_in);
        return device;
    }
}
