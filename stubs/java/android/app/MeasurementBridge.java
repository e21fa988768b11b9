// Stand-in for Firebase's measurement SDK bridge (runs the app's calls on the measurement
// service and forwards activity callbacks); compile-only.
package android.app;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the Service interface of measurement calls, plus Task and Code, which record wall-clock
 * and elapsed-realtime times when they are created. ListenerProxy forwards each event to the
 * listener it wraps. A Task runs doExecute and, on any Exception, passes it to handleException
 * with reportFailure, then calls onFailure, which does nothing unless overridden. eventListeners
 * pairs each listener with its proxy.
 */
public class MeasurementBridge extends MeasurementManager {
    final List<Pair<EventListener, ListenerProxy>> eventListeners = new ArrayList<>();

    MeasurementBridge(String logTag) {
        super(logTag);
    }

    /** The measurement service's calls, as the tasks make them. */
    interface Service {
        void initialize(IObjectWrapper context, InitParams params, long timestamp) throws RemoteException;

        void onActivityCreated(IObjectWrapper activity, Bundle savedState, long timestamp) throws RemoteException;

        void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivitySaveInstanceState(IObjectWrapper activity, SavedState state, long timestamp) throws RemoteException;

        void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

        void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

        void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

        void setConditionalUserProperty(Bundle property, long timestamp) throws RemoteException;

        void clearConditionalUserProperty(String name, String origin, Bundle params) throws RemoteException;

        void getConditionalUserProperties(String name, String origin, SavedState receiver) throws RemoteException;

        void generateEventId(SavedState receiver) throws RemoteException;

        void getCachedAppInstanceId(SavedState receiver) throws RemoteException;

        void getCurrentScreenClass(SavedState receiver) throws RemoteException;

        void getCurrentScreenName(SavedState receiver) throws RemoteException;

        void getGmpAppId(SavedState receiver) throws RemoteException;

        void getMaxUserProperties(String origin, SavedState receiver) throws RemoteException;

        void getUserProperties(String name, String origin, boolean includeInternal, SavedState receiver) throws RemoteException;

        void logEvent(String name, String origin, Bundle params, boolean includeParams, boolean persist, long timestamp) throws RemoteException;

        void logHealthData(int code, String origin, IObjectWrapper first, IObjectWrapper second, IObjectWrapper third) throws RemoteException;

        void registerOnMeasurementEventListener(EventHandler handler) throws RemoteException;

        void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) throws RemoteException;

        void setDataCollectionEnabled(boolean enabled) throws RemoteException;

        void setUserId(String userId, long timestamp) throws RemoteException;

        void setUserProperty(String origin, String name, IObjectWrapper value, boolean active, long timestamp) throws RemoteException;
    }

    /** A call made on the service; a failed call hands the failure to onFailure. */
    abstract class Task implements Runnable {
        final long timestamp = System.currentTimeMillis();
        final long elapsedTime = SystemClock.elapsedRealtime();
        final boolean reportFailure;

        Task() {
            this(true);
        }

        Task(boolean reportFailure) {
            this.reportFailure = reportFailure;
        }

        abstract void doExecute() throws RemoteException;

        protected void onFailure() {
        }

        @Override
        public void run() {
            try {
                doExecute();
            } catch (Exception e) {
                handleException(e, false, reportFailure);
                onFailure();
            }
        }
    }

    /** An activity callback passed on to the service. */
    abstract class Code {
        final long timestamp = System.currentTimeMillis();
        final long eventTime = SystemClock.elapsedRealtime();

        abstract void run() throws RemoteException;
    }

    class ActivityCallbacks {
        final MeasurementBridge outer = MeasurementBridge.this;
    }

    static class ListenerProxy extends EventHandlerStub {
        private final EventListener listener;

        ListenerProxy(EventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onEvent(String origin, String name, Bundle params, long timestamp) {
            listener.onEvent(origin, name, params, timestamp);
        }

        @Override
        public int getEventCount() {
            return System.identityHashCode(listener);
        }
    }
}
