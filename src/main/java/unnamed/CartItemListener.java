/*
 * Callback contract for reporting a cart item change, with its fragment, change type and position,
 * or an error reason.
 */
package unnamed;

public interface CartItemListener {
    void onItemChanged(BaseStepFragment baseStepFragment, int type, int position);

    void onError(String reason);
}
