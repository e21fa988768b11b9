package android.app;

import java.util.concurrent.Callable;

final class ceq
    implements Callable<byte[]>
{

    private final ceb bGQ;
    private final byu bGS;
    private final String bGR;

    ceq(ceb measurementserviceimpl, byu eventdata, String packageName)
    {
        bGQ = measurementserviceimpl;
        bGS = eventdata;
        bGR = packageName;
    }

    @Override
    public final byte[] call()
        throws Exception
    {
        bGQ.bEp.YJ();
        return bGQ.bEp.YB().if__2(bGS, bGR);
    }
}
