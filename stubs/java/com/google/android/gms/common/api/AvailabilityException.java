// Stand-in for Play services' com.google.android.gms.common.api.AvailabilityException: the failed
// availability check of several APIs, with each API's ConnectionResult (yx = the whole map,
// do__2 = getConnectionResult).
package com.google.android.gms.common.api;

import android.app.ApiKey;
import android.app.ArrayMap;
import android.app.ConnectionResult;
import android.app.GoogleApi;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityException extends Exception {
    private final ArrayMap<ApiKey<?>, ConnectionResult> results;

    public AvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> results) {
        this.results = results;
    }

    public ConnectionResult getConnectionResult(GoogleApi<?> api) {
        ApiKey<?> key = api.getApiKey();
        if (!results.containsKey(key)) {
            throw new IllegalArgumentException("The given API was not part of the availability request.");
        }
        return results.get(key);
    }

    public ConnectionResult do__2(GoogleApi<?> api) {
        return getConnectionResult(api);
    }

    public ArrayMap<ApiKey<?>, ConnectionResult> yx() {
        return results;
    }

    @Override
    public String getMessage() {
        List<String> parts = new ArrayList<>();
        boolean allFailed = true;
        for (ApiKey<?> key : results.keySet()) {
            ConnectionResult r = results.get(key);
            if (r.isSuccess()) {
                allFailed = false;
            }
            parts.add(key + ": " + r);
        }
        return (allFailed ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ")
                + String.join("; ", parts);
    }
}
