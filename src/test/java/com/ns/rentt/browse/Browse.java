package com.ns.rentt.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.login.view.LoginActivity;

import org.robolectric.RuntimeEnvironment;

/** Steps the browse tests share: entering the main screen as a guest and reading its lists. */
final class Browse {

    private Browse() {
    }

    /** A first launch, then "browse as a guest" on the login screen: lands on the home feed. */
    static Device guestAtHome() {
        Device device = Session.registered();
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        device.click(R.id.visit_app_link);
        return device;
    }

    static int count(Activity screen, int recyclerId) {
        RecyclerView list = screen.findViewById(recyclerId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the toolbar action of the home screen that shows the word (Search, Filter), as a user does. */
    static void toolbarAction(Device device, String word) {
        device.tap(device.top().findViewById(R.id.toolbar), word);
    }

    /** The horizontal list of the home row with the given title. */
    static RecyclerView row(Activity screen, String title) {
        RecyclerView groups = screen.findViewById(R.id.recycler_all_category);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            if (title.contentEquals(((TextView) group.findViewById(R.id.tvCategory)).getText()))
                return group.findViewById(R.id.recyclerView);
        }
        return null;
    }

    /** Scrolls a horizontal row to its end and returns its last card (the load-more card). */
    static View lastCard(Device device, RecyclerView row) {
        int last = row.getAdapter().getItemCount() - 1;
        row.scrollToPosition(last);
        device.settle();
        return row.findViewHolderForAdapterPosition(last).itemView;
    }

    static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }
}
