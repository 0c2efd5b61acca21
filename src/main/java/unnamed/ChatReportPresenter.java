/*
 * Lets a user report a chat through a dialog of report types. It also hands text, typed and full
 * reports and message forwarding to a ChatReportInteractor, whose results come back through the
 * listener methods here. start stores the activity, chat id and member id that the dialog and
 * sendReport read later, so it must run before any report. Report types are fetched once into
 * categories and reused on later calls. Each request shows loading on the view and hides it in
 * both callbacks, which check view before touching it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class ChatReportPresenter implements ChatReportContract.ReportErrorListener, ChatReportContract.ReportResultListener {
    /**
     * Report types from the last successful load; start reuses them while the list is non-empty,
     * and radio button ids index into this list.
     */
    private ArrayList<Category3> categories = new ArrayList<>();
    /**
     * The type picked in the dialog; null means nothing is picked yet, which blocks sending.
     */
    private Category3 selectedCategory = null;
    /**
     * The dialog now on screen; showReportDialog replaces it on each call and sendReport dismisses
     * it on success.
     */
    private Dialog dialog;
    private ChatReportContract.ReportView view;
    /**
     * Interactor for text, typed, full and forward reports; this object is passed for both
     * constructor arguments because it implements both listener interfaces.
     */
    private ChatReportInteractor presenter;

    /**
     * Set by start, and needed by the dialog, the string lookups and the session error dialogs.
     */
    Activity activity;
    String chatId;
    String memberId;

    public ChatReportPresenter(ChatReportContract.ReportView view) {
        this.view = view;

        presenter = new ChatReportInteractor(this, this);
    }

    /**
     * Metodo independiente para reportar un chat
     * @param categoryId parametro que indica el id del tipo de reporte
     * @param comment parametro con el comentario del reporte
     * */
    private void sendReport(int categoryId, String comment) {
        if (view != null) {
            view.showLoading();
        }

        // Request body: the type id, the chat and member from start, and the note, which is empty
        // for types whose comment box stays hidden.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("IdTypeReport", String.valueOf(categoryId));
        params.put("IdMessage", "1");
        params.put("IdChat", chatId);
        params.put("IdMember", memberId);
        params.put("Note", comment);

        ServiceLocator.getInstance().getStore().postParams(params, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // The dialog closes only on success; on failure it stays open, so the chosen type
                // and the comment remain for another try.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (view != null) {
                    view.hideLoading();
                    view.showToast(message);
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (view != null) {
                    view.hideLoading();

                    // -15 and -20 end the session and send the user back to the start
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.error_dialog_title, message, R.string.dialog_ok, (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.error_dialog_title, message, R.string.dialog_ok, (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        view.showDialogMessage(message);
                    }
                }
            }
        });
    }

    private void showReportDialog() {
        // Cleared so that a choice from an earlier dialog cannot be sent without a new selection.
        selectedCategory = null;

        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_report, null);
        // A new dialog is built on every call, and the field is overwritten so that sendReport
        // dismisses this one.
        dialog = new Dialog(activity, R.style.ConsolasDialogTheme_alert);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);

        final RadioGroup options = (RadioGroup) dialog.findViewById(R.id.rgOptions);
        final EditText edtComent = (EditText) dialog.findViewById(R.id.edtComent);

        TextView title = dialog.findViewById(R.id.txtTitle);
        title.setText(activity.getString(R.string.title_report));

        final Button btn_report = (Button) dialog.findViewById(R.id.btn_report);
        final ImageButton btn_close = (ImageButton) dialog.findViewById(R.id.btn_close);

        // Each radio button's id is the index of its report type
        for (int index = 0; index < categories.size(); index++) {
            RadioButton rb = (RadioButton) activity.getLayoutInflater().inflate(R.layout.custom_radio_button, null);
            rb.setText(categories.get(index).getName());
            // Example: with three types the buttons get ids 0, 1 and 2, and checking the third
            // maps back to categories.get(2).
            rb.setId(index);

            options.addView(rb);
        }

        options.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked id is the list index set in the loop above.
            int index = group.getCheckedRadioButtonId();
            AppUtils.hideKeyboard(activity);

            if (!categories.isEmpty()) {
                selectedCategory = categories.get(index);

                // Only the type whose name matches R.string.compraventa, ignoring case, needs a
                // comment; switching to another type clears and hides the box, so no stale text is
                // sent.
                if (selectedCategory.getName().equalsIgnoreCase(activity.getString(R.string.compraventa))) {
                    edtComent.setVisibility(View.VISIBLE);
                } else {
                    edtComent.setText("");
                    edtComent.setVisibility(View.GONE);
                }
            }
        });

        btn_close.setOnClickListener(v -> dialog.dismiss());

        btn_report.setOnClickListener(v -> {
            // Clears an earlier missing-comment error before checking again.
            edtComent.setError(null);

            if (selectedCategory == null) {
                view.showDialogMessage(activity.getString(R.string.report_option_missing));
            } else {
                String comment = edtComent.getText().toString().trim();

                // For that type the trimmed comment must be non-empty; a comment of only spaces
                // counts as empty and keeps the dialog open with an error.
                if (selectedCategory.getName().equalsIgnoreCase(activity.getString(R.string.compraventa)) && TextUtils.isEmpty(comment)) {
                    edtComent.setError(activity.getString(R.string.error_no_comment));
                    return;
                }

                // The network is checked before each send; without it the dialog stays open and a
                // message is shown.
                if (AppUtils.isNetworkAvailable()) {
                    sendReport(selectedCategory.getId(), comment);
                } else {
                    view.showDialogMessage(activity.getString(R.string.error_network_connection));
                }
            }
        });

        // This call overrides the true set above, so touching outside no longer closes the dialog.
        dialog.setCanceledOnTouchOutside(false);

        // The dialog width is 85% of the display width, cut to an int; a display 1080 pixels wide
        // gives 918.
        final int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        int height = (int) activity.getWindowManager().getDefaultDisplay().getHeight();

        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        // Keeps the keyboard hidden when the dialog opens, even though the dialog holds a text
        // field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void loadReportTypes() {
        if (view != null) {
            view.showLoading();
        }

        // Fetches the report types; on success the list is replaced rather than appended to, and
        // the dialog opens only if a view is still attached.
        ServiceLocator.getInstance().getStore().getBanners(new DataCallback<ArrayList<Category3>>() {
            @Override
            public void onSuccess(ArrayList<Category3> response) {
                categories.clear();
                categories.addAll(response);

                if (view != null) {
                    view.hideLoading();
                    showReportDialog();
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                if (view != null) {
                    view.hideLoading();

                    // -15 and -20 end the session and send the user back to the start
                    if (errorCode == -15) {
                        DialogHelper.showMessageDialog(activity, R.string.error_dialog_title, message, R.string.dialog_ok, (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToSplash(activity);
                        });
                    } else if (errorCode == -20) {
                        DialogHelper.showMessageDialog(activity, R.string.error_dialog_title, message, R.string.dialog_ok, (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.logout(activity);
                            AppUtils.goToLogin(activity);
                        });
                    } else {
                        view.showDialogMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Forwards detach to the interactor; this object's own view reference is not cleared here.
     */
    public void detach() {
        presenter.detach();
    }

    /**
     * Metodo usado para iniciar la lógica del report dialog y/o el servicio de report
     *
     * @param activity activity que muestra el dialog
     * @param chatId Id del chat sobre el que se hará el reporte
     * @param memberId id del miembro que se reporta
     * */
    public void start(Activity activity, String chatId, String memberId) {
        this.activity = activity;
        this.chatId = chatId;
        this.memberId = memberId;

        // Types loaded earlier are reused without a request; otherwise they are fetched, and only
        // when the network is available.
        if (categories != null && categories.size() > 0) {
            showReportDialog();
        } else {
            if (AppUtils.isNetworkAvailable()) {
                loadReportTypes();
            } else {
                view.showDialogMessage(activity.getString(R.string.error_network_connection));
            }
        }
    }

    public void forwardMessage(Context context, ChatMessage message, String from, String to) {
        presenter.forwardMessage(context, message, from, to);
    }

    /**
     * The listener methods below pass each interactor result to the matching view method, in chat
     * message or plain text form.
     */
    @Override
    public void showMessage(ChatMessage message) {
        view.showChat(message);
    }

    @Override
    public void showError(ChatMessage message, int errorCode) {
        view.showChatError(message, errorCode);
    }

    @Override
    public void showError(String message, int errorCode) {
        view.showTextError(message, errorCode);
    }

    @Override
    public void showMessage(String message) {
        view.showText(message);
    }

    public void reportText(String message, String chatId) {
        presenter.reportText(message, chatId);
    }

    public void reportWithType(String chatId, String sender, int type, int value) {
        presenter.reportWithType(chatId, sender, type, value);
    }

    public void reportFull(String chatId, String sender, String message, String date, String from, String to, String deviceType) {
        presenter.reportFull(chatId, sender, message, date, from, to, deviceType);
    }

    @Override
    public void showWarning(ChatMessage message, int errorCode) {
        view.showChatWarning(message, errorCode);
    }

    @Override
    public void showWarning(String message) {
        view.showTextWarning(message);
    }
}
