package android.app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.internal.BottomNavigationMenuView;

/**
 * setMenuView must be called before any other method here. Every other method that touches the
 * view dereferences it and would throw without it.
 */
public class BottomNavigationPresenter implements PresenterContract2 {
    private int id;
    private Controller2 menuBuilder;
    private BottomNavigationMenuView menuView;
    private boolean updateSuspended = false;

    public void setMenuView(BottomNavigationMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void initForMenu(Context context, Controller2 menu) {
        this.menuBuilder = menu;
        this.menuView.do__2(this.menuBuilder);
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // While suspended, updates are dropped rather than queued. A caller resuming updates must
        // request a fresh update itself.
        if (!this.updateSuspended) {
            if (cleared) {
                this.menuView.bN();
            } else {
                this.menuView.bO();
            }
        }
    }

    @Override
    public void setCallback(PresenterContract2.Callback cb) {
    }

    @Override
    public boolean onSubMenuSelected(BaseController subMenu) {
        return false;
    }

    @Override
    public boolean onItemSelected(Controller2 menu, Listener2 item) {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(Controller2 menu, Listener2 item) {
        return false;
    }

    @Override
    public boolean expandMenu() {
        return false;
    }

    @Override
    public void onCloseMenu(Controller2 menu, boolean allMenusAreClosing) {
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
        // Only the selected item id is saved; nothing else about the menu survives a state
        // restore.
        savedState.selectedId = this.menuView.getSelectedItemId();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State of any other Parcelable type is ignored and leaves the current selection
        // unchanged.
        if (state instanceof SavedState) {
            this.menuView.throws_(((SavedState) state).selectedId);
        }
    }

    public void setUpdateSuspended(boolean updateSuspended) {
        this.updateSuspended = updateSuspended;
    }

    /* Keeps the selected item id across state restore. */
    static class SavedState implements Parcelable {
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
            // Must read in the same order writeToParcel writes: a single int.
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
