/*
 * Single callback reporting a selected step fragment.
 */
package unnamed;

public interface StepSelectionListener {
    void onStepSelected(BaseStepFragment fragment);
}
