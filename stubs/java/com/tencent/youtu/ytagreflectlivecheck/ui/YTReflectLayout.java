// Stand-in for the Tencent YouTu face SDK's colour-flash view (com.tencent.youtu.ytagreflectlivecheck.ui):
// a full-screen layer whose background shows the colour the reflect check asks for.
package com.tencent.youtu.ytagreflectlivecheck.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YTReflectLayout extends FrameLayout {
    public YTReflectLayout(Context context) {
        super(context);
    }

    public YTReflectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showColor(int argb) {
        setBackgroundColor(argb);
    }
}
