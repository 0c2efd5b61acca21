/*
 * Static helpers that build and show AlertDialogs. One is a confirm dialog whose negative button
 * only dismisses. The other is a titled message dialog inflated from a layout, which back presses
 * and outside taps cannot cancel. showDialog simply forwards to the message dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DialogHelper {
    /**
     * title, message, positive and negative are string resource ids. The caller's listener runs
     * only for the positive button.
     */
    public static void showConfirmDialog(Context context, int title, int message,
                                         int positive, int negative,
                                         DialogInterface.OnClickListener listener) {

        new AlertDialog.Builder(context)
                .setPositiveButton(positive,listener)
                .setNegativeButton(negative, (dialog, which) -> dialog.dismiss())
                .setTitle(title)
                .setMessage(message).create().show();
    }

    public static void showMessageDialog(Context context, int title, String message, int positive, DialogInterface.OnClickListener listener) {
        // The view is inflated with no parent because setView attaches it to the dialog later.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_with_title, null);
         ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        ((TextView) view.findViewById(R.id.message)).setText(message);


        // The ContextThemeWrapper applies the app's no-action-bar theme to the dialog, whatever
        // theme the caller's context has.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.BaseAppTheme_NoActionBar))
                .setView(view)
                .setPositiveButton(positive,listener)
                .create();
        dialog.show();
        // setCancelable still takes effect after show, so the dialog can only close through its
        // button.
        dialog.setCancelable(false);

        // getButton returns the button only after the dialog has been shown, so this lookup has to
        // stay after show().
        Button btnOk=  dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnOk.setTextSize(18);

    }

    /**
     * The same titled message dialog as showMessageDialog, under the name some callers use.
     */
    public static void showDialog(Context context, int title, String message, int positive, DialogInterface.OnClickListener listener) {
        showMessageDialog(context, title, message, positive, listener);
    }
}
