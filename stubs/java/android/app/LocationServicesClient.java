// Stand-in for Play services' location client (com.google.android.gms.internal.location.zzaz), which
// the decompiled internals in android.app call LocationServicesClient. Play services is a host
// program that is not on this device, so this client answers from Android's own LocationManager: it
// counts as connected once asked to connect, and checks location settings against the providers the
// LocationManager reports.
package android.app;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationServicesClient extends GmsClient<LocationManagerService> {
    private final Context context;
    private volatile boolean connected;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private final Map<android.app.ListenerHolder.Key<LocationCallback>, android.location.LocationListener> updates = new HashMap<>();

    public LocationServicesClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener listener, String tag, ClientSettings settings) {
        super(context, looper, 23, settings, callbacks, listener);
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    protected LocationManagerService createServiceInterface(IBinder binder) {
        return new LocationManagerServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    protected String getServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    /**
     * Binds no service and always reports SUCCESS. The library's client binds to Play services and
     * reports the result only once the service answers.
     */
    @Override
    public void connectWithListener(final ServiceClient.ConnectionProgressListener listener) {
        connected = true;
        // Reported on the client's own looper, as a bound service's answer would be.
        mHandler.post(() -> listener.onConnectionResult(ConnectionResult.SUCCESS));
    }

    /** No Play-services broker to ask for the service: the bound client is ready, said on its looper. */
    @Override
    public void getRemoteService(IAccountAccessor accessor, java.util.Set<com.google.android.gms.common.api.Scope> scopes) {
        mHandler.post(() -> callbacks.onConnected(null));
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * Never reports connecting, since a connect here finishes without waiting for any service.
     */
    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    /**
     * Returns false, whereas a Play services GmsClient by default returns true and needs Play
     * services on the device.
     */
    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    /**
     * Answers the settings check from the providers LocationManager has: satisfied when GPS or the
     * network provider is enabled, otherwise RESOLUTION_REQUIRED with the system location settings as
     * the resolution.
     */
    public void checkLocationSettings(LocationSettingsRequest request, BasePendingResult<LocationSettingsResult> result,
            String tag) {
        // The request and tag arguments are ignored, so the answer depends only on the device's
        // providers. The library instead checks the settings against what the request asks for.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsPresent = lm != null && lm.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = lm != null && lm.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsUsable = gpsPresent && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkUsable = networkPresent && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gpsUsable, networkUsable, gpsPresent,
                networkPresent, false, false);
        Status status;
        if (gpsUsable || networkUsable) {
            status = Status.RESULT_SUCCESS;
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            status = new Status(6, "Location settings are not satisfied",
                    PendingIntent.getActivity(context, 0, intent, 0));
        }
        result.setResult(new LocationSettingsResult(status, states));
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> enabledProviders(int priority) {
        List<String> providers = new ArrayList<>();
        LocationManager lm = locationManager();
        if (lm == null) {
            return providers;
        }
        String[] order = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String p : order) {
            if (lm.getAllProviders().contains(p) && lm.isProviderEnabled(p)) {
                providers.add(p);
            }
        }
        return providers;
    }

    /** Available while GPS or the network provider is enabled (status 0), else 1000. */
    public LocationAvailability getLocationAvailability() {
        boolean available = !enabledProviders(LocationRequest.PRIORITY_HIGH_ACCURACY).isEmpty();
        return new LocationAvailability(available ? 0 : 1000, available ? 0 : 1000, available ? 0 : 1000,
                android.os.SystemClock.elapsedRealtimeNanos(), null);
    }

    /**
     * Sends the newest known fix at once, then every fix the best enabled provider reports, to the
     * holder's LocationCallback; tells the callback the outcome.
     */
    public void requestLocationUpdates(LocationRequestInternal request, final android.app.ListenerHolder<LocationCallback> holder,
            FusedLocationProviderCallback callback) {
        LocationRequest locationRequest = request.getRequest();
        List<String> providers = enabledProviders(locationRequest.getPriority());
        if (providers.isEmpty()) {
            callback.onFusedLocationProviderResult(new FusedLocationProviderResult(new Status(8, "No location provider is enabled")));
            return;
        }
        LocationManager lm = locationManager();
        android.location.LocationListener listener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                deliver(holder, location);
            }
        };
        try {
            Location last = null;
            for (String p : providers) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            // Only the first provider in priority order is registered, and only the interval and
            // smallest displacement come from the request. Unlike the fused provider, this stub
            // does not apply the request's fastest interval, update count or expiration time.
            lm.requestLocationUpdates(providers.get(0), locationRequest.getInterval(),
                    locationRequest.getSmallestDisplacement(), listener, Looper.getMainLooper());
            synchronized (updates) {
                updates.put(holder.getKey(), listener);
            }
            if (last != null) {
                deliver(holder, last);
            }
            callback.onFusedLocationProviderResult(new FusedLocationProviderResult(Status.RESULT_SUCCESS));
        } catch (SecurityException e) {
            callback.onFusedLocationProviderResult(new FusedLocationProviderResult(new Status(8, e.getMessage())));
        }
    }

    private static void deliver(android.app.ListenerHolder<LocationCallback> holder, final Location location) {
        holder.notifyListener(new android.app.ListenerHolder.Notifier<LocationCallback>() {
            @Override
            public void notifyListener(LocationCallback callback) {
                List<Location> one = new ArrayList<>();
                one.add(location);
                callback.onLocationResult(LocationResult.create(one));
            }

            @Override
            public void onNotifyFailed() {
            }
        });
    }

    public boolean removeLocationUpdates(android.app.ListenerHolder.Key<LocationCallback> key) {
        android.location.LocationListener listener;
        synchronized (updates) {
            listener = updates.remove(key);
        }
        if (listener == null) {
            return false;
        }
        locationManager().removeUpdates(listener);
        return true;
    }
}
