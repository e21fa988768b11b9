package android.app;

import java.util.concurrent.Callable;

final class ces
    implements Callable
{

    private final ceb bGQ;
    private final cip bGP;

    ces(ceb measurementserviceimpl, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
    }

    @Override
    public final Object call()
        throws Exception
    {
        bGQ.bEp.YJ();
        return bGQ.bEp.WY().cI(bGP.packageName);
    }
}
