package android.app;

import java.util.concurrent.Callable;

final class ceh
    implements Callable
{

    private final ceb bGQ;
    private final AppInfoKey bGP;
    private final String blX;
    private final String blY;

    ceh(ceb measurementserviceimpl, AppInfoKey appmetadata, String origin, String name)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
        blX = origin;
        blY = name;
    }

    @Override
    public final Object call()
        throws Exception
    {
        bGQ.bEp.assertInitialized();
        return bGQ.bEp.getDatabase().getUserProperties(bGP.packageName, blX, blY);
    }
}
