package android.app;

import android.content.Context;
import android.view.SubMenu;

public class ContextMenuBuilder extends Controller2 {

  public ContextMenuBuilder(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence titleCondensed) {
    // The cast fails if addInternal returns anything other than a Listener2.
    Listener2 listener2 = (Listener2) addInternal(group, id, categoryOrder, titleCondensed);
    TrackingController trackingController = new TrackingController(getContext(), this, listener2);
    // The item is linked to its new submenu before the submenu is returned.
    listener2.setSubMenu(trackingController);

    return trackingController;
  }
}
