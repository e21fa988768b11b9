package android.app;

import java.util.concurrent.Callable;

final class ceh
    implements Callable
{

    private final ceb bGQ;
    private final cip bGP;
    private final String blX;
    private final String blY;

    ceh(ceb measurementserviceimpl, cip appmetadata, String origin, String name)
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
        bGQ.bEp.YJ();
        return bGQ.bEp.WY().new_(bGP.packageName, blX, blY);
    }
}
