// Stand-in for com.facebook.FacebookCallback under its obfuscated name (SignInPresenter):
// a(result) = onSuccess, a() = onCancel, a(ahw) = onError.
package unnamed;

public abstract class ahu<RESULT> implements FacebookCallback<RESULT> {

    public abstract void a(RESULT result);

    public abstract void a();

    public abstract void a(ahw error);

    @Override
    public void onSuccess(RESULT result) {
        a(result);
    }

    @Override
    public void onCancel() {
        a();
    }

    @Override
    public void onError(FacebookException error) {
        a(error instanceof ahw ? (ahw) error : new ahw(error.getMessage()));
    }
}
