package android.app

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.StudentLoanWithCitizenActivity

// Holds all view-related logic for StudentLoanWithCitizenActivity.

// Bind listeners and initialize fields/UI.
fun StudentLoanWithCitizenActivity.setupView() {
    // Order matters. The header step makes labelled fields visible, and the field setup reads that
    // visibility to choose Next or Done. The final call sets the button's initial state.
    bindNextButtonClick(this)
    bindBillerHeader(this)
    setupBillerInfoFields(this)
    updateNextButton(this)
}

// Handle Next button click with analytics and continue flow.
private fun bindNextButtonClick(activity: StudentLoanWithCitizenActivity) {
    activity.findViewById<Button>(R.id.btnNextInput).setOnClickListener {
        // Fills the biller from the current input before it is submitted.
        activity.getBiller().apply {
            accountId = AppSession.getAccountId()
            input1 = activity.getBillRef1()
            input2 = activity.getBillRef2()
        }
        // The analytics label depends on the app code.
        val analyticsLabel = when (AppSession.getCurrentHome()) {
            "TC" -> R.string.gwallet_billref_next
            else -> R.string.bill_ref_next
        }
        AnalyticsHelper.sendEventFromResources(activity.getAnalytics(), R.string.event_click, analyticsLabel)
        Analytics.logEvent(R.string.event_click, analyticsLabel)
        activity.getPresenter().submitInput(activity.getBiller())
    }
}

// Wire up validation watchers and ime behaviors for inputs, from the last field to the first.
private fun setupBillerInfoFields(activity: StudentLoanWithCitizenActivity) {
    val billerInfoInputs = listOf(
        activity.findViewById<EditText>(R.id.edtBillerInfo1),
        activity.findViewById<EditText>(R.id.edtBillerInfo2)
    )

    // Walks from the last field to the first, passing the field after the current one as
    // nextInput. The last field gets null, so it ends with Done.
    billerInfoInputs.foldRight(null as EditText?) { currentInput, nextInput ->
        currentInput?.let {
            addInputWatcher(activity, it)
            bindDoneAction(it)
            linkImeOptions(it, nextInput)
        }
        currentInput
    }
}

// Bind biller header and restore any saved inputs.
private fun bindBillerHeader(activity: StudentLoanWithCitizenActivity) {
    activity.findViewById<ImageView>(R.id.billerTypeImageView).setImageResource(ResourceUtils.helper.getIconResOrDefault(activity, activity.getBillerType().abbreviation.toString()))
    activity.findViewById<TextView>(R.id.tvBillerTypeName).text = activity.getBiller().title
    // The marketing view is shown only when the text is not empty.
    ProductInfoParser.getMarketingText(activity.getBillerType(), activity.getBiller()).ifNotEmpty {
        activity.findViewById<TextView>(R.id.tvBillerMarketing).apply {
            text = it
            show()
        }
    }

    setupBillerHints(activity)
    // Runs after the hints because only fields made visible by applyHint get their saved values.
    restoreBillerInputs(activity)
}

// Apply dynamic hints/labels based on profile configuration.
private fun setupBillerHints(activity: StudentLoanWithCitizenActivity) {
    applyHint(activity.getBiller().label1, activity.findViewById(R.id.edtBillerInfo1), activity.getBiller().maxLength1(20), activity.getBiller().inputType1)
    applyHint(activity.getBiller().label2, activity.findViewById(R.id.edtBillerInfo2), activity.getBiller().maxLength2(20), activity.getBiller().inputType2)
}

// Apply hint text and input filter rules to an EditText.
private fun applyHint(hint: String?, editText: EditText, maxLength: Int, formatMode: String?) {
    // A field with no label keeps its layout visibility and gets no input filter.
    if (hint.isNotNullOrEmpty()) {
        editText.hint = hint
        editText.show()
        applyInputFilter(editText, maxLength, formatMode ?: "")
    }
}

// Restore previously entered values if the fields are visible.
private fun restoreBillerInputs(activity: StudentLoanWithCitizenActivity) {
    if (activity.findViewById<EditText>(R.id.edtBillerInfo1).visibility == View.VISIBLE) {
        activity.findViewById<EditText>(R.id.edtBillerInfo1).setText(activity.getBiller().value1)
    }
    if (activity.findViewById<EditText>(R.id.edtBillerInfo2).visibility == View.VISIBLE) {
        activity.findViewById<EditText>(R.id.edtBillerInfo2).setText(activity.getBiller().value2)
    }
}


// Configure input type and regex filters based on formatMode.
private fun applyInputFilter(editText: EditText, maxLength: Int, formatMode: String) {
    // "1" allows letters only, "2" allows digits only, and any other mode allows letters and
    // digits, all capped at maxLength.
    when (formatMode) {
        "1" -> {
            editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            editText.filters = arrayOf(RegexInputFilter("^[a-zA-Z]+?$", maxLength))
        }
        "2" -> {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER)
            editText.filters = arrayOf(RegexInputFilter("^[0-9]+?$", maxLength))
        }
        else -> {
            editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            editText.filters = arrayOf(RegexInputFilter("^[a-zA-Z0-9]+?$", maxLength))
        }
    }
}

// Add text watcher to keep the Next button state in sync.
private fun addInputWatcher(activity: StudentLoanWithCitizenActivity, editText: EditText) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            updateNextButton(activity)
        }
    })
}

// Handle IME "Done" action to hide the keyboard.
private fun bindDoneAction(editText: EditText) {
    editText.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(editText)
            // Only Done is consumed here. Other actions return false and fall through to default
            // handling.
            true
        } else false
    }
}

// Configure IME action and focus flow between fields.
private fun linkImeOptions(editText: EditText, nextInput: EditText?) {
    // Both the IME action and the focus link depend on whether the following field is visible when
    // this runs.
    editText.imeOptions =
        if (nextInput?.visibility == View.VISIBLE) EditorInfo.IME_ACTION_NEXT
        else EditorInfo.IME_ACTION_DONE

    editText.nextFocusDownId =
        if (nextInput?.visibility == View.VISIBLE) nextInput.id
        else View.NO_ID
}

// Compute whether inputs are valid and enable/disable the Next button.
private fun updateNextButton(activity: StudentLoanWithCitizenActivity) {
    validateInputs(activity)
    activity.findViewById<Button>(R.id.btnNextInput).isEnabled = allValid(activity)
}

// Validate current inputs against profile constraints.
private fun validateInputs(activity: StudentLoanWithCitizenActivity) {
    activity.getValidations().apply {
        // Cleared first so the list always holds exactly two results, one per field.
        clear()
        // Uses the same max-length argument as setupBillerHints, so the filter and the validation
        // agree.
        add(isValidBillNo(activity.getBillRef1(), activity.getBiller().pattern1, activity.getBiller().minLength1(1), activity.getBiller().maxLength1(20)))
        add(isValidBillNo(activity.getBillRef2(), activity.getBiller().pattern2, activity.getBiller().minLength2(1), activity.getBiller().maxLength2(20)))
    }
}

// Validate a single bill reference against optional/min/max rules.
fun isValidBillNo(billNo: String, optional: String?, minSize: Int, maxSize: Int): Boolean {
    val particularNameSize = billNo.length
    val isSize = (particularNameSize in minSize..maxSize)

    // With optional null or blank, an empty value passes. Otherwise the value must be non-empty.
    // Any non-empty value must be within minSize..maxSize. With min 1 and max 20, "" passes only
    // in the first case, and 21 characters fail in both.
    return if (optional.isNullOrBlank()) {
        !(!isSize && (particularNameSize != 0))
    } else {
        !(!isSize || (particularNameSize == 0))
    }
}

// Return true only when all validation checks pass.
private fun allValid(activity: StudentLoanWithCitizenActivity): Boolean = activity.getValidations().all { it }
