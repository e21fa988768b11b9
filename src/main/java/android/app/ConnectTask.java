/*
 * Runs as a MeasurementManager.Code task that connects the owner to a measurement client and
 * initializes it. execute writes into the owner's shared state: it resets pendingList, stores the
 * client returned by connectClient in service, and then calls initialize with an InitParams built
 * from the local and remote module versions. Filter details are sent only when shouldFilter
 * accepts this package and module. A RemoteException from initialize goes to the owner's
 * handleException.
 */
package android.app;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

/**
 * Task to obtain measurement client.
 */
final class ConnectTask extends MeasurementManager.Code {
    private final MeasurementManager owner;
    private final String packageName;
    private final String moduleName;
    private final Context context;
    private final Bundle extras;

    ConnectTask(MeasurementManager owner, String packageName, String moduleName, Context context, Bundle extras) {
        // Binds this inner-class instance to owner as its enclosing MeasurementManager, which the
        // superclass constructor requires.
        owner.super();
        this.owner = owner;
        this.packageName = packageName;
        this.moduleName = moduleName;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public final void execute() {
        try {
            this.owner.pendingList = new ArrayList();
            boolean shouldFilter = MeasurementManager.shouldFilter(this.owner, this.packageName, this.moduleName);
            String filterType = null;
            String filterPackage = null;
            String filterModule = null;
            if (shouldFilter) {
                filterPackage = this.packageName;
                filterModule = this.moduleName;
                filterType = this.owner.logTag;
            }
            MeasurementManager.prepareContext(this.context);
            // Filtering is on if it is enabled globally or if shouldFilter accepted this package
            // and module.
            boolean hasFilter = MeasurementManager.filterEnabled || filterPackage != null;
            this.owner.service = this.owner.connectClient(this.context, hasFilter);
            if (this.owner.service == null) {
                Log.w(this.owner.logTag, "Failed to connect to measurement client.");
            } else {
                int localVersion = MeasurementManager.getLocalVersion(this.context);
                int remoteVersion = MeasurementManager.getRemoteVersion(this.context);
                boolean useLocal;
                int maxVersion;
                // Pick the version to report and whether the local module is the one in use.
                if (hasFilter) {
                    // With filtering, the higher version wins and local is used only when strictly
                    // newer: local 3 and remote 5 give max 5 with useLocal false, and equal
                    // versions also pick remote.
                    maxVersion = Math.max(localVersion, remoteVersion);
                    useLocal = remoteVersion < localVersion;
                } else {
                    // Without filtering, any positive local version is preferred: local 3 and
                    // remote 5 give max 3 with useLocal true, while local 0 falls back to remote
                    // 5.
                    maxVersion = localVersion > 0 ? localVersion : remoteVersion;
                    useLocal = localVersion > 0;
                }
                InitParams initParams = new InitParams(16250, maxVersion, useLocal, filterType, filterPackage, filterModule, this.extras);
                this.owner.service.initialize(ObjectWrapper.wrap(this.context), initParams, timestamp);
            }
        } catch (RemoteException re) {
            this.owner.handleException(re, true, false);
        }
    }
}
