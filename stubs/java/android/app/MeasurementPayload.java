// Stand-in for Google Analytics' internal hit payload (play-services-analytics-impl): typed parts
// of one hit, and the listeners a hit is handed to.
package android.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementPayload {
    private final PayloadHandler handler;
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private final List<UriPayloadListener> listeners;
    private String protocolVersion;
    private long timestamp;

    public MeasurementPayload(PayloadHandler handler) {
        this(handler, new ArrayList<UriPayloadListener>());
    }

    private MeasurementPayload(PayloadHandler handler, List<UriPayloadListener> listeners) {
        this.handler = handler;
        this.listeners = listeners;
    }

    /** A copy with the same listeners and a fresh set of parts. */
    public MeasurementPayload copy() {
        // Play services' copy also copies each part into the new payload, while here the copy
        // starts with no parts.
        MeasurementPayload copy = new MeasurementPayload(handler, new ArrayList<>(listeners));
        copy.protocolVersion = protocolVersion;
        copy.timestamp = timestamp;
        return copy;
    }

    public PayloadHandler getHandler() {
        return handler;
    }

    public List<UriPayloadListener> getListeners() {
        return listeners;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public <T> T getOrCreate(Class<T> type) {
        Object part = parts.get(type);
        if (part == null) {
            try {
                part = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + type.getName(), e);
            }
            parts.put(type, part);
        }
        return type.cast(part);
    }
}
