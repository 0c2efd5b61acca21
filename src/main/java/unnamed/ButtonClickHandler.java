/*
 * Maps a clicked view id to the matching show, hide, enable or disable call on the given
 * ChatCallback, and ignores any other id.
 */
package unnamed;

public class ButtonClickHandler {
    private ChatCallback presenter;

    public ButtonClickHandler(ChatCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * function is compared with R.id constants, so callers pass the id of the clicked view.
     */
    public void onButtonClick(int function) {
        switch (function) {
            case R.id.show:
                presenter.onShow();
                break;
            case R.id.hide:
                presenter.onHide();
                break;
            case R.id.enable:
                presenter.onEnable();
                break;
            case R.id.disable:
                presenter.onDisable();
                break;
            default:
                break;
        }
    }
}
