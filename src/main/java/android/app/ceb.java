package android.app;

import android.os.Binder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ceb extends ccl {

    final chy bEp;
    private Boolean bGK;
    private String bGL;

    public ceb(chy uploadcontroller)
    {
        this(uploadcontroller, null);
    }

    private ceb(chy uploadcontroller, String packageName)
    {
        ahn.checkNotNull(uploadcontroller);
        bEp = uploadcontroller;
        bGL = null;
    }

    @Override
    public final void if__3(cip appmetadata)
    {
        if__5(appmetadata, false);
        case_(new cee(this, appmetadata));
    }

    @Override
    public final void do__7(byu eventdata, cip appmetadata)
    {
        ahn.checkNotNull(eventdata);
        if__5(appmetadata, false);
        case_(new ceo(this, eventdata, appmetadata));
    }

    final byu if__4(byu eventdata, cip appmetadata) {
        boolean filtered = false;
        if ("_cmp".equals(eventdata.name) && eventdata.bBy != null && eventdata.bBy.size() != 0) {
            String s = eventdata.bBy.getString("_cis");
            if (!TextUtils.isEmpty(s) && ("referrer broadcast".equals(s) || "referrer API".equals(s))
                    && bEp.UQ().cC(appmetadata.packageName)) {
                filtered = true;
            }
        }
        if (filtered) {
            bEp.UO().WQ().new_("Event has been filtered ", eventdata.toString());
            return new byu("_cmpx", eventdata.bBy, eventdata.buw, eventdata.bBC);
        }
        return eventdata;
    }

    @Override
    public final void do__8(byu eventdata, String packageName, String origin)
    {
        ahn.checkNotNull(eventdata);
        ahn.synchronized_(packageName);
        new_(packageName, true);
        case_(new cen(this, eventdata, packageName));
    }

    @Override
    public final byte[] do__13(byu eventdata, String packageName)
    {
        ahn.synchronized_(packageName);
        ahn.checkNotNull(eventdata);
        new_(packageName, true);
        bEp.UO().WR().new_("Log and bundle. event", bEp.UL().bJ(eventdata.name));
        long start = bEp.UK().nanoTime() / 1000000L;
        Future future = bEp.UN().int_(new ceq(this, eventdata, packageName));
        try
        {
            byte[] bytes = (byte[]) future.get();
            if (bytes == null)
            {
                bEp.UO().WK().new_("Log and bundle returned null. appId", ccv.bM(packageName));
                bytes = new byte[0];
            }
            long end = bEp.UK().nanoTime() / 1000000L;
            bEp.UO().WR().if__2("Log and bundle processed. event, size, time_ms", bEp.UL().bJ(eventdata.name), bytes.length, end - start);
            return bytes;
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.UO().WK().if__2("Failed to log and bundle. appId, event, error", ccv.bM(packageName), bEp.UL().bJ(eventdata.name), e);
            return null;
        }
    }

    @Override
    public final void do__9(cif userattribute, cip appmetadata)
    {
        ahn.checkNotNull(userattribute);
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
    public final List<cif> do__2(cip appmetadata, boolean includeAll)
    {
        if__5(appmetadata, false);
        Future future = bEp.UN().do__2(new ces(this, appmetadata));
        try
        {
            List list = (List) future.get();
            List<cif> result = new ArrayList<>(list.size());
            for (cih userproperty : (List<cih>) list)
            {
                if (!includeAll && cik.cp(userproperty.name))
                {
                    continue;
                }
                result.add(new cif(userproperty));
            }
            return result;
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.UO().WK().do__2("Failed to get user attributes. appId", ccv.bM(appmetadata.packageName), e);
            return null;
        }
    }

    @Override
    public final void do__10(cip appmetadata)
    {
        if__5(appmetadata, false);
        case_(new cev(this, appmetadata));
    }

    private final void if__5(cip appmetadata, boolean checkGooglePlay)
    {
        ahn.checkNotNull(appmetadata);
        new_(appmetadata.packageName, false);
        bEp.UM().float_(appmetadata.bmH, appmetadata.bDI);
    }

    private final void new_(String packageName, boolean checkGooglePlay) {
        if (TextUtils.isEmpty(packageName)) {
            bEp.UO().WK().bO("Measurement Service called without app package");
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
            bEp.UO().WK().new_("Measurement Service called with invalid calling package. appId", ccv.bM(packageName));
            throw securityexception;
        }
    }

    @Override
    public final void do__6(long timestamp, String origin, String name, String packageName)
    {
        case_(new ceu(this, name, packageName, origin, timestamp));
    }

    @Override
    public final String for__2(cip appmetadata)
    {
        if__5(appmetadata, false);
        return bEp.case__2(appmetadata);
    }

    @Override
    public final void do__12(cis conditionalproperty, cip appmetadata)
    {
        ahn.checkNotNull(conditionalproperty);
        ahn.checkNotNull(conditionalproperty.bJn);
        if__5(appmetadata, false);
        cis copy = new cis(conditionalproperty);
        copy.packageName = appmetadata.packageName;
        if (conditionalproperty.bJn.getValue() == null)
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
    public final void do__11(cis conditionalproperty)
    {
        ahn.checkNotNull(conditionalproperty);
        ahn.checkNotNull(conditionalproperty.bJn);
        new_(conditionalproperty.packageName, true);
        cis copy = new cis(conditionalproperty);
        if (conditionalproperty.bJn.getValue() == null)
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
    public final List<cif> do__5(String origin, String name, boolean includeAll, cip appmetadata)
    {
        if__5(appmetadata, false);
        Future future = bEp.UN().do__2(new ceh(this, appmetadata, origin, name));
        try
        {
            List list = (List) future.get();
            List<cif> result = new ArrayList<>(list.size());
            for (cih userproperty : (List<cih>) list)
            {
                if (!includeAll && cik.cp(userproperty.name))
                {
                    continue;
                }
                result.add(new cif(userproperty));
            }
            return result;
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.UO().WK().do__2("Failed to get user attributes. appId", ccv.bM(appmetadata.packageName), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<cif> do__4(String packageName, String origin, String name, boolean includeAll)
    {
        new_(packageName, true);
        Future future = bEp.UN().do__2(new cek(this, packageName, origin, name));
        try
        {
            List list = (List) future.get();
            List<cif> result = new ArrayList<>(list.size());
            for (cih userproperty : (List<cih>) list)
            {
                if (!includeAll && cik.cp(userproperty.name))
                {
                    continue;
                }
                result.add(new cif(userproperty));
            }
            return result;
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.UO().WK().do__2("Failed to get user attributes. appId", ccv.bM(packageName), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<cis> do__3(String origin, String name, cip appmetadata)
    {
        if__5(appmetadata, false);
        Future future = bEp.UN().do__2(new cej(this, appmetadata, origin, name));
        try
        {
            return (List) future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.UO().WK().new_("Failed to get conditional user properties", e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List<cis> if__2(String packageName, String origin, String name)
    {
        new_(packageName, true);
        Future future = bEp.UN().do__2(new cem(this, packageName, origin, name));
        try
        {
            return (List) future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            bEp.UO().WK().new_("Failed to get conditional user properties", e);
            return Collections.emptyList();
        }
    }

    @Override
    public final void int_(cip appmetadata)
    {
        new_(appmetadata.packageName, false);
        case_(new cel(this, appmetadata));
    }

    private final void case_(Runnable runnable)
    {
        ahn.checkNotNull(runnable);
        if (bEp.UN().XH())
        {
            runnable.run();
            return;
        } else
        {
            bEp.UN().try_(runnable);
            return;
        }
    }
}
