package android.app;

import android.content.Context;

public class TrackingController extends BaseController {
    public TrackingController(Context context, ContextMenuBuilder menu, Listener2 listener) {
        super(context, menu, listener);
    }

    @Override
    public void setTracking(boolean shouldTrack) {
        // The base class is updated before the delegate. The cast throws ClassCastException if the
        // delegate is not a Controller2.
        super.setTracking(shouldTrack);
        ((Controller2) getDelegate()).setTracking(shouldTrack);
    }
}
