/*
 * Caps a menu at five items and marks each added item exclusive-checkable, so selecting one item
 * clears the others; adding a submenu always throws. Each add runs the base add and the flag
 * change between startUpdate and stopUpdate calls.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.MenuItem;
import android.view.SubMenu;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BottomNavMenu extends BaseMenu {

    public BottomNavMenu(Context context) {
        super(context);
    }

    @Override
    protected MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // The check runs before the add. With four items, size() + 1 is 5 and the add proceeds;
        // with five items it is 6 and the call throws.
        if (size() + 1 > 5) {
            throw new IllegalArgumentException("Maximum number of items supported by"
                    + " BottomNavigationView is 5"
                    + ". Limit can be checked with"
                    + " BottomNavigationView#getMaxItemCount()");
        } else {
            startUpdate();
            MenuItem result = super.addInternal(group, id, categoryOrder, title);
            // Items that are not MenuItemImpl are returned without the exclusive flag.
            if (result instanceof MenuItemImpl) {
                // This will be the only enabled checkable menu item (Selection is mutually
                // exclusive in bottom navigation).
                ((MenuItemImpl) result).setExclusiveCheckable(true);
            }
            stopUpdate();
            return result;
        }
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException(
                "BottomNavigationView does not support submenus");
    }
}
