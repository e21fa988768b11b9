// Stand-in for Google Analytics' Tracker (com.google.android.gms:play-services-analytics). It
// builds the hits the app sends and keeps the last ones in memory; nothing goes to the network.
package com.google.android.gms.analytics;

import android.app.Callback;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final int MAX_HITS = 200;
    private final Callback serviceProvider;
    private final Map<String, String> params = new HashMap<>();
    private final Deque<Map<String, String>> hits = new ArrayDeque<>();
    private boolean autoActivityTracking;
    private boolean initialized;

    public Tracker(Callback serviceProvider, String trackingId, Object unused) {
        this.serviceProvider = serviceProvider;
        if (trackingId != null) params.put("&tid", trackingId);
    }

    public void initialize() {
        params.put("&cid", serviceProvider.getClientIdProvider().getClientId());
        initialized = true;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void set(String key, String value) {
        if (key == null) return;
        if (value == null) params.remove(key);
        else params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /** The hit is the tracker's own parameters overlaid with the given ones. */
    public void send(Map<String, String> hitParams) {
        if (!initialized) return;
        Map<String, String> hit = new HashMap<>(params);
        if (hitParams != null) hit.putAll(hitParams);
        hit.put("&ht", String.valueOf(serviceProvider.getClock().currentTimeMillis()));
        synchronized (hits) {
            if (hits.size() == MAX_HITS) hits.removeFirst();
            hits.addLast(hit);
        }
    }
}
