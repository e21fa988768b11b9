package android.app;

import android.content.Context;

interface cez
{

    public abstract Context getContext();

    public abstract cdt UN();

    public abstract aju UK();

    public abstract ccv UO();

    public abstract cit UR();
}
