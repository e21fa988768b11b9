/*
 * Holds a data-binding object for a student loan detail card: typed final references to its views,
 * plus the StudentLoanAccount shown in them. The constructor passes the binding component, root
 * view and local field count on to ViewDataBinding and stores each view. A subclass implements
 * setStudentLoan, and getStudentLoan reads back the protected field it writes.
 */
package android.app;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdenia.customer.qr.customs.AmountView;

/**
 * Base for the student loan detail layout (activity_student_loan_info_detail). The view fields are
 * set once through the constructor; studentLoan changes only through setStudentLoan.
 */
public abstract class StudentLoanPaymentBase extends ViewDataBinding {

    public final CardView bgCardView;
    public final Button btnStudentLoanPayment;
    public final ProgressBar progressBar;
    public final ConstraintLayout headerLayout;
    public final ImageView ivInfo;
    public final FrameLayout layoutInInfo;
    public final View line;
    public final View lineSeparateCard2;
    public final View lineSeparateCard3;
    public final ImageView studentLoanCardImg;
    /**
     * totalAmount and principleAmount are AmountView widgets, unlike the TextView fields beside
     * them such as principleText.
     */
    public final AmountView totalAmount;
    public final TextView studentLoanCardLatestLoanLabel;
    public final TextView acctNoText;
    public final TextView studentLoanCardTitle;
    public final AmountView principleAmount;
    public final TextView studentLoanCardTotalLabel;
    public final TextView titleAllInterest;
    public final TextView titleAllLateCharge;
    public final TextView titleBalanceLoan;
    public final TextView titleTotalPayOff;
    public final TextView interestText;
    public final TextView lateChargeText;
    public final TextView principleText;
    public final TextView tvInfo;
    public final TextView payOffText;
    /**
     * Java starts this at null, so getStudentLoan returns null until a subclass stores an account
     * here.
     */
    protected StudentLoanAccount studentLoan;

    /**
     * Each view argument is assigned to the field of the same name, in declaration order. Many
     * share a type (TextView, View, ImageView), so swapping two at a call site still compiles and
     * binds the wrong views.
     */
    protected StudentLoanPaymentBase(Object bindingComponent, View root, int localFieldCount
            , CardView bgCardView, Button btnStudentLoanPayment, ProgressBar progressBar
            , ConstraintLayout headerLayout, ImageView ivInfo, FrameLayout layoutInInfo
            , View line, View lineSeparateCard2, View lineSeparateCard3, ImageView studentLoanCardImg
            , AmountView totalAmount, TextView studentLoanCardLatestLoanLabel, TextView acctNoText
            , TextView studentLoanCardTitle, AmountView principleAmount, TextView studentLoanCardTotalLabel
            , TextView titleAllInterest, TextView titleAllLateCharge, TextView titleBalanceLoan
            , TextView titleTotalPayOff, TextView interestText, TextView lateChargeText
            , TextView principleText, TextView tvInfo, TextView payOffText
    ) {
        // Java requires the super call first, before any view field is stored.
        super(bindingComponent, root, localFieldCount);
        this.bgCardView = bgCardView;
        this.btnStudentLoanPayment = btnStudentLoanPayment;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.ivInfo = ivInfo;
        this.layoutInInfo = layoutInInfo;
        this.line = line;
        this.lineSeparateCard2 = lineSeparateCard2;
        this.lineSeparateCard3 = lineSeparateCard3;
        this.studentLoanCardImg = studentLoanCardImg;
        this.totalAmount = totalAmount;
        this.studentLoanCardLatestLoanLabel = studentLoanCardLatestLoanLabel;
        this.acctNoText = acctNoText;
        this.studentLoanCardTitle = studentLoanCardTitle;
        this.principleAmount = principleAmount;
        this.studentLoanCardTotalLabel = studentLoanCardTotalLabel;
        this.titleAllInterest = titleAllInterest;
        this.titleAllLateCharge = titleAllLateCharge;
        this.titleBalanceLoan = titleBalanceLoan;
        this.titleTotalPayOff = titleTotalPayOff;
        this.interestText = interestText;
        this.lateChargeText = lateChargeText;
        this.principleText = principleText;
        this.tvInfo = tvInfo;
        this.payOffText = payOffText;
    }

    public StudentLoanAccount getStudentLoan() {
        // Returns the field directly, with no copy and no refresh of the views.
        return studentLoan;
    }

    /**
     * The base class never writes studentLoan itself, so how the account reaches the views is left
     * to the subclass.
     */
    public abstract void setStudentLoan(StudentLoanAccount studentLoan);

}
