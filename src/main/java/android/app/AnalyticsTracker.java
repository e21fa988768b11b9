/*
 * Analytics tracker built on TrackerBase. initialize reads the opt-out flag from the service
 * provider's analytics config and then marks the tracker as initialized. getInstance looks up the
 * tracker held by the Callback for a context. createTransaction builds and initializes a new
 * Tracker while holding this instance's lock. The class-wide runnable list is run and then set to
 * null, so later calls to runPendingActions do nothing.
 */
package android.app;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AnalyticsTracker extends TrackerBase {
	private static List<Runnable> pendingRunnables = new ArrayList<>();

	private boolean initialized;
	private boolean optOut;
	private volatile boolean dryRun;

	private Set<Object> objectSet = new HashSet<>();

	public final void initialize() {
		AnalyticsConfig config = getServiceProvider().getAnalyticsConfig();
		config.ensureLoaded();
		// The opt-out flag is overwritten only when the config holds a value; otherwise the
		// current flag is kept.
		if (config.hasOptOut()) setOptOut(config.getOptOut());
		config.ensureLoaded();
		initialized = true;
	}


	public final boolean isInitialized() {
		return initialized;
	}


	public AnalyticsTracker(final Callback serviceProvider) {
		super(serviceProvider);
	}

	public static AnalyticsTracker getInstance(Context context) {
		Callback serviceProvider = Callback.getInstance(context);
		return serviceProvider.getAnalyticsTracker();
	}

	public final static void runPendingActions() {
		synchronized (AnalyticsTracker.class) {
			if (pendingRunnables != null) {
				for (Runnable r : pendingRunnables) {
					r.run();
				}
				// The list is nulled inside the class lock, so each queued runnable runs at most
				// once.
				pendingRunnables = null;
			}
		}
	}

	public final void setOptOut(boolean optOut) {
		this.optOut = optOut;
	}

	public final boolean isOptOut() {
		return optOut;
	}

	public final Tracker createTransaction(String id) {
		synchronized (this) {
			Tracker googleTagManager = new Tracker(getServiceProvider(), id, null);
			googleTagManager.initialize();
			return googleTagManager;
		}
	}

	public final boolean isDryRun() {
		return dryRun;
	}

}
