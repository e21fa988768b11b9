/*
 * Serves measurement binder calls by checking that the caller owns the named package, then either
 * queuing a task on the UploadController's scheduler or, for reads, submitting a callable and
 * blocking on its Future. Caller identity is cached per instance: verifiedPackageName keeps the
 * first package whose UID check passes, and isGoogleCaller keeps the first Google Play services
 * check, so later calls are compared against these. Writes go through runOnWorker, which runs
 * inline when already on the worker thread. Reads turn worker failures into a logged error and
 * then null or an empty list.
 */
package android.app;

import android.os.Binder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class MeasurementServiceImpl extends MeasurementServiceStub {

    /**
     * Source of the scheduler, logger, clock, context and helpers used throughout; the tasks built
     * below also receive this service instance.
     */
    final UploadController uploadController;
    /**
     * Null until enforceCallingPackage first runs with checkGooglePlay true; the answer is then
     * reused for the rest of this instance's life, so the Google check runs at most once.
     */
    private Boolean isGoogleCaller;
    /**
     * Holds the first package name whose UID check succeeds; once set it is never replaced, so a
     * later call naming another package fails the equality check with SecurityException.
     */
    private String verifiedPackageName;

    public MeasurementServiceImpl(UploadController uploadcontroller)
    {
        this(uploadcontroller, null);
    }

    private MeasurementServiceImpl(UploadController uploadcontroller, String packageName)
    {
        Preconditions.checkNotNull(uploadcontroller);
        uploadController = uploadcontroller;
        verifiedPackageName = null;
    }

    @Override
    public final void onAppForeground(AppInfoKey appmetadata)
    {
        // The caller is validated before anything is queued, so a package that fails the check
        // never gets a task, and the SecurityException reaches the binder caller.
        checkAppCaller(appmetadata, false);
        runOnWorker(new ServiceSendAppMetadataTask(this, appmetadata));
    }

    @Override
    public final void logEvent(EventParcel eventdata, AppInfoKey appmetadata)
    {
        Preconditions.checkNotNull(eventdata);
        checkAppCaller(appmetadata, false);
        runOnWorker(new ServiceLogEventTask(this, eventdata, appmetadata));
    }

    /**
     * Renames a campaign event to "_cmpx" when its "_cis" parameter is "referrer broadcast" or
     * "referrer API" and install referrer is enabled for the app, keeping params, origin and
     * timestamp. For example an "_cmp" event with _cis "referrer API" becomes "_cmpx"; an "_cmp"
     * with null or empty params, or any other _cis value, comes back as the same object.
     */
    final EventParcel filterReferrerCampaignEvent(EventParcel eventdata, AppInfoKey appmetadata) {
        boolean filtered = false;
        if ("_cmp".equals(eventdata.name) && eventdata.params != null && eventdata.params.size() != 0) {
            String s = eventdata.params.getString("_cis");
            if (!TextUtils.isEmpty(s) && ("referrer broadcast".equals(s) || "referrer API".equals(s))
                    && uploadController.getAppUtils().isInstallReferrerEnabled(appmetadata.packageName)) {
                filtered = true;
            }
        }
        if (filtered) {
            uploadController.getLogger().getInfoLogger().logOneArg("Event has been filtered ", eventdata.toString());
            return new EventParcel("_cmpx", eventdata.params, eventdata.origin, eventdata.timestamp);
        }
        return eventdata;
    }

    @Override
    public final void logEventFromSource(EventParcel eventdata, String packageName, String origin)
    {
        Preconditions.checkNotNull(eventdata);
        Preconditions.synchronized_(packageName);
        // This call takes a bare package name and passes true, so a caller already recognized as
        // Google Play services is accepted for any package.
        enforceCallingPackage(packageName, true);
        runOnWorker(new ServiceLogEventFromSourceTask(this, eventdata, packageName));
    }

    @Override
    public final byte[] getEventBytes(EventParcel eventdata, String packageName)
    {
        Preconditions.synchronized_(packageName);
        Preconditions.checkNotNull(eventdata);
        enforceCallingPackage(packageName, true);
        uploadController.getLogger().getDebugLogger().logOneArg("Log and bundle. event", uploadController.getMetadataHelper().formatEventName(eventdata.name));
        // Elapsed time comes from the time source's nanoTime divided by 1,000,000; for example
        // 5,000,000 ns gives 5 ms.
        long start = uploadController.getTimeSource().nanoTime() / 1000000L;
        // The Future is waited on below, so the binder thread blocks until the callable completes
        // or fails.
        Future future = uploadController.getScheduler().submitCallableNoSkip(new ServiceLogAndBundleCallable(this, eventdata, packageName));
        try
        {
            byte[] bytes = (byte[]) future.get();
            // A null result is logged and replaced by an empty array, so on this path the caller
            // gets zero bytes; only an interrupt or execution failure returns null.
            if (bytes == null)
            {
                uploadController.getLogger().getErrorLogger().logOneArg("Log and bundle returned null. appId", MeasurementLogger.toLogString(packageName));
                bytes = new byte[0];
            }
            long end = uploadController.getTimeSource().nanoTime() / 1000000L;
            uploadController.getLogger().getDebugLogger().logThreeArgs("Log and bundle processed. event, size, time_ms", uploadController.getMetadataHelper().formatEventName(eventdata.name), bytes.length, end - start);
            return bytes;
        }
        catch (InterruptedException | ExecutionException e)
        {
            uploadController.getLogger().getErrorLogger().logThreeArgs("Failed to log and bundle. appId, event, error", MeasurementLogger.toLogString(packageName), uploadController.getMetadataHelper().formatEventName(eventdata.name), e);
            return null;
        }
    }

    @Override
    public final void setUserAttribute(UserAttributeParcel userattribute, AppInfoKey appmetadata)
    {
        Preconditions.checkNotNull(userattribute);
        checkAppCaller(appmetadata, false);
        // A null value selects the clear task and any other value the set task.
        if (userattribute.getValue() == null)
        {
            runOnWorker(new ServiceClearUserPropertyTask(this, userattribute, appmetadata));
            return;
        } else
        {
            runOnWorker(new ServiceSetUserPropertyTask(this, userattribute, appmetadata));
            return;
        }
    }

    @Override
    public final List<UserAttributeParcel> getUserProperties(AppInfoKey appmetadata, boolean includeAll)
    {
        checkAppCaller(appmetadata, false);
        Future future = uploadController.getScheduler().submitCallable(new ServiceGetUserPropertiesCallable(this, appmetadata));
        try
        {
            List list = (List) future.get();
            List<UserAttributeParcel> result = new ArrayList<>(list.size());
            for (UserProperty userproperty : (List<UserProperty>) list)
            {
                // Filtering happens after the worker returns: with includeAll false, names flagged
                // by ValueUtils.isInternalEventName are dropped, so the result can be shorter than
                // the worker's list.
                if (!includeAll && ValueUtils.isInternalEventName(userproperty.name))
                {
                    continue;
                }
                result.add(new UserAttributeParcel(userproperty));
            }
            return result;
        }
        catch (InterruptedException | ExecutionException e)
        {
            uploadController.getLogger().getErrorLogger().logTwoArgs("Failed to get user attributes. appId", MeasurementLogger.toLogString(appmetadata.packageName), e);
            // On failure this method returns null, while the query methods further down return an
            // empty list.
            return null;
        }
    }

    @Override
    public final void removeAppData(AppInfoKey appmetadata)
    {
        checkAppCaller(appmetadata, false);
        runOnWorker(new ServiceAppLaunchTask(this, appmetadata));
    }

    /**
     * Requires a non-null AppInfoKey and checks its package against the calling UID with the
     * Google Play shortcut off, then asks the permissions helper about the GMP and AdMob app ids.
     */
    private final void checkAppCaller(AppInfoKey appmetadata, boolean checkGooglePlay)
    {
        Preconditions.checkNotNull(appmetadata);
        enforceCallingPackage(appmetadata.packageName, false);
        uploadController.getPermissions().isGmpIdMissing(appmetadata.gmpAppId, appmetadata.adMobAppId);
    }

    /**
     * Accepts a call either as a cached Google caller when checkGooglePlay is true, or when the
     * package equals verifiedPackageName. For example, once "a.b" is verified, a later call naming
     * "c.d" throws whatever its UID, because verifiedPackageName stays "a.b". Empty or null names
     * throw before any check, and every SecurityException is logged with the package name.
     */
    private final void enforceCallingPackage(String packageName, boolean checkGooglePlay) {
        if (TextUtils.isEmpty(packageName)) {
            uploadController.getLogger().getErrorLogger().logPlain("Measurement Service called without app package");
            throw new SecurityException("Measurement Service called without app package");
        }
        try {
            if (checkGooglePlay) {
                if (isGoogleCaller == null) {
                    // Three tests with short-circuit order: the verified package is exactly
                    // com.google.android.gms, the calling UID belongs to Play services, or the UID
                    // is Google-signed.
                    isGoogleCaller = "com.google.android.gms".equals(verifiedPackageName)
                            || PlayServicesUidVerifier.isGooglePlayServicesUid(uploadController.getContext(), Binder.getCallingUid())
                            || GoogleSignatureVerifier.getInstance(uploadController.getContext()).isUidGoogleSigned(Binder.getCallingUid());
                }
                if (isGoogleCaller)
                    return;
            }
            // The UID lookup runs only while nothing is verified yet; after that the check is a
            // plain string comparison with the cached name.
            if (verifiedPackageName == null && UidPackageVerifier.uidHasPackageName(uploadController.getContext(), Binder.getCallingUid(),
                    packageName)) {
                verifiedPackageName = packageName;
            }
            if (!packageName.equals(verifiedPackageName)) {
                throw new SecurityException(String.format("Unknown calling package name '%s'.", packageName));
            }
        } catch (SecurityException securityexception) {
            uploadController.getLogger().getErrorLogger().logOneArg("Measurement Service called with invalid calling package. appId", MeasurementLogger.toLogString(packageName));
            throw securityexception;
        }
    }

    @Override
    public final void logTimedEvent(long timestamp, String origin, String name, String packageName)
    {
        // The task takes the arguments in the order name, package, origin, timestamp.
        runOnWorker(new ServiceSetCurrentScreenTask(this, name, packageName, origin, timestamp));
    }

    @Override
    public final String getAppInstanceId(AppInfoKey appmetadata)
    {
        checkAppCaller(appmetadata, false);
        // Unlike most calls here, this one computes its result on the binder thread instead of
        // going through the scheduler.
        return uploadController.getAppInstanceId(appmetadata);
    }

    @Override
    public final void setConditionalProperty(ConditionalPropertyParcel conditionalproperty, AppInfoKey appmetadata)
    {
        Preconditions.checkNotNull(conditionalproperty);
        Preconditions.checkNotNull(conditionalproperty.userAttribute);
        checkAppCaller(appmetadata, false);
        // The task gets a new parcel whose packageName is set from appmetadata, so the package
        // inside the incoming parcel does not decide which app is affected.
        ConditionalPropertyParcel copy = new ConditionalPropertyParcel(conditionalproperty);
        copy.packageName = appmetadata.packageName;
        if (conditionalproperty.userAttribute.getValue() == null)
        {
            runOnWorker(new ServiceClearConditionalPropertyTask(this, copy, appmetadata));
            return;
        } else
        {
            runOnWorker(new ServiceSetConditionalPropertyTask(this, copy, appmetadata));
            return;
        }
    }

    @Override
    public final void clearConditionalProperty(ConditionalPropertyParcel conditionalproperty)
    {
        Preconditions.checkNotNull(conditionalproperty);
        Preconditions.checkNotNull(conditionalproperty.userAttribute);
        // Here the package comes from the parcel itself with the Google shortcut on, so a Google
        // caller may act for any package, and the copy's packageName is not overwritten.
        enforceCallingPackage(conditionalproperty.packageName, true);
        ConditionalPropertyParcel copy = new ConditionalPropertyParcel(conditionalproperty);
        // As in setConditionalProperty, a null value selects the clear task and any other value
        // the set task.
        if (conditionalproperty.userAttribute.getValue() == null)
        {
            runOnWorker(new ServiceClearConditionalPropertyForAppTask(this, copy));
            return;
        } else
        {
            runOnWorker(new ServiceSetConditionalPropertyForAppTask(this, copy));
            return;
        }
    }

    @Override
    public final List<UserAttributeParcel> queryUserProperties(String origin, String name, boolean includeAll, AppInfoKey appmetadata)
    {
        checkAppCaller(appmetadata, false);
        Future future = uploadController.getScheduler().submitCallable(new ServiceQueryUserPropertiesCallable(this, appmetadata, origin, name));
        try
        {
            List list = (List) future.get();
            List<UserAttributeParcel> result = new ArrayList<>(list.size());
            for (UserProperty userproperty : (List<UserProperty>) list)
            {
                // Same internal-name filtering as getUserProperties, but a failure returns an
                // empty list rather than null.
                if (!includeAll && ValueUtils.isInternalEventName(userproperty.name))
                {
                    continue;
                }
                result.add(new UserAttributeParcel(userproperty));
            }
            return result;
        }
        catch (InterruptedException | ExecutionException e)
        {
            uploadController.getLogger().getErrorLogger().logTwoArgs("Failed to get user attributes. appId", MeasurementLogger.toLogString(appmetadata.packageName), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<UserAttributeParcel> getUserPropertiesFromApp(String packageName, String origin, String name, boolean includeAll)
    {
        // The package is named directly by the caller, so the Google shortcut applies.
        enforceCallingPackage(packageName, true);
        Future future = uploadController.getScheduler().submitCallable(new ServiceGetUserPropertiesFromAppCallable(this, packageName, origin, name));
        try
        {
            List list = (List) future.get();
            List<UserAttributeParcel> result = new ArrayList<>(list.size());
            for (UserProperty userproperty : (List<UserProperty>) list)
            {
                if (!includeAll && ValueUtils.isInternalEventName(userproperty.name))
                {
                    continue;
                }
                result.add(new UserAttributeParcel(userproperty));
            }
            return result;
        }
        catch (InterruptedException | ExecutionException e)
        {
            uploadController.getLogger().getErrorLogger().logTwoArgs("Failed to get user attributes. appId", MeasurementLogger.toLogString(packageName), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<ConditionalPropertyParcel> getConditionalUserProperties(String origin, String name, AppInfoKey appmetadata)
    {
        checkAppCaller(appmetadata, false);
        Future future = uploadController.getScheduler().submitCallable(new ServiceGetConditionalUserPropertiesCallable(this, appmetadata, origin, name));
        try
        {
            // The list is returned as the worker produced it, with no internal-name filtering.
            return (List) future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            uploadController.getLogger().getErrorLogger().logOneArg("Failed to get conditional user properties", e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<ConditionalPropertyParcel> getConditionalProperties(String packageName, String origin, String name)
    {
        enforceCallingPackage(packageName, true);
        Future future = uploadController.getScheduler().submitCallable(new ServiceGetConditionalPropertiesCallable(this, packageName, origin, name));
        try
        {
            return (List) future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            uploadController.getLogger().getErrorLogger().logOneArg("Failed to get conditional user properties", e);
            return Collections.emptyList();
        }
    }

    @Override
    public final void resetAnalyticsData(AppInfoKey appmetadata)
    {
        // Only the package is checked here; the app-id call made by checkAppCaller is not made.
        enforceCallingPackage(appmetadata.packageName, false);
        runOnWorker(new ServiceResetAnalyticsDataTask(this, appmetadata));
    }

    /**
     * Runs the task at once when already on the scheduler's worker thread; otherwise submits it
     * and returns without waiting, so the binder caller sees no result or failure from the task
     * itself.
     */
    private final void runOnWorker(Runnable runnable)
    {
        Preconditions.checkNotNull(runnable);
        if (uploadController.getScheduler().isOnWorkerThread())
        {
            runnable.run();
            return;
        } else
        {
            uploadController.getScheduler().submitRunnable(runnable);
            return;
        }
    }
}
