/*
 * Holds the views of an arrow row, an arrow frame and two text views, plus the PaymentOption bound
 * to it, and leaves it to subclasses how setting that option updates the views.
 */
package android.app;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ArrowRowBinding extends ViewDataBinding {

    public final FrameLayout arrowLayout;
    public final TextView arrowText;
    public final TextView headerText;
    /**
     * Written only by subclass setters; getArrowInfo returns whatever was last set, which may be
     * null.
     */
    protected PaymentOption arrowInfo;

    protected ArrowRowBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout arrowLayout
            , TextView arrowText
            , TextView headerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.arrowLayout = arrowLayout;
        this.arrowText = arrowText;
        this.headerText = headerText;
    }

    public PaymentOption getArrowInfo() {
        return arrowInfo;
    }

    public abstract void setArrowInfo(PaymentOption ArrowInfo);

}
