package android.app;

abstract class cew extends ContextDelegate
{
    private boolean blD;

    cew(AppMeasurementCore delegateowner)
    {
        super(delegateowner);
        owner.countComponent(this);
    }

    public final boolean isInitialized()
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
            owner.recordInitialization();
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
        owner.recordInitialization();
        blD = true;
    }

    protected abstract boolean UT();

    protected void WE()
    {
    }
}
