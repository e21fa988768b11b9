// Stand-in for Play services' measurement EventParams (an event's parameters held in a Bundle);
// compile-only.
package android.app;

import android.os.Bundle;

import java.util.Iterator;

public final class EventParams implements Iterable<String> {
    private final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return new Bundle(bundle);
    }

    public Object get(String key) {
        return bundle.get(key);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public Long getLong(String key) {
        return Long.valueOf(bundle.getLong(key));
    }

    public Double getDouble(String key) {
        return Double.valueOf(bundle.getDouble(key));
    }

    public int size() {
        return bundle.size();
    }

    @Override
    public Iterator<String> iterator() {
        return bundle.keySet().iterator();
    }

    @Override
    public String toString() {
        return bundle.toString();
    }
}
