/*
 * Extension functions that wire the verification screen's two input modes, net banking and debit
 * card, which a pair of toggle buttons select as one exclusive choice. selectNetBank and
 * selectDebitCard each move the activity's shared textWatcher onto the visible form's fields,
 * switch the ViewSwitcher child, set both toggles, and reset focus and scroll. The toggle
 * listeners call these functions and then recompute the confirm button's enabled state from
 * isFormValid, and initViewState starts the screen in net-bank mode.
 */
package android.app

import android.support.v4.widget.NestedScrollView
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.ToggleButton
import android.widget.ViewSwitcher
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.sof.verify.VerifyUserSoFActivity

fun VerifyUserSoFActivity.setupActionBar() {
    supportActionBar?.let { ab ->
        ab.applyBackButton()
        ab.applyBackgroundColor(this, R.color.colorBackgroundGray)
        ab.setDisplayShowTitleEnabled(false)
    }
}

fun VerifyUserSoFActivity.setupView() {
    findViewById<ToggleButton>(R.id.toggleSofNetBank)
        .setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectNetBank()
            } else {
                val toggleSofCard = findViewById<ToggleButton>(R.id.toggleSofCard)
                if (!toggleSofCard.isChecked) {
                    selectNetBank()
                }
            }
            val btnVerify = findViewById<Button>(R.id.btnVerifyUserSofConfirm)
            btnVerify.isEnabled = isFormValid()
        }

    findViewById<ToggleButton>(R.id.toggleSofCard)
        .setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectDebitCard()
            } else {
                val toggleSofNetBank = findViewById<ToggleButton>(R.id.toggleSofNetBank)
                if (!toggleSofNetBank.isChecked) {
                    selectDebitCard()
                }
            }
            val btnVerify = findViewById<Button>(R.id.btnVerifyUserSofConfirm)
            btnVerify.isEnabled = isFormValid()
        }

    findViewById<EditText>(R.id.etSofPasswordNetbank).transformationMethod =
        PasswordTransformationMethod()

    findViewById<EditText>(R.id.etSofPinNumber).transformationMethod =
        PasswordTransformationMethod()

    // The masking watchers on card number and citizen ID stay attached in both modes; only
    // activity.textWatcher is moved between the forms.
    findViewById<EditText>(R.id.etSofCardNumber)
        .addTextChangedListener(TextMaskWatcher(MaskFormat.CARD_ID))

    findViewById<EditText>(R.id.etSofCitizenId)
        .addTextChangedListener(TextMaskWatcher(MaskFormat.CITIZEN_ID))

    findViewById<EditText>(R.id.etSofBirthDate).setOnClickListener {
        showDatePicker()
    }

    findViewById<Button>(R.id.btnVerifyUserSofConfirm).setOnClickListener {
        submitVerification()
    }
}

fun VerifyUserSoFActivity.initViewState() {
    // setChecked fires the listener only when the state changes, so selectNetBank is also called
    // directly, which sets up the watchers and the switcher even when the toggle already starts
    // checked.
    findViewById<ToggleButton>(R.id.toggleSofNetBank).setChecked(true)
    selectNetBank()
}

fun VerifyUserSoFActivity.selectNetBank() {
    // Detaching first means the shared textWatcher listens only to the fields of the mode being
    // shown.
    detachCardWatchers(this)
    attachNetBankWatchers(this)
    val switcher = findViewById<ViewSwitcher>(R.id.sofInputSwitcher)
    // Child 0 is paired here with the net-bank scroll view, and child 1 with the card scroll view
    // in selectDebitCard.
    switcher.displayedChild = 0
    findViewById<ToggleButton>(R.id.toggleSofNetBank).setChecked(true)
    findViewById<ToggleButton>(R.id.toggleSofCard).setChecked(false)
    currentFocus?.clearFocus()
    val scrollView = findViewById<NestedScrollView>(R.id.sofNetBankScrollView)
    scrollView.scrollTo(0, 0)
}

fun VerifyUserSoFActivity.selectDebitCard() {
    detachNetBankWatchers(this)
    attachCardWatchers(this)
    val switcher = findViewById<ViewSwitcher>(R.id.sofInputSwitcher)
    switcher.displayedChild = 1
    findViewById<ToggleButton>(R.id.toggleSofCard).setChecked(true)
    findViewById<ToggleButton>(R.id.toggleSofNetBank).setChecked(false)
    currentFocus?.clearFocus()
    val scrollView = findViewById<NestedScrollView>(R.id.sofCardScrollView)
    scrollView.scrollTo(0, 0)
}

private fun attachNetBankWatchers(activity: VerifyUserSoFActivity) {
    activity.findViewById<EditText>(R.id.etSofUserNetbank).addTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(R.id.etSofPasswordNetbank).addTextChangedListener(activity.textWatcher)
}

private fun attachCardWatchers(activity: VerifyUserSoFActivity) {
    activity.findViewById<EditText>(R.id.etSofCardNumber).addTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(R.id.etSofPinNumber).addTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(R.id.etSofCitizenId).addTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(R.id.etSofBirthDate).addTextChangedListener(activity.textWatcher)
}

private fun detachNetBankWatchers(activity: VerifyUserSoFActivity) {
    activity.findViewById<EditText>(R.id.etSofUserNetbank).removeTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(R.id.etSofPasswordNetbank).removeTextChangedListener(activity.textWatcher)
}

private fun detachCardWatchers(activity: VerifyUserSoFActivity) {
    activity.findViewById<EditText>(R.id.etSofCardNumber).removeTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(R.id.etSofPinNumber).removeTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(R.id.etSofCitizenId).removeTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(R.id.etSofBirthDate).removeTextChangedListener(activity.textWatcher)
}
