package android.app;

import android.os.Bundle;

public interface cfc
{

    void do__2(String type, String name, Bundle params, long timestamp);
}
