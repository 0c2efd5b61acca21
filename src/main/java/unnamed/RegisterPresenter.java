/*
 * Checks the registration form fields in a fixed order and reports only the first failure to a
 * RegisterView. When all checks pass it shows loading and sends the email and password to the
 * store from ServiceLocator through changePassword. A successful result saves the user and auth
 * data to PrefsHelper, shows the server message as a toast and finishes the activity. A failure
 * hides loading and shows the error; view calls are skipped when the view is null.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.ns.rentt.R;

public class RegisterPresenter {

    private RegisterView view;
    private BaseActivity activity;

    public RegisterPresenter(BaseActivity activity, RegisterView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Checks run in this order: email empty, password empty, password rejected by AppUtils, repeat
     * empty, then AppUtils.isEqual. Each failure returns at once, so e.g. an empty email with an
     * empty password reports only the first field.
     */
    public void register(String email, String password, String rePassword) {
        if (TextUtils.isEmpty(email)) {
            if (view != null) {
                String fieldName = activity.getString(R.string.password);
                String message = activity.getString(R.string.info_field_empty, fieldName);
                view.showFirstFieldError(message);
            }

            return;
        }

        if (TextUtils.isEmpty(password)) {
            if (view != null) {
                String fieldPassword = activity.getString(R.string.password);
                String message = activity.getString(R.string.info_field_empty, fieldPassword);
                view.showSecondFieldError(message);
            }

            return;
        }

        if (!AppUtils.isValidPassword(password)) {
            if (view != null) view.showInvalidEmail();
            return;
        }

        if (TextUtils.isEmpty(rePassword)) {
            if (view != null) {
                String fieldPassword = activity.getString(R.string.re_password);
                String message = activity.getString(R.string.info_field_empty, fieldPassword);
                view.showThirdFieldError(message);
            }

            return;
        }

        if (!AppUtils.isEqual(password, rePassword)) {
            if (view != null) view.showPasswordMismatch();
            return;
        }

        // Loading shows only after every local check passes, and each callback path below hides
        // it.
        if (view != null) view.showLoading();

        ServiceLocator.getInstance().getStore().changePassword(email, password, new MessageCallback<UserAccount>() {
            @Override
            public void onError(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showRequestError(message);
                }
            }

            @Override
            public void onResult(String message, UserAccount userAccount) {
                User user = new User(userAccount);
                PrefsHelper.saveUser(user);

                AuthData authData = new AuthData(String.valueOf(userAccount.getAuthIdApp()), userAccount.getAuthTokenApp());
                PrefsHelper.saveAppData(authData);

                if (view != null) view.hideLoading();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                activity.finish();
            }
        });
    }

}
