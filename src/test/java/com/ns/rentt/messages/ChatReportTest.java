/*
 * Tests the chat screen's report dialog: the reasons it lists, the checks before sending, and the
 * outcome. The test starts from ChatTest's helper, opens the dialog through menu item 1 and taps
 * its controls by text.
 */
package com.ns.rentt.messages;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The renter reports the chat with the owner (menu "Report" of the chat screen). */
@RunWith(RobolectricTestRunner.class)
public class ChatReportTest {

    @Test
    public void reportNeedsAReasonAndACommentForTradingThenReachesTheServer() {
        Device device = ChatTest.renterInChatWithOwner();
        shadowOf(device.top()).clickMenuItem(1);
        device.settle();
        Dialog report = ShadowDialog.getLatestDialog();
        View window = report.getWindow().getDecorView();
        // Device.seen is called for each of the four reasons the dialog must list.
        for (String reason : new String[]{"Spam", "Abusive language", "Fraud", "Buying and selling"}) Device.seen(window, reason);

        device.tap(window, "Report");
        // A missing reason is shown in a second dialog, now the latest one, in its message view,
        // while the report dialog stays open.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("Please choose a reason for the report", message.getText().toString());

        // "Buying and selling" makes a comment required, so the error lands on the comment field.
        device.tap(window, "Buying and selling");
        EditText comment = report.findViewById(R.id.edtComent);
        device.tap(window, "Report");
        assertEquals("Please write a comment", String.valueOf(comment.getError()));

        comment.setText("He asks me to pay outside the app");
        device.tap(window, "Report");
        // With both a reason and a comment, the dialog closes and a toast confirms.
        assertFalse(report.isShowing());
        assertEquals("Thank you, your report was sent", ShadowToast.getTextOfLatestToast());
    }
}
