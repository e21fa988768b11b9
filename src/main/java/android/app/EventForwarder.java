/*
 * Forwards each data layer push that carries an event key to TagManager.updateVersion, passing the
 * event's string form.
 */
package android.app;

import java.util.Map;

final class EventForwarder implements DataLayer.PushListener {
    private final TagManager listener;

    EventForwarder(TagManager listener) {
        this.listener = listener;
    }

    @Override
    public final void onPush(Map<String, Object> map) {
        Object eventObj = map.get("event");
        if (eventObj != null) {
            this.listener.updateVersion(eventObj.toString());
        }

    }

}
