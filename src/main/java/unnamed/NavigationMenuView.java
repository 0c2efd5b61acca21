package unnamed;

import android.content.Context;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

/**
 * The design library's BottomNavigationMenuView, with the names its presenter calls:
 * setMenu = initialize, expand = buildMenuView, collapse = updateMenuView. restoreSelected checks
 * the menu item of the saved id (the library's own tryRestoreSelectedItemId is package-private).
 */
public class NavigationMenuView extends BottomNavigationMenuView {
    private MenuBuilder menu;

    public NavigationMenuView(Context context) {
        super(context);
    }

    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
        initialize(menu);
    }

    public void expand() {
        buildMenuView();
    }

    public void collapse() {
        updateMenuView();
    }

    public void restoreSelected(int itemId) {
        MenuItem item = menu == null ? null : menu.findItem(itemId);
        if (item != null) {
            item.setChecked(true);
        }
    }
}
