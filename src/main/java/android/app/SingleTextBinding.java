/*
 * Holds a single pay-off text view and a PaymentOption for subclasses, which decide in
 * setArrowInfo whether storing the option has any effect.
 */
package android.app;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView payOffText;
    protected PaymentOption arrowInfo;

    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView payOffText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.payOffText = payOffText;
    }

    public PaymentOption getArrowInfo() {
        return arrowInfo;
    }

    public abstract void setArrowInfo(PaymentOption ArrowInfo);

}
