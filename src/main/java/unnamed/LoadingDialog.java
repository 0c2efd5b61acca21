/*
 * Wraps a non-cancelable, transparent-themed AlertDialog that shows a loading layout for one
 * activity. show and dismiss do nothing once the activity is destroyed or the dialog's base
 * activity is finishing. show also sizes the window after displaying it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.WindowManager;

public class LoadingDialog {
    private AlertDialog dialog;
    private Activity activity;

    @SuppressLint("InflateParams")
    public LoadingDialog(Activity context) {
        this.activity = context;
        dialog = new AlertDialog.Builder(context, R.style.TransparentDialogTheme)
                .setCancelable(false)
                .setView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null))
                .create();
    }

    private void resizeWindow() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The size is a fraction of the display, so a 1080 by 1920 screen gives a window of 432 by
        // 672 pixels.
        int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.40);
        int height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * 0.35);
        layoutParams.width = width;
        layoutParams.height = height;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void show() {
        if (activity.isDestroyed())
        {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            // Also checks the activity underlying the dialog's own context, and returns without
            // showing if that activity is finishing.
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity && ((Activity) baseContext).isFinishing())
                return;
            dialog.show();
            // Sizing is applied after show, on the window the dialog is now displaying.
            resizeWindow();
        }
    }


    public void dismiss() {
        if (activity.isDestroyed())
        {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity && ((Activity) baseContext).isFinishing())
                return;
            dialog.dismiss();
        }
    }

    public void hide() {
        dismiss();
    }

    /**
     * Afterwards the back button can cancel the dialog, while touches outside it still cannot.
     */
    public void makeDismissable() {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }
}
