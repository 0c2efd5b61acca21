package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;

/**
 * appcompat's MenuBuilder. startUpdate() suspends the menu's item-change notifications
 * (stopDispatchingItemsChanged) and stopUpdate() resumes them (startDispatchingItemsChanged).
 */
public class BaseMenu extends MenuBuilder {
    public BaseMenu(Context context) {
        super(context);
    }

    public void startUpdate() {
        stopDispatchingItemsChanged();
    }

    public void stopUpdate() {
        startDispatchingItemsChanged();
    }
}
