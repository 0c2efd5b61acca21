package unnamed;

/**
 * Receives the show/hide/enable/disable commands dispatched by ButtonClickHandler.
 */
public interface ChatCallback {
    void onShow();

    void onHide();

    void onEnable();

    void onDisable();
}
