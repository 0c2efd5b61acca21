package com.ns.rentt.orders;

import android.content.Intent;
import com.ns.rentt.Device;
import com.ns.rentt.Session;
import com.ns.rentt.features.login.view.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Test
    public void debug() {
        Device device = Session.registered();
        System.out.println("DBG after splash " + device.top() + " " + Device.visibleText(device.top()));
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        System.out.println("DBG after login " + device.top() + " " + Device.visibleText(device.top()));
        android.app.Activity a = device.top();
        System.out.println("DBG id " + com.ns.rentt.R.id.edit_user_name + " " + a.findViewById(com.ns.rentt.R.id.edit_user_name));
        dump(a.getWindow().getDecorView(), "");
    }
    static void dump(android.view.View v, String ind) {
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " " + v.getId());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
