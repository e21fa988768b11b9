// Stand-in for Play services' measurement log-name formatter (zzed: event/param/user-property names for logs); compile-only, names are shown as given.
package android.app;

public class NameFormatter extends LifecycleComponent {
    NameFormatter(AppMeasurementCore owner) {
        super(owner);
    }

    public String formatEventName(String name) {
        return name;
    }

    public String formatUserPropertyName(String name) {
        return name;
    }

    public String toLogString(EventRecord event) {
        return event == null ? null : "origin=" + event.origin + ",name=" + event.name + ",params=" + event.params;
    }

    public String toLogString(EventParcel event) {
        return event == null ? null : "origin=" + event.origin + ",name=" + event.name + ",params=" + event.params;
    }
}
