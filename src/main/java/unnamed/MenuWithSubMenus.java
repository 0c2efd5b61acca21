package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.SubMenu;

/**
 * Limited to the same library group. Submenus created here are ToggleContainer instances, so
 * callers may cast the returned SubMenu to that type.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MenuWithSubMenus extends BaseMenu {

    /**
     * Ctor.
     *
     * @param context the context
     */
    public MenuWithSubMenus(Context context) {
        super(context);
    }

    /**
     * Creates a new item in the menu and attaches a submenu to it.
     * <p>
     * This overridden method returns a {@link ToggleContainer}.
     */
    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        // The cast assumes addInternal returns a MenuItemImpl. The item is linked to its submenu
        // before the submenu is returned.
        final MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        final ToggleContainer subMenu = new ToggleContainer(this.getContext(), this, item);
        item.setSubMenu(subMenu);

        return subMenu;
    }


}
