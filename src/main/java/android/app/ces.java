package android.app;

import java.util.concurrent.Callable;

final class ces
    implements Callable
{

    private final ceb bGQ;
    private final AppInfoKey bGP;

    ces(ceb measurementserviceimpl, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
    }

    @Override
    public final Object call()
        throws Exception
    {
        bGQ.bEp.assertInitialized();
        return bGQ.bEp.getDatabase().getUserProperties(bGP.packageName);
    }
}
