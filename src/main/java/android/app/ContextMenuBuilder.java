/*
 * Menu builder whose submenus are TrackingController objects. addSubMenu adds the item through
 * addInternal, wraps it in a TrackingController tied to this menu, and attaches that controller as
 * the item's submenu.
 */
package android.app;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.SubMenu;

public class ContextMenuBuilder extends MenuBuilder {

  public ContextMenuBuilder(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence titleCondensed) {
    MenuItemImpl listener2 = (MenuItemImpl) addInternal(group, id, categoryOrder, titleCondensed);
    TrackingController trackingController = new TrackingController(getContext(), this, listener2);
    listener2.setSubMenu(trackingController);

    return trackingController;
  }
}
