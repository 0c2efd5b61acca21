/*
 * Callbacks receiving a text and a step fragment with animation resources.
 */
package unnamed;

public interface StepNavigationListener {
    void onError(String text);

    void onStepChanged(BaseStepFragment fragment, int enterAnim, int exitAnim);

}
