/*
 * Client-side bookkeeping for location registrations against a LocationManagerService obtained
 * through a ServiceHolder. Each LocationCallback listener key maps to one LocationCallbackWrapper,
 * so requesting updates again with the same key reuses the binder the service already has, and
 * removal by key can find it. Most service calls first call service.release() and then
 * getService(). removeAllListeners walks all three transport maps, sends an unregister request per
 * entry and empties them. Mock mode is tracked locally, so disableMockMode reaches the service
 * only if mock mode was turned on here.
 */
package android.app;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LocationClientManager
{

    private final Context context;
    private final ServiceHolder<LocationManagerService> service;
    private ContentProviderClient providerClient;
    /**
     * Last flag passed to setMockMode. It is updated only after the service call returns, so a
     * RemoteException leaves it unchanged.
     */
    private boolean mockMode;
    /**
     * Transport maps keyed by listener key. Each map is also the lock used for every read and
     * write of that map.
     */
    private final Map<ListenerHolder.Key<LocationListener>, LocationUpdatesTransport> locationTransports;
    private final Map<ListenerHolder.Key<Object>, ActivityUpdatesTransport> activityTransports;
    private final Map<ListenerHolder.Key<LocationCallback>, LocationCallbackWrapper> callbackTransports;

    public LocationClientManager(Context context1, ServiceHolder<LocationManagerService> serviceholder)
    {
        providerClient = null;
        mockMode = false;
        locationTransports = new HashMap<>();
        activityTransports = new HashMap<>();
        callbackTransports = new HashMap<>();
        context = context1;
        service = serviceholder;
    }

    /**
     * Returns the stored wrapper for the listener's key, or builds a new one, and then stores it
     * under that key. The put also runs for an existing wrapper, where it writes back the same
     * value. A new wrapper wraps the holder passed now, while a reused one keeps the holder it was
     * first built with.
     */
    private LocationCallbackWrapper getOrCreateCallbackTransport(ListenerHolder<LocationCallback> listener)
    {
        synchronized (callbackTransports)
        {
            LocationCallbackWrapper locationcallbackwrapper = callbackTransports.get(listener.getKey());
            if (locationcallbackwrapper == null)
            {
                locationcallbackwrapper = new LocationCallbackWrapper(listener);
            }
            callbackTransports.put(listener.getKey(), locationcallbackwrapper);
            return locationcallbackwrapper;
        }
    }

    /**
     * Asks the service for the availability recorded for this app's package name.
     */
    public final LocationAvailability getLastLocationAvailability()
        throws RemoteException
    {
        service.release();
        return service.getService().getLocationAvailability(context.getPackageName());
    }

    /**
     * Does nothing unless mock mode was turned on through setMockMode(true).
     */
    public final void disableMockMode()
        throws RemoteException
    {
        if (mockMode)
        {
            setMockMode(false);
        }
    }

    /**
     * Unregisters by key. If no wrapper is stored for the key, nothing is sent to the service.
     * Otherwise the wrapper is removed from the map and its holder cleared before the request goes
     * out, all under the map lock.
     */
    public final void removeLocationUpdates(ListenerHolder.Key<LocationCallback> key, FusedLocationStatusCallback statuscallback2)
        throws RemoteException
    {
        service.release();
        Preconditions.checkNotNull(key, "Invalid null listener key");
        synchronized (callbackTransports)
        {
            LocationCallbackWrapper locationcallbackwrapper = callbackTransports.remove(key);
            if (locationcallbackwrapper != null)
            {
                locationcallbackwrapper.release();
                // The request carries the removed wrapper and the optional status callback.
                service.getService().requestUpdates(LocationRequestUpdateData.forLocationCallback(locationcallbackwrapper, statuscallback2));
            }
        }
    }

    /**
     * Registers or re-registers a callback. The request carries the wrapper's binder and, only
     * when a status callback is given, that callback's binder; otherwise null is sent. A second
     * call with the same key sends the same wrapper binder.
     */
    public final void requestLocationUpdates(LocationRequestInternal locationrequestinternal, ListenerHolder<LocationCallback> listener, FusedLocationStatusCallback statuscallback2)
        throws RemoteException
    {
        service.release();
        LocationCallbackWrapper transport = getOrCreateCallbackTransport(listener);
        LocationManagerService locationService = service.getService();
        LocationRequestUpdateData updateData = new LocationRequestUpdateData(1, locationrequestinternal, null, null, transport.asBinder(), statuscallback2 != null ? statuscallback2.asBinder() : null);
        locationService.requestUpdates(updateData);
    }

    /**
     * Each loop holds its map's lock and clears the map only after every entry was sent. A
     * RemoteException stops the method at that point, leaving that map and any later maps
     * uncleared.
     */
    public final void removeAllListeners()
        throws RemoteException
    {
        synchronized (locationTransports)
        {
            for (LocationUpdatesTransport locationupdatestransport : locationTransports.values())
            {
                if (locationupdatestransport != null)
                {
                    service.getService().requestUpdates(LocationRequestUpdateData.forLocationListener(locationupdatestransport, null));
                }
            }
            locationTransports.clear();
        }
        synchronized (callbackTransports)
        {
            for (LocationCallbackWrapper locationcallbackwrapper : callbackTransports.values())
            {
                if (locationcallbackwrapper != null)
                {
                    service.getService().requestUpdates(LocationRequestUpdateData.forLocationCallback(locationcallbackwrapper, null));
                }
            }
            callbackTransports.clear();
        }
        synchronized (activityTransports)
        {
            Iterator<ActivityUpdatesTransport> iterator = activityTransports.values().iterator();
            while (iterator.hasNext())
            {
                ActivityUpdatesTransport activityupdatestransport = iterator.next();
                if (activityupdatestransport != null)
                {
                    // Activity transports are removed through removeUpdates with a tracker that
                    // carries the transport's binder, not through requestUpdates.
                    service.getService().removeUpdates(new LocationRequestTracker(2, null, activityupdatestransport.asBinder(), null));
                }
            }
            activityTransports.clear();
        }
    }

    /**
     * Sends the flag to the service first and records it locally only after the call succeeds.
     */
    public final void setMockMode(boolean flag)
        throws RemoteException
    {
        service.release();
        service.getService().setMockMode(flag);
        mockMode = flag;
    }
}
