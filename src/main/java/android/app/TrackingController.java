package android.app;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;

public class TrackingController extends SubMenuBuilder {
    public TrackingController(Context context, ContextMenuBuilder menu, MenuItemImpl listener) {
        super(context, menu, listener);
    }

    @Override
    public void onItemsChanged(boolean shouldTrack) {
        // The base class is updated before the delegate. The cast throws ClassCastException if the
        // delegate is not a MenuBuilder.
        super.onItemsChanged(shouldTrack);
        ((MenuBuilder) getParentMenu()).onItemsChanged(shouldTrack);
    }
}
