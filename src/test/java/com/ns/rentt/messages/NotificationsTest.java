/*
 * Robolectric tests of the notifications tab. The renter posts notices addressed to member 2
 * through the server. The owner then logs in. The tests read the tab's badge by walking the view
 * tree and read row titles from the list's laid-out children. They open one row and delete
 * another. noticeForOwner and badge are static and package-visible, and PushTest calls both. Every
 * step goes through Session, Device and Server, so each test needs its own login before it touches
 * the server or the screens.
 */
package com.ns.rentt.messages;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.ns.rentt.Device;
import com.ns.rentt.Server;
import com.ns.rentt.R;
import com.ns.rentt.Session;
import com.ns.rentt.features.login.view.LoginActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notifications tab (bottom item "enable"). Members: owner 2. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /** Another member's action leaves a notice for the owner (PublicMember/AddNotifications, as the logged-in member). */
    static void noticeForOwner(String title, String table, String value) {
        // Posts to member id 2 as whoever is logged in at that moment, so the caller must log the
        // sending member in first. The body is sent empty, and the test fails right here if the
        // server's Status is not true.
        assertTrue(Server.ofApp().call("PublicMember/AddNotifications", null, "IdMember", "2", "Body", "",
                "Title", title, "LinkTableName", table, "LinkValue", value).get("Status").getAsBoolean());
    }

    /**
     * Reads only the rows the RecyclerView has laid out as child views, in child order from the
     * top. A title further down an unscrolled list is therefore missing from the result.
     */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return out;
    }

    /** The number on the shown badge under the view, 0 if none. */
    static int badge(View view) {
        // Searches depth-first and returns the first non-zero number found. A hidden badge is
        // skipped, and a badge that shows 0 counts as no badge, so the search carries on into
        // later children.
        if (view instanceof QBadgeView && view.isShown()) return ((QBadgeView) view).getBadgeNumber();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int n = badge(((ViewGroup) view).getChildAt(i));
                if (n != 0) return n;
            }
        }
        return 0;
    }

    @Test
    public void ownerSeesNewNoticesOpensOneAndDeletesOne() throws Exception {
        Session.loggedIn("renter", "123456");
        noticeForOwner("Rana offers a tent", "Products", "7");
        noticeForOwner("Rana wants the camera", "Products", "4");
        noticeForOwner("Chat message from Rana", "chat", "x1");

        // Checked as at least 2 rather than an exact number, so the assertion does not hang on how
        // many other notices feed the badge.
        Device device = Session.loggedIn("owner", "123456");
        View notificationsItem = device.top().findViewById(R.id.enable);
        assertTrue(badge(notificationsItem) >= 2);
        device.click(R.id.enable);
        // Opening the tab is expected to clear the badge on the same item view.
        assertEquals(0, badge(notificationsItem));
        RecyclerView list = device.top().findViewById(R.id.rvList);
        // Newest first: the camera notice was posted after the tent notice and is expected on top.
        // Only the first two rows are compared, so older notices further down do not matter.
        assertEquals(List.of("Rana wants the camera", "Rana offers a tent"), titles(list).subList(0, 2));
        // A notice linked to the "chat" table is left out of this list.
        assertFalse(titles(list).contains("Chat message from Rana"));

        // The first row is the camera notice. Its LinkValue "4" should arrive as the int extra 4
        // in the product screen.
        list.getChildAt(0).findViewById(R.id.linear_layout).performClick();
        device.settle();
        assertEquals(ProductDetailsActivity.class, device.top().getClass());
        assertEquals(4, device.top().getIntent().getIntExtra(ShareUtils.productIdKey, -1));
        // Going back and settling returns to the list before the swipe below.
        device.top().onBackPressed();
        device.settle();

        // a swipe uncovers the row's Delete
        ((SwipeLayout) list.getChildAt(1).findViewById(R.id.swipeLayout)).open(false);
        // Row 1 is the tent notice, going by the order checked above. Its swipe layout is opened
        // without animation first so the Delete view can take the click.
        list.getChildAt(1).findViewById(R.id.frame_delete).performClick();
        device.settle();
        assertEquals("Notification deleted", ShadowToast.getTextOfLatestToast());
        // Switching to another tab and back, then looking up rvList again, checks the list as
        // shown after returning rather than through the old reference.
        device.click(R.id.show);
        device.click(R.id.enable);
        list = device.top().findViewById(R.id.rvList);
        assertEquals("Rana wants the camera", titles(list).get(0));
        assertFalse(titles(list).contains("Rana offers a tent"));
    }

    @Test
    public void guestSeesTheLoginPanel() {
        Device device = Session.registered();
        device.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The visit link enters the app without logging in, so the tab opens as a guest.
        device.click(R.id.visit_app_link);
        device.click(R.id.enable);
        assertTrue(device.top().findViewById(R.id.layout_not_login).isShown());
        assertFalse(device.top().findViewById(R.id.rvList).isShown());
    }
}
