package android.app;

import java.util.concurrent.Callable;

final class cek
    implements Callable
{

    private final ceb bGQ;
    private final String bGR;
    private final String blX;
    private final String blY;

    cek(ceb measurementserviceimpl, String packageName, String origin, String name)
    {
        bGQ = measurementserviceimpl;
        bGR = packageName;
        blX = origin;
        blY = name;
    }

    @Override
    public final Object call()
        throws Exception
    {
        bGQ.bEp.assertInitialized();
        return bGQ.bEp.getDatabase().getUserProperties(bGR, blX, blY);
    }
}
