/*
 * A submenu that passes every item change up to its parent menu, so the parent also refreshes. The
 * parent has to be a BaseMenu, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;

/**
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ToggleContainer extends SubMenuBuilder {
    public ToggleContainer(Context context, MenuWithSubMenus menu,
                           MenuItemImpl menuItem) {
        super(context, menu, menuItem);
    }

    @Override
    public void onItemsChanged(boolean shifted) {
        // The submenu updates itself first, then the parent gets the same shifted flag.
        super.onItemsChanged(shifted);
        ((BaseMenu) getParentMenu()).onItemsChanged(
                shifted);
    }
}
