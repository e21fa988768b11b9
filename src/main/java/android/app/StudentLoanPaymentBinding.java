/*
 * Binds one StudentLoanAccount onto a student loan payment card: an account number, several
 * amounts as formatted text, two amounts as raw decimal strings for AmountView, and a progress
 * bar. setStudentLoan stores the account, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2 for a full refresh. When either bit is set, executeBindings takes and
 * clears both under the lock, reads every amount once and writes all bound views together.
 * mapBindings finds the views, and the base class receives them in its own constructor order.
 */
package android.app;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdenia.customer.qr.R;
import com.valdenia.customer.qr.customs.AmountView;

public class StudentLoanPaymentBinding extends StudentLoanPaymentBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 25 are views found by id and passed to the base untouched; slots 1 to 8 are
        // the tagged views that executeBindings writes.
        sViewsWithIds.put(R.id.bgCardView, 9);
        sViewsWithIds.put(R.id.headerLayout, 10);
        sViewsWithIds.put(R.id.studentLoanCardImg, 11);
        sViewsWithIds.put(R.id.studentLoanCardTitle, 12);
        sViewsWithIds.put(R.id.studentLoanCardTotalLabel, 13);
        sViewsWithIds.put(R.id.studentLoanCardLatestLoanLabel, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.titleBalanceLoan, 16);
        sViewsWithIds.put(R.id.titleAllInterest, 17);
        sViewsWithIds.put(R.id.titleAllLateCharge, 18);
        sViewsWithIds.put(R.id.lineSeparateCard2, 19);
        sViewsWithIds.put(R.id.titleTotalPayOff, 20);
        sViewsWithIds.put(R.id.lineSeparateCard3, 21);
        sViewsWithIds.put(R.id.layout_inInfo, 22);
        sViewsWithIds.put(R.id.ivInfo, 23);
        sViewsWithIds.put(R.id.tvInfo, 24);
        sViewsWithIds.put(R.id.btnStudentLoanPayment, 25);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public StudentLoanPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-six slots: the root at 0, eight tagged views at 1 to 8 and seventeen id-mapped
        // views at 9 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, sViewsWithIds));
    }

    private StudentLoanPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slots are passed in the base constructor's parameter order, not numeric order, so slot 9
        // comes first and slot 25 second. Rearranging these arguments would hand views to the
        // wrong fields or throw on a cast.
        super(bindingComponent, root, 0
                , bindingComponents[9] != null ? (CardView) bindingComponents[9] : null
                , bindingComponents[25] != null ? (Button) bindingComponents[25] : null
                , bindingComponents[4] != null ? (ProgressBar) bindingComponents[4] : null
                , bindingComponents[10] != null ? (ConstraintLayout) bindingComponents[10] : null
                , bindingComponents[23] != null ? (ImageView) bindingComponents[23] : null
                , bindingComponents[22] != null ? (FrameLayout) bindingComponents[22] : null
                , bindingComponents[15] != null ? (View) bindingComponents[15] : null
                , bindingComponents[19] != null ? (View) bindingComponents[19] : null
                , bindingComponents[21] != null ? (View) bindingComponents[21] : null
                , bindingComponents[11] != null ? (ImageView) bindingComponents[11] : null
                , bindingComponents[3] != null ? (AmountView) bindingComponents[3] : null
                , bindingComponents[14] != null ? (TextView) bindingComponents[14] : null
                , bindingComponents[1] != null ? (TextView) bindingComponents[1] : null
                , bindingComponents[12] != null ? (TextView) bindingComponents[12] : null
                , bindingComponents[2] != null ? (AmountView) bindingComponents[2] : null
                , bindingComponents[13] != null ? (TextView) bindingComponents[13] : null
                , bindingComponents[17] != null ? (TextView) bindingComponents[17] : null
                , bindingComponents[18] != null ? (TextView) bindingComponents[18] : null
                , bindingComponents[16] != null ? (TextView) bindingComponents[16] : null
                , bindingComponents[20] != null ? (TextView) bindingComponents[20] : null
                , bindingComponents[6] != null ? (TextView) bindingComponents[6] : null
                , bindingComponents[7] != null ? (TextView) bindingComponents[7] : null
                , bindingComponents[5] != null ? (TextView) bindingComponents[5] : null
                , bindingComponents[24] != null ? (TextView) bindingComponents[24] : null
                , bindingComponents[8] != null ? (TextView) bindingComponents[8] : null
        );
        // Clears the tags that mapBindings used to find the progress bar, the root and the seven
        // other bound views.
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        this.totalAmount.setTag(null);
        this.acctNoText.setTag(null);
        this.principleAmount.setTag(null);
        this.interestText.setTag(null);
        this.lateChargeText.setTag(null);
        this.principleText.setTag(null);
        this.payOffText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces the initial -1 with only the refresh bit, which lies inside the
            // 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other id returns false, and a value that is not a
        // StudentLoanAccount throws ClassCastException.
        if (1 == variableId) {
            setStudentLoan((StudentLoanAccount) variable);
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
    public void setStudentLoan(StudentLoanAccount StudentLoan) {
        this.studentLoan = StudentLoan;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Alerts listeners registered for variable id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setStudentLoan call made during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StudentLoanAccount studentLoanValue = this.studentLoan;
        int progressBarToInt = 0;
        int totalAmountToInt = 0;
        java.lang.String StringTotalAmountInt = null;
        java.lang.String totalAmtString = null;
        java.lang.String interestTotalAmtFormat = null;
        java.lang.String lateChargeAmtFormat = null;
        java.lang.String principleAmountFormat = null;
        java.lang.String StudentLoanAcctNo = null;
        java.lang.String totalPayoffAmtFormat = null;
        java.math.BigDecimal interestTotalAmt = null;
        java.math.BigDecimal totalAmt = null;
        java.math.BigDecimal totalPayoffAmt = null;
        java.math.BigDecimal lateChargeAmt = null;
        // This local BigDecimal has the same name as the principleAmount AmountView field, so the
        // view is reached through this. below.
        java.math.BigDecimal principleAmount = null;

        // The progress value and both principal texts come from principleAmount, while the bar's
        // maximum comes from totalAmt. totalAmountToInt is filled from principleAmount, and
        // StringTotalAmountInt from its toString.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null account every amount stays null but still goes through formatAmount and
            // toIntOrZero, so those helpers decide what a missing value shows.
            if (studentLoanValue != null) {
                // read StudentLoan.acctNo
                StudentLoanAcctNo = studentLoanValue.getAcctNo();
                // read StudentLoan.principleAmount
                principleAmount = studentLoanValue.getPrincipleAmount();
                // read StudentLoan.interestTotalAmt
                interestTotalAmt = studentLoanValue.getInterestTotalAmt();
                // read StudentLoan.totalPayoffAmt
                totalPayoffAmt = studentLoanValue.getTotalPayoffAmt();
                // read StudentLoan.lateChargeAmt
                lateChargeAmt = studentLoanValue.getLateChargeAmt();
                // read StudentLoan.totalAmt
                totalAmt = studentLoanValue.getTotalAmt();
            }


            // read BigDecimalKt.formatAmount(StudentLoan.principleAmount)
            principleAmountFormat = BigDecimalKt.formatAmount(principleAmount);

            // read BigDecimalKt.toIntOrZero(StudentLoan.principleAmount)
            totalAmountToInt = BigDecimalKt.toIntOrZero(principleAmount);

            // read BigDecimalKt.formatAmount(StudentLoan.interestTotalAmt)
            interestTotalAmtFormat = BigDecimalKt.formatAmount(interestTotalAmt);

            // read BigDecimalKt.formatAmount(StudentLoan.totalPayoffAmt)
            totalPayoffAmtFormat = BigDecimalKt.formatAmount(totalPayoffAmt);

            // read BigDecimalKt.formatAmount(StudentLoan.lateChargeAmt)
            lateChargeAmtFormat = BigDecimalKt.formatAmount(lateChargeAmt);

            // read BigDecimalKt.toIntOrZero(StudentLoan.totalAmt)
            progressBarToInt = BigDecimalKt.toIntOrZero(totalAmt);

            // read StudentLoan.principleAmount.toString()
            StringTotalAmountInt = (principleAmount != null) ? principleAmount.toString() : null;

            // read StudentLoan.totalAmt.toString()
            totalAmtString = (totalAmt != null) ? totalAmt.toString() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setMax runs before setProgress because ProgressBar clamps progress to the current
            // maximum. If toIntOrZero yields 5000 for totalAmt and 1200 for principleAmount, the
            // bar shows 1200 of 5000; the reverse order could clamp 1200 to an older, smaller
            // maximum.
            this.progressBar.setMax(progressBarToInt);
            this.progressBar.setProgress(totalAmountToInt);
            // The AmountView fields receive plain BigDecimal.toString output, so 1200.50 stays
            // 1200.50, and a null amount passes null to setAmount; the text views receive
            // formatAmount output instead.
            this.totalAmount.setAmount(totalAmtString);
            TextBindingAdapter.setText(this.acctNoText, StudentLoanAcctNo);
            this.principleAmount.setAmount(StringTotalAmountInt);
            TextBindingAdapter.setText(this.interestText, interestTotalAmtFormat);
            TextBindingAdapter.setText(this.lateChargeText, lateChargeAmtFormat);
            TextBindingAdapter.setText(this.principleText, principleAmountFormat);
            TextBindingAdapter.setText(this.payOffText, totalPayoffAmtFormat);
        }
    }
}
