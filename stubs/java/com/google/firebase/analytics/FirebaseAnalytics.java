// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). It sends nothing: it
// keeps the user id, user properties and current screen, and the events of this process in memory.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final int MAX_EVENTS = 500;
    private static FirebaseAnalytics instance;

    private String userId;
    private String currentScreen;
    private final Map<String, String> userProperties = new HashMap<>();
    private final List<Bundle> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) throw new IllegalArgumentException("Context must not be null");
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // The stub ignores the activity and the class override; the library also records the
        // screen class, which defaults to the activity's class name.
        currentScreen = screenName;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("_event", name);
        if (currentScreen != null) event.putString("_screen", currentScreen);
        if (userId != null) event.putString("_uid", userId);
        if (events.size() == MAX_EVENTS) events.remove(0);
        events.add(event);
    }
}
