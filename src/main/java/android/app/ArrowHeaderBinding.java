/*
 * Binds one PaymentOption to an arrow row, hiding the arrow text when the option's specify-amount
 * flag is true and showing it otherwise. The constructor finds the views with mapBindings, passes
 * them to ArrowRowBinding and marks everything dirty. setArrowInfo then records a dirty bit and
 * requests a rebind, and executeBindings consumes those bits to update the one bound view.
 * mDirtyFlags is guarded by this object's lock: 0x1 means arrowInfo changed and 0x2 means a full
 * refresh was requested.
 */
package android.app;

import android.databinding.DataBindingComponent;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdenia.customer.qr.R;

public class ArrowHeaderBinding extends ArrowRowBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.layout_img_next_arrow, 3);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ArrowHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the tagged arrow text at 1, and the id-mapped header text and
        // arrow layout at 2 and 3; a view that is absent stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private ArrowHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root, 0
                , bindingComponents[3] != null ? (FrameLayout) bindingComponents[3] : null
                , bindingComponents[1] != null ? (TextView) bindingComponents[1] : null
                , bindingComponents[2] != null ? (TextView) bindingComponents[2] : null
        );
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.arrowText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing replaces the initial -1 with only the refresh bit, which
            // still lies inside the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the only id accepted; a false return tells the caller the id was not
        // handled, and a value of another type throws ClassCastException.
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
        this.arrowInfo = ArrowInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean arrowInfoIsSpecifyAmountIsSpecifyAmount = false;
        PaymentOption arrowInfo = this.arrowInfo;
        int arrowTextVisibility = 0;

        // Example: after setArrowInfo with getSpecifyAmount() true the flags are 0x1, 0x1 & 0x3 is
        // non-zero, and visibility becomes GONE; a null arrowInfo leaves the flag false and gives
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            if (arrowInfo != null) {
                // read ArrowInfo.isSpecifyAmount()
                arrowInfoIsSpecifyAmountIsSpecifyAmount = arrowInfo.getSpecifyAmount();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (arrowInfoIsSpecifyAmountIsSpecifyAmount) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read ArrowInfo.isSpecifyAmount() ? View.GONE : View.VISIBLE
            arrowTextVisibility = (arrowInfoIsSpecifyAmountIsSpecifyAmount) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.arrowText.setVisibility(arrowTextVisibility);
        }
    }
}
