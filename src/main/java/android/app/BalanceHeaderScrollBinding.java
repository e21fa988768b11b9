/*
 * Binds a BalanceInfo summary and a label string into a scrolling balance header. Setting either
 * value ORs its own dirty bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and refreshes only the text views whose inputs changed. Bit
 * 0x1 is the summary, 0x2 the label and 0x4 a full refresh, so the summary texts react to mask 0x5
 * and the label text to mask 0x6.
 */
package android.app;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdenia.customer.qr.R;
import com.valdenia.customer.qr.customs.HeaderBalanceView;

public class BalanceHeaderScrollBinding extends BalanceHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the tagged text views that receive values; the id-mapped views from
        // slot 5 up are exposed as fields but never written by this class.
        sViewsWithIds.put(R.id.transferBalanceLayout, 5);
        sViewsWithIds.put(R.id.billerTypeImageView, 6);
        sViewsWithIds.put(R.id.tvChange, 7);
        sViewsWithIds.put(R.id.tvAmount, 8);
        sViewsWithIds.put(R.id.studenLoanRecyclerView, 9);
    }

    private long mDirtyFlags = -1L;
    private final ScrollView rootScrollView;

    public BalanceHeaderScrollBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root scroll view at 0, tagged views at 1 to 4 and id-mapped views at 5 to
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    private BalanceHeaderScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // The arguments follow the base constructor's parameter order, not slot order, so slot 6
        // becomes billerTypeImage and slot 5 becomes balanceHeader.
        super(bindingComponent, root, 0
                , bindingComponents[6] != null ? (ImageView) bindingComponents[6] : null
                , bindingComponents[9] != null ? (RecyclerView) bindingComponents[9] : null
                , bindingComponents[5] != null ? (HeaderBalanceView) bindingComponents[5] : null
                , bindingComponents[8] != null ? (TextView) bindingComponents[8] : null
                , bindingComponents[1] != null ? (TextView) bindingComponents[1] : null
                , bindingComponents[7] != null ? (TextView) bindingComponents[7] : null
                , bindingComponents[3] != null ? (TextView) bindingComponents[3] : null
                , bindingComponents[2] != null ? (TextView) bindingComponents[2] : null
                , bindingComponents[4] != null ? (TextView) bindingComponents[4] : null
        );
        this.rootScrollView = (ScrollView) bindingComponents[0];
        this.rootScrollView.setTag(null);
        this.balanceText.setTag(null);
        this.labelText.setTag(null);
        this.labelPrefixText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 goes to setSummary and id 4 to setLabel; either cast throws ClassCastException if
        // the value has another type.
        if (2 == variableId) {
            setSummary((BalanceInfo) variable);
            return true;
        }
        if (4 == variableId) {
            setLabel((String) variable);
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
    public void setSummary(BalanceInfo Summary) {
        this.summary = Summary;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BalanceInfo summaryValue = this.summary;
        java.lang.String summaryBalance = null;
        java.lang.String summaryValueString = null;
        java.lang.String summaryDate = null;
        java.lang.String summaryLabelPrefix = null;
        java.lang.String Label = this.label;

        // Example: after setLabel alone the flags are 0x2. 0x2 & 0x5 is zero, so the summary texts
        // keep their old values, while 0x2 & 0x6 is non-zero and only labelText is updated.
        if ((dirtyFlags & 0x5L) != 0) {

            if (summaryValue != null) {
                // read Summary.balance
                summaryBalance = summaryValue.getBalance();
                // read Summary.labelPrefix
                summaryLabelPrefix = summaryValue.getLabelPrefix();
                // read Summary.date
                summaryDate = summaryValue.getDate();
            }

            // read String.format("%s:",Summary.labelPrefix)
            summaryValueString = java.lang.String.format("%s:", summaryLabelPrefix);
        }
        // A prefix of Due becomes Due: in the prefix text. With a null summary the prefix stays
        // null and String.format renders it as null:, while balance and date are passed on as
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

            TextBindingAdapter.setText(this.balanceText, summaryBalance);
            TextBindingAdapter.setText(this.labelPrefixText, summaryValueString);
            TextBindingAdapter.setText(this.dateText, summaryDate);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.labelText, Label);
        }
    }
}
