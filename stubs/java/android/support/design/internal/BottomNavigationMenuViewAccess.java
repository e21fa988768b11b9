// Not a library class: a public door, in the design library's own package, to the package-private
// BottomNavigationMenuView.tryRestoreSelectedItemId (support design 28.0.0), which the copy of
// BottomNavigationPresenter in android.app calls.
package android.support.design.internal;

public final class BottomNavigationMenuViewAccess {
    private BottomNavigationMenuViewAccess() {
    }

    public static void tryRestoreSelectedItemId(BottomNavigationMenuView menuView, int itemId) {
        menuView.tryRestoreSelectedItemId(itemId);
    }
}
