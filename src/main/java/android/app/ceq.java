package android.app;

import java.util.concurrent.Callable;

final class ceq
    implements Callable<byte[]>
{

    private final ceb bGQ;
    private final EventParcel bGS;
    private final String bGR;

    ceq(ceb measurementserviceimpl, EventParcel eventdata, String packageName)
    {
        bGQ = measurementserviceimpl;
        bGS = eventdata;
        bGR = packageName;
    }

    @Override
    public final byte[] call()
        throws Exception
    {
        bGQ.bEp.assertInitialized();
        return bGQ.bEp.getEventHelper().logAndBundle(bGS, bGR);
    }
}
