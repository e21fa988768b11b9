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
        ActionBarUtils.applyBackButton(ab)
        ActionBarUtils.applyBackgroundColor(ab, this, R.color.colorBackgroundGray)
        ab.setDisplayShowTitleEnabled(false)
    }
}

/**
 * Wires the two mode toggles so exactly one mode stays selected, and sets up input masking and
 * actions.
 */
fun VerifyUserSoFActivity.setupView() {
    // Unchecking net banking while the card toggle is also off reselects net banking, so both
    // toggles are never left off.
    findViewById<ToggleButton>(ViewIds.toggleSofNetBank)
        .setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectNetBank()
            } else {
                val toggleSofCard = findViewById<ToggleButton>(ViewIds.toggleSofCard)
                if (!toggleSofCard.isChecked) {
                    selectNetBank()
                }
            }
            // Every toggle change refreshes the confirm button from isFormValid.
            val btnVerify = findViewById<Button>(ViewIds.btnVerifyUserSofConfirm)
            btnVerify.isEnabled = isFormValid()
        }

    findViewById<ToggleButton>(ViewIds.toggleSofCard)
        .setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectDebitCard()
            } else {
                val toggleSofNetBank = findViewById<ToggleButton>(ViewIds.toggleSofNetBank)
                if (!toggleSofNetBank.isChecked) {
                    selectDebitCard()
                }
            }
            val btnVerify = findViewById<Button>(ViewIds.btnVerifyUserSofConfirm)
            btnVerify.isEnabled = isFormValid()
        }

    // Password and PIN characters are masked on screen.
    findViewById<EditText>(ViewIds.etSofPasswordNetbank).transformationMethod =
        PasswordTransformationMethod()

    findViewById<EditText>(ViewIds.etSofPinNumber).transformationMethod =
        PasswordTransformationMethod()

    // Card and citizen ID inputs are formatted by their mask as they are typed.
    findViewById<EditText>(ViewIds.etSofCardNumber)
        .addTextChangedListener(TextMaskWatcher(MaskFormat.CARD_ID))

    findViewById<EditText>(ViewIds.etSofCitizenId)
        .addTextChangedListener(TextMaskWatcher(MaskFormat.CITIZEN_ID))

    findViewById<EditText>(ViewIds.etSofBirthDate).setOnClickListener {
        showDatePicker()
    }

    findViewById<Button>(ViewIds.btnVerifyUserSofConfirm).setOnClickListener {
        submitVerification()
    }
}

/**
 * Net banking is the initial mode.
 */
fun VerifyUserSoFActivity.initViewState() {
    findViewById<ToggleButton>(ViewIds.toggleSofNetBank).setChecked(true)
    selectNetBank()
}

/**
 * The shared textWatcher moves to the net banking fields, so only the visible page drives
 * validation.
 */
fun VerifyUserSoFActivity.selectNetBank() {
    detachCardWatchers(this)
    attachNetBankWatchers(this)
    val switcher = findViewById<ViewSwitcher>(ViewIds.sofInputSwitcher)
    // Child 0 holds the net banking inputs.
    switcher.displayedChild = 0
    // Net banking is checked before the card is unchecked. The card listener then sees net banking
    // on and does not switch back to card.
    findViewById<ToggleButton>(ViewIds.toggleSofNetBank).setChecked(true)
    findViewById<ToggleButton>(ViewIds.toggleSofCard).setChecked(false)
    // Focus is cleared so no field on the hidden page keeps it.
    currentFocus?.clearFocus()
    val scrollView = findViewById<NestedScrollView>(ViewIds.sofNetBankScrollView)
    scrollView.scrollTo(0, 0)
}

/**
 * Mirror of selectNetBank for child 1, the card inputs. The same check-before-uncheck order stops
 * the toggles switching back.
 */
fun VerifyUserSoFActivity.selectDebitCard() {
    detachNetBankWatchers(this)
    attachCardWatchers(this)
    val switcher = findViewById<ViewSwitcher>(ViewIds.sofInputSwitcher)
    switcher.displayedChild = 1
    findViewById<ToggleButton>(ViewIds.toggleSofCard).setChecked(true)
    findViewById<ToggleButton>(ViewIds.toggleSofNetBank).setChecked(false)
    currentFocus?.clearFocus()
    val scrollView = findViewById<NestedScrollView>(ViewIds.sofCardScrollView)
    scrollView.scrollTo(0, 0)
}

/**
 * Both modes share one watcher instance, so attach and detach must pass that same object.
 */
private fun attachNetBankWatchers(activity: VerifyUserSoFActivity) {
    activity.findViewById<EditText>(ViewIds.etSofUserNetbank).addTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(ViewIds.etSofPasswordNetbank).addTextChangedListener(activity.textWatcher)
}

private fun attachCardWatchers(activity: VerifyUserSoFActivity) {
    activity.findViewById<EditText>(ViewIds.etSofCardNumber).addTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(ViewIds.etSofPinNumber).addTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(ViewIds.etSofCitizenId).addTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(ViewIds.etSofBirthDate).addTextChangedListener(activity.textWatcher)
}

private fun detachNetBankWatchers(activity: VerifyUserSoFActivity) {
    activity.findViewById<EditText>(ViewIds.etSofUserNetbank).removeTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(ViewIds.etSofPasswordNetbank).removeTextChangedListener(activity.textWatcher)
}

private fun detachCardWatchers(activity: VerifyUserSoFActivity) {
    activity.findViewById<EditText>(ViewIds.etSofCardNumber).removeTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(ViewIds.etSofPinNumber).removeTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(ViewIds.etSofCitizenId).removeTextChangedListener(activity.textWatcher)
    activity.findViewById<EditText>(ViewIds.etSofBirthDate).removeTextChangedListener(activity.textWatcher)
}
