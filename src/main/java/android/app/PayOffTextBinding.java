/*
 * Wraps a one-text layout whose only field is the pay-off text view, found by id. It accepts a
 * PaymentOption through variable id 3 and stores it, but sets no dirty bit for it. executeBindings
 * only takes and clears the flags and writes to no view. The stored option is therefore reachable
 * only through getArrowInfo.
 */
package android.app;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.valdenia.customer.qr.R;

public class PayOffTextBinding extends SingleTextBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textPayOff, 1);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public PayOffTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root constraint layout at 0 and the id-mapped pay-off text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private PayOffTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root, 0
                , bindingComponents[1] != null ? (TextView) bindingComponents[1] : null
        );
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The refresh bit keeps hasPendingBindings true until the next executeBindings clears
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setArrowInfo((PaymentOption) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setArrowInfo(PaymentOption ArrowInfo) {
        // Storing alone leaves the dirty flags, hasPendingBindings and the views unaffected by
        // this call.
        this.arrowInfo = ArrowInfo;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
