/*
 * Declares the views of a balance header: a biller-type image, a loan list, a header balance view
 * and six text views. It also holds the two bound values, a BalanceInfo summary and a label
 * string. Subclasses find the views themselves and pass them to the constructor. They also
 * implement setSummary and setLabel to record what changed.
 */
package android.app;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenia.customer.qr.customs.HeaderBalanceView;

public abstract class BalanceHeaderBinding extends ViewDataBinding {

    public final ImageView billerTypeImage;
    public final RecyclerView studentLoanList;
    public final HeaderBalanceView balanceHeader;
    public final TextView amountText;
    public final TextView balanceText;
    public final TextView changeText;
    public final TextView labelText;
    public final TextView labelPrefixText;
    public final TextView dateText;
    /**
     * Both values are stored by the subclass setters and read when the subclass applies its
     * bindings; neither is checked for null here.
     */
    protected BalanceInfo summary;
    protected String label;

    protected BalanceHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView billerTypeImage
            , RecyclerView studentLoanList
            , HeaderBalanceView balanceHeader
            , TextView amountText
            , TextView balanceText
            , TextView changeText
            , TextView labelText
            , TextView labelPrefixText
            , TextView dateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.billerTypeImage = billerTypeImage;
        this.studentLoanList = studentLoanList;
        this.balanceHeader = balanceHeader;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.changeText = changeText;
        this.labelText = labelText;
        this.labelPrefixText = labelPrefixText;
        this.dateText = dateText;
    }

    public abstract void setSummary(BalanceInfo summary);

    public abstract void setLabel(String label);

}
