package android.app;

import android.content.Context;

public class cex
    implements cez
{

    public final cea bAQ;

    cex(cea delegateowner)
    {
        ahn.checkNotNull(delegateowner);
        bAQ = delegateowner;
    }

    @Override
    public cit UR()
    {
        return bAQ.UR();
    }

    public ciu UQ()
    {
        return bAQ.UQ();
    }

    public cde UP()
    {
        return bAQ.UP();
    }

    @Override
    public ccv UO()
    {
        return bAQ.UO();
    }

    @Override
    public cdt UN()
    {
        return bAQ.UN();
    }

    public cik UM()
    {
        return bAQ.UM();
    }

    public cct UL()
    {
        return bAQ.UL();
    }

    @Override
    public Context getContext()
    {
        return bAQ.getContext();
    }

    @Override
    public aju UK()
    {
        return bAQ.UK();
    }

    public byo UJ()
    {
        return bAQ.UJ();
    }

    public void AG()
    {
        bAQ.UN().AG();
    }

    public void AF()
    {
        bAQ.UN().AF();
    }

    public void Ri()
    {
        bAQ.Ri();
    }

    public void UB()
    {
        bAQ.UB();
    }
}
