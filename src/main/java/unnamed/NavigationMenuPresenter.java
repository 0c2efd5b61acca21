/*
 * Connects a MenuBuilder to a NavigationMenuView through the support library's MenuPresenter
 * contract, handing the menu to the view and keeping the selected item across state saves.
 * setMenuView must run before initForMenu, updateMenuView or either state method, since each of
 * them calls into menuView. Most contract methods are no-ops that return false, so this presenter
 * handles no submenus, action items or action views. The selected item id travels as a one-int
 * Parcelable, SavedState.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.view.menu.MenuView;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.ViewGroup;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NavigationMenuPresenter implements MenuPresenter {
    private int id;
    private NavigationMenuView menuView;
    /**
     * While true, updateMenuView does nothing, so a caller can change the menu in several steps
     * without the view expanding or collapsing each time.
     */
    private boolean updateSuspended = false;
    private MenuBuilder menu;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.menu = menu;
        this.menuView.setMenu(menu);
    }

    @Override
    public void setCallback(Callback cb) {
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (!this.updateSuspended) {
            if (cleared) {
                this.menuView.expand();
            } else {
                this.menuView.collapse();
            }

        }
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return menuView;
    }

    public void setMenuView(NavigationMenuView menuView) {
        this.menuView = menuView;
    }

    public void setUpdateSuspended(boolean updateSuspended) {
        this.updateSuspended = updateSuspended;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable type is ignored, so a state written by a different presenter leaves
        // the selection as it is.
        if (state instanceof NavigationMenuPresenter.SavedState) {
            this.menuView.restoreSelected(((NavigationMenuPresenter.SavedState) state).selectedId);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        NavigationMenuPresenter.SavedState savedState = new NavigationMenuPresenter.SavedState();
        savedState.selectedId = this.menuView.getSelectedItemId();
        return savedState;
    }

    static class SavedState implements Parcelable {
        int selectedId;

        SavedState() {
        }

        /**
         * Reads the single int written by writeToParcel; any added field must be written and read
         * in the same order in both places.
         */
        SavedState(Parcel in) {
            this.selectedId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(this.selectedId);
        }

        /**
         * Lets the framework rebuild SavedState from a Parcel and create arrays of it.
         */
        public static final Creator<NavigationMenuPresenter.SavedState> CREATOR = new Creator<NavigationMenuPresenter.SavedState>() {
            @Override
            public NavigationMenuPresenter.SavedState createFromParcel(Parcel in) {
                return new NavigationMenuPresenter.SavedState(in);
            }

            @Override
            public NavigationMenuPresenter.SavedState[] newArray(int size) {
                return new NavigationMenuPresenter.SavedState[size];
            }
        };
    }
}
