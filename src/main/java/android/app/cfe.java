package android.app;

import android.content.Context;

public final class cfe
{

    boolean buu;
    final Context bns;
    bor bHb;
    String bux;
    String bGl;
    String bvn;
    long but;
    Boolean bGE;

    public cfe(Context context, bor initparams)
    {
        buu = true;
        ahn.checkNotNull(context);
        context = context.getApplicationContext();
        ahn.checkNotNull(context);
        bns = context;
        if (initparams != null)
        {
            bHb = initparams;
            bux = initparams.bux;
            bGl = bHb.buw;
            bvn = bHb.buv;
            buu = bHb.buu;
            but = bHb.but;
            if (bHb.buy != null)
            {
                bGE = bHb.buy.getBoolean("dataCollectionDefaultEnabled", true);
                return;
            }
        }
    }

}
