package android.app;

import android.os.Binder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ceb extends MeasurementServiceStub {

    final UploadController bEp;
    private Boolean bGK;
    private String bGL;

    public ceb(UploadController uploadcontroller)
    {
        this(uploadcontroller, null);
    }

    private ceb(UploadController uploadcontroller, String packageName)
    {
        Preconditions.checkNotNull(uploadcontroller);
        bEp = uploadcontroller;
        bGL = null;
    }

    @Override
    public final void onAppForeground(AppInfoKey appmetadata)
    {
        if__5(appmetadata, false);
        case_(new cee(this, appmetadata));
    }

    @Override
    public final void logEvent(EventParcel eventdata, AppInfoKey appmetadata)
    {
        Preconditions.checkNotNull(eventdata);
        if__5(appmetadata, false);
        case_(new ceo(this, eventdata, appmetadata));
    }

    final EventParcel if__4(EventParcel eventdata, AppInfoKey appmetadata) {
        boolean filtered = false;
        if ("_cmp".equals(eventdata.name) && eventdata.params != null && eventdata.params.size() != 0) {
            String s = eventdata.params.getString("_cis");
            if (!TextUtils.isEmpty(s) && ("referrer broadcast".equals(s) || "referrer API".equals(s))
                    && bEp.getAppUtils().isInstallReferrerEnabled(appmetadata.packageName)) {
                filtered = true;
            }
        }
        if (filtered) {
            bEp.getLogger().getInfoLogger().logOneArg("Event has been filtered ", eventdata.toString());
            return new EventParcel("_cmpx", eventdata.params, eventdata.origin, eventdata.timestamp);
        }
        return eventdata;
    }

    @Override
    public final void logEventFromSource(EventParcel eventdata, String packageName, String origin)
    {
        Preconditions.checkNotNull(eventdata);
        Preconditions.synchronized_(packageName);
        new_(packageName, true);
        case_(new cen(this, eventdata, packageName));
    }

    @Override
    public final byte[] getEventBytes(EventParcel eventdata, String packageName)
    {
        Preconditions.synchronized_(packageName);
        Preconditions.checkNotNull(eventdata);
        new_(packageName, true);
        bEp.getLogger().getDebugLogger().logOneArg("Log and bundle. event", bEp.getMetadataHelper().formatEventName(eventdata.name));
        long start = bEp.getTimeSource().nanoTime() / 1000000L;
        Future future = bEp.getScheduler().submitCallableNoSkip(new ceq(this, eventdata, packageName));
        try
        {
            byte[] bytes = (byte[]) future.get();
            if (bytes == null)
            {
                bEp.getLogger().getErrorLogger().logOneArg("Log and bundle returned null. appId", Logger2.toLogString(packageName));
                bytes = new byte[0];
            }
            long end = bEp.getTimeSource().nanoTime() / 1000000L;
            bEp.getLogger().getDebugLogger().logThreeArgs("Log and bundle processed. event, size, time_ms", bEp.getMetadataHelper().formatEventName(eventdata.name), bytes.length, end - start);
            return bytes;
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.getLogger().getErrorLogger().logThreeArgs("Failed to log and bundle. appId, event, error", Logger2.toLogString(packageName), bEp.getMetadataHelper().formatEventName(eventdata.name), e);
            return null;
        }
    }

    @Override
    public final void setUserAttribute(UserAttributeParcel userattribute, AppInfoKey appmetadata)
    {
        Preconditions.checkNotNull(userattribute);
        if__5(appmetadata, false);
        if (userattribute.getValue() == null)
        {
            case_(new cep(this, userattribute, appmetadata));
            return;
        } else
        {
            case_(new cet(this, userattribute, appmetadata));
            return;
        }
    }

    @Override
    public final List<UserAttributeParcel> getUserProperties(AppInfoKey appmetadata, boolean includeAll)
    {
        if__5(appmetadata, false);
        Future future = bEp.getScheduler().submitCallable(new ces(this, appmetadata));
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
            bEp.getLogger().getErrorLogger().logTwoArgs("Failed to get user attributes. appId", Logger2.toLogString(appmetadata.packageName), e);
            return null;
        }
    }

    @Override
    public final void removeAppData(AppInfoKey appmetadata)
    {
        if__5(appmetadata, false);
        case_(new cev(this, appmetadata));
    }

    private final void if__5(AppInfoKey appmetadata, boolean checkGooglePlay)
    {
        Preconditions.checkNotNull(appmetadata);
        new_(appmetadata.packageName, false);
        bEp.getPermissions().isGmpIdMissing(appmetadata.gmpAppId, appmetadata.adMobAppId);
    }

    private final void new_(String packageName, boolean checkGooglePlay) {
        if (TextUtils.isEmpty(packageName)) {
            bEp.getLogger().getErrorLogger().logPlain("Measurement Service called without app package");
            throw new SecurityException("Measurement Service called without app package");
        }
        try {
            if (checkGooglePlay) {
                if (bGK == null) {
                    bGK = "com.google.android.gms".equals(bGL)
                            || akf.isGooglePlayServicesUid(bEp.getContext(), Binder.getCallingUid())
                            || abx.d(bEp.getContext()).fh(Binder.getCallingUid());
                }
                if (bGK)
                    return;
            }
            if (bGL == null && abw.uidHasPackageName(bEp.getContext(), Binder.getCallingUid(),
                    packageName)) {
                bGL = packageName;
            }
            if (!packageName.equals(bGL)) {
                throw new SecurityException(String.format("Unknown calling package name '%s'.", packageName));
            }
        } catch (SecurityException securityexception) {
            bEp.getLogger().getErrorLogger().logOneArg("Measurement Service called with invalid calling package. appId", Logger2.toLogString(packageName));
            throw securityexception;
        }
    }

    @Override
    public final void logTimedEvent(long timestamp, String origin, String name, String packageName)
    {
        case_(new ceu(this, name, packageName, origin, timestamp));
    }

    @Override
    public final String getAppInstanceId(AppInfoKey appmetadata)
    {
        if__5(appmetadata, false);
        return bEp.getAppInstanceId(appmetadata);
    }

    @Override
    public final void setConditionalProperty(ConditionalPropertyParcel conditionalproperty, AppInfoKey appmetadata)
    {
        Preconditions.checkNotNull(conditionalproperty);
        Preconditions.checkNotNull(conditionalproperty.userAttribute);
        if__5(appmetadata, false);
        ConditionalPropertyParcel copy = new ConditionalPropertyParcel(conditionalproperty);
        copy.packageName = appmetadata.packageName;
        if (conditionalproperty.userAttribute.getValue() == null)
        {
            case_(new ced(this, copy, appmetadata));
            return;
        } else
        {
            case_(new ceg(this, copy, appmetadata));
            return;
        }
    }

    @Override
    public final void clearConditionalProperty(ConditionalPropertyParcel conditionalproperty)
    {
        Preconditions.checkNotNull(conditionalproperty);
        Preconditions.checkNotNull(conditionalproperty.userAttribute);
        new_(conditionalproperty.packageName, true);
        ConditionalPropertyParcel copy = new ConditionalPropertyParcel(conditionalproperty);
        if (conditionalproperty.userAttribute.getValue() == null)
        {
            case_(new cef(this, copy));
            return;
        } else
        {
            case_(new cei(this, copy));
            return;
        }
    }

    @Override
    public final List<UserAttributeParcel> queryUserProperties(String origin, String name, boolean includeAll, AppInfoKey appmetadata)
    {
        if__5(appmetadata, false);
        Future future = bEp.getScheduler().submitCallable(new ceh(this, appmetadata, origin, name));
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
            bEp.getLogger().getErrorLogger().logTwoArgs("Failed to get user attributes. appId", Logger2.toLogString(appmetadata.packageName), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<UserAttributeParcel> getUserPropertiesFromApp(String packageName, String origin, String name, boolean includeAll)
    {
        new_(packageName, true);
        Future future = bEp.getScheduler().submitCallable(new cek(this, packageName, origin, name));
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
            bEp.getLogger().getErrorLogger().logTwoArgs("Failed to get user attributes. appId", Logger2.toLogString(packageName), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<ConditionalPropertyParcel> getConditionalUserProperties(String origin, String name, AppInfoKey appmetadata)
    {
        if__5(appmetadata, false);
        Future future = bEp.getScheduler().submitCallable(new cej(this, appmetadata, origin, name));
        try
        {
            return (List) future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.getLogger().getErrorLogger().logOneArg("Failed to get conditional user properties", e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<ConditionalPropertyParcel> getConditionalProperties(String packageName, String origin, String name)
    {
        new_(packageName, true);
        Future future = bEp.getScheduler().submitCallable(new cem(this, packageName, origin, name));
        try
        {
            return (List) future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.getLogger().getErrorLogger().logOneArg("Failed to get conditional user properties", e);
            return Collections.emptyList();
        }
    }

    @Override
    public final void resetAnalyticsData(AppInfoKey appmetadata)
    {
        new_(appmetadata.packageName, false);
        case_(new cel(this, appmetadata));
    }

    private final void case_(Runnable runnable)
    {
        Preconditions.checkNotNull(runnable);
        if (bEp.getScheduler().isOnWorkerThread())
        {
            runnable.run();
            return;
        } else
        {
            bEp.getScheduler().submitRunnable(runnable);
            return;
        }
    }
}
