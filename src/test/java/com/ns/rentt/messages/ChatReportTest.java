package com.ns.rentt.messages;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ns.rentt.Device;
import com.ns.rentt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** H3: the renter reports the chat with the owner (menu "Report" of the chat screen). */
@RunWith(RobolectricTestRunner.class)
public class ChatReportTest {

    @Test
    public void reportNeedsAReasonAndACommentForTradingThenReachesTheServer() {
        Device device = ChatTest.renterInChatWithOwner();
        shadowOf(device.top()).clickMenuItem(1);
        device.settle();
        Dialog report = ShadowDialog.getLatestDialog();
        RadioGroup options = report.findViewById(R.id.rgOptions);
        List<String> reasons = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) reasons.add(((RadioButton) options.getChildAt(i)).getText().toString());
        assertEquals(List.of("Spam", "Abusive language", "Fraud", "Buying and selling"), reasons);

        report.findViewById(R.id.btn_report).performClick();
        device.settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("Please choose a reason for the report", message.getText().toString());

        ((RadioButton) options.getChildAt(3)).performClick();
        EditText comment = report.findViewById(R.id.edtComent);
        report.findViewById(R.id.btn_report).performClick();
        assertEquals("Please write a comment", String.valueOf(comment.getError()));

        comment.setText("He asks me to pay outside the app");
        report.findViewById(R.id.btn_report).performClick();
        device.settle();
        assertFalse(report.isShowing());
        assertEquals("Thank you, your report was sent", ShadowToast.getTextOfLatestToast());
    }
}
