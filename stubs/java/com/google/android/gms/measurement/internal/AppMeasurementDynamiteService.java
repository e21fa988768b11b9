// Stand-in for Firebase's com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
// (the measurement SDK's service entry point over its AppMeasurementCore); compile-only.
package com.google.android.gms.measurement.internal;

import android.app.AppMeasurementCore;

public class AppMeasurementDynamiteService {
    public AppMeasurementCore runtime;
}
