package android.app;

abstract class cew extends cex
{
    private boolean blD;

    cew(cea delegateowner)
    {
        super(delegateowner);
        bAQ.if__2(this);
    }

    final boolean isInitialized()
    {
        return blD;
    }

    protected final void UA()
    {
        if (!isInitialized())
        {
            throw new IllegalStateException("Not initialized");
        } else
        {
            return;
        }
    }

    public final void initialize()
    {
        if (blD)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!UT())
        {
            bAQ.XV();
            blD = true;
        }
    }

    public final void XX()
    {
        if (blD)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        WE();
        bAQ.XV();
        blD = true;
    }

    protected abstract boolean UT();

    protected void WE()
    {
    }
}
