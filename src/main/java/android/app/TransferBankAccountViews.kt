/*
 * Wires up the account-number screen. The input field shows a number keypad and is capped at 16
 * characters. Each text change re-runs the presenter's validation to enable or disable the Next
 * button, and Next submits the current text to the presenter. Gaining focus moves the cursor to
 * the end, and losing focus hides the keyboard.
 */
package android.app

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.transfer.bank.account.TransferBankAccountActivity

internal fun TransferBankAccountActivity.setupView() {
    showBillerInfo(presenter.product)

    bindAccountTextWatcher()

    bindNextButton()

    configureAccountInput()

    bindFocusListener()
}

private fun TransferBankAccountActivity.bindAccountTextWatcher() {
    findViewById<EditText>(R.id.edtBillerInfo1).addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val button = findViewById<Button>(R.id.btnNextToTransferBankAmount)
            // Re-validated after every edit, so the button is enabled only while the text is 10 to
            // 16 digits.
            button.isEnabled = checkAccountValid()
        }
    })
}

private fun TransferBankAccountActivity.configureAccountInput() {
    findViewById<EditText>(R.id.edtBillerInfo1).run {
        setHint(R.string.hint_bank_account_number)
        setRawInputType(InputType.TYPE_CLASS_NUMBER)
        // The 16-character cap matches the validator's upper bound, so typing can never exceed it.
        filters = arrayOf(InputFilter.LengthFilter(16))
        setOnEditorActionListener(EditorActionDismisser)
    }
}

private fun TransferBankAccountActivity.bindNextButton() {
    findViewById<Button>(R.id.btnNextToTransferBankAmount).run {
        // Set once up front so that text already in the field is reflected before the first edit.
        isEnabled = checkAccountValid()
        this.setOnClickListener {
            presenter.submitTransfer(readAccountText())
        }
    }
}

private fun TransferBankAccountActivity.readAccountText(): String {
    return findViewById<EditText>(R.id.edtBillerInfo1).text.toString()
}

private fun TransferBankAccountActivity.checkAccountValid(): Boolean {
    return presenter.isAccountNumberValid(readAccountText())
}

private fun TransferBankAccountActivity.bindFocusListener() {
    findViewById<EditText>(R.id.edtBillerInfo1).onFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Gaining focus puts the cursor after the existing text; losing it hides the keyboard.
            if (hasFocus) {
                findViewById<EditText>(R.id.edtBillerInfo1).
                    setSelection(findViewById<EditText>(R.id.edtBillerInfo1).text.length)
            } else if (!hasFocus) {
                KeyboardHelper.hideKeyboard(v)
            }
        }
    }
}
