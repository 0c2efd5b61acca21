/*
 * Callbacks to report a status error, show a numbered step and dismiss.
 */
package unnamed;

public interface StatusView {
    void showStatusError(String statusError);

    void showStep(int step);

    void dismiss();
}
