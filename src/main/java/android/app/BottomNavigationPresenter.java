/*
 * Connects a bottom navigation menu view to the menu presenter contract. The view must be set
 * before initForMenu binds it to the menu. After that, updateMenuView rebuilds or refreshes the
 * view unless updates are suspended. Submenus, action views and action items are not handled here.
 * The only saved state is the selected item id, which is written to a parcel and later restored
 * through the view accessor.
 */
package android.app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.internal.BottomNavigationMenuViewAccess;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.view.menu.MenuView;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.ViewGroup;

public class BottomNavigationPresenter implements MenuPresenter {
    private int id;
    private MenuBuilder menuBuilder;
    private BottomNavigationMenuView menuView;
    /**
     * While true, updateMenuView returns without touching the view; it starts false.
     */
    private boolean updateSuspended = false;

    public void setMenuView(BottomNavigationMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.menuBuilder = menu;
        // This dereferences menuView, so setMenuView must be called first or a
        // NullPointerException is thrown.
        this.menuView.initialize(this.menuBuilder);
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return this.menuView;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (!this.updateSuspended) {
            // A cleared menu gets its item views built anew; otherwise the existing views are
            // refreshed in place.
            if (cleared) {
                this.menuView.buildMenuView();
            } else {
                this.menuView.updateMenuView();
            }
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback cb) {
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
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
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState();
        // Only the selected item id is saved; the menu items themselves are not.
        savedState.selectedId = this.menuView.getSelectedItemId();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state of any other type is ignored and the current selection stays as it is.
        if (state instanceof SavedState) {
            BottomNavigationMenuViewAccess.tryRestoreSelectedItemId(this.menuView, ((SavedState) state).selectedId);
        }
    }

    public void setUpdateSuspended(boolean updateSuspended) {
        this.updateSuspended = updateSuspended;
    }

    /* Keeps the selected item id across state restore. */
    static class SavedState implements Parcelable {
        /**
         * Reads back the same single int that writeToParcel writes, so the two must stay in step.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int selectedId;

        SavedState() {
        }

        SavedState(Parcel parcel) {
            this.selectedId = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.selectedId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
