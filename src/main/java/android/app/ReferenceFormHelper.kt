/*
 * Wires up a reference-input screen of up to four fields for a biller, keeping the next button
 * enabled only while every field passes its length and pattern rules. setupView fills the header,
 * shows and filters each field that has a label, prefills visible fields, links the fields'
 * keyboard actions and finally evaluates validity; field visibility is set before the linking step
 * reads it. Each text change re-runs the validity pass, which rebuilds the activity's
 * validityList. The button click copies the inputs into the activity's BalanceInfo and submits it
 * through the presenter.
 */
package android.app

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.reference.TopUpPaymentReferenceActivity

object ReferenceFormHelper {

    fun setupView(activity: TopUpPaymentReferenceActivity) {
        bindNextButton(activity)
        setupBillerHeader(activity)
        // Order matters: setupBillerHeader makes labelled fields visible first, and setupEditTexts
        // then reads that visibility to choose Next or Done.
        setupEditTexts(activity)
        // Evaluated once here so the button starts in the right state before any text is typed.
        refreshButton(activity)
    }

    private fun bindNextButton(activity: TopUpPaymentReferenceActivity) {
        activity.findViewById<Button>(R.id.btnNextReferenceInput)
            .setOnClickListener {
                // The current inputs are written into the same BalanceInfo object that is then
                // submitted.
                val billerInfo = activity.balanceInfo
                billerInfo.accountId = AppSession.getAccountId()
                billerInfo.input1 = activity.input1
                billerInfo.input2 = activity.input2
                billerInfo.input3 = activity.input3
                billerInfo.input4 = activity.input4

                // Only the analytics action text differs by home; the submitted data is the same.
                val actionTextId = when (AppSession.getCurrentHome()) {
                    "TC" -> R.string.gwallet_billref_next
                    else -> R.string.bill_ref_next
                }

                AnalyticsHelper.sendEventFromResources(
                    activity.screenName,
                    R.string.event_click,
                    actionTextId
                )
                Analytics.logEvent(
                    R.string.event_click,
                    actionTextId
                )

                activity.getPresenter().submitInput(activity.balanceInfo)
            }
    }

    private fun setupEditTexts(activity: TopUpPaymentReferenceActivity) {
        val editTexts = listOf<EditText?>(
            activity.findViewById(R.id.edtBillerInfo1),
            activity.findViewById(R.id.edtBillerInfo2),
            activity.findViewById(R.id.edtBillerInfo3),
            activity.findViewById(R.id.edtBillerInfo4)
        )

        // Walk backwards so each field is linked to the one that follows it.
        var nextEditTextRef: EditText? = null
        for (editText in editTexts.asReversed()) {
            editText?.let {
                addTextWatcher(activity, it)
                addEditorActionListener(it)
                // Example with fields 1 and 2 visible and 3 and 4 hidden: field 4 has no follower
                // and field 3's follower is hidden, so both get Done, as does field 2; field 1
                // gets Next, with focus moving down to field 2.
                linkImeOptions(it, nextEditTextRef)
            }
            // A missing view is still recorded as the follower, so the field before it gets Done.
            nextEditTextRef = editText
        }
    }

    private fun setupBillerHeader(activity: TopUpPaymentReferenceActivity) {
        activity.findViewById<ImageView>(R.id.billerTypeImageView)
            .setImageResource(
                ResourceUtils.helper.getIconResOrDefault(
                    activity,
                    activity.productInfo.abbreviation.toString()
                )
            )

        activity.findViewById<TextView>(R.id.tvBillerTypeName)
            .text = activity.balanceInfo.billerName

        ProductInfoParser.getMarketingText(
                activity.productInfo,
                activity.balanceInfo
        ).ifNotEmpty { text ->
            activity.findViewById<TextView>(R.id.tvBillerMarketing)
                .text = text
            ViewUtils.show(
                activity.findViewById(R.id.tvBillerMarketing)
            )
        }

        setupBillerInputs(activity)
        fillInputs(activity)
    }

    private fun setupBillerInputs(activity: TopUpPaymentReferenceActivity) {
        val billerInfo = activity.balanceInfo

        // Each field passes 20 to its max-length lookup, the same value updateValidity uses, so
        // the input filter and the validity check share one bound.
        setupInputField(
            billerInfo.label1,
            activity.findViewById(R.id.edtBillerInfo1),
            billerInfo.maxLength1(20),
            billerInfo.inputType1
        )

        setupInputField(
            billerInfo.label2,
            activity.findViewById(R.id.edtBillerInfo2),
            billerInfo.maxLength2(20),
            billerInfo.inputType2
        )

        setupInputField(
            billerInfo.label3,
            activity.findViewById(R.id.edtBillerInfo3),
            billerInfo.maxLength3(20),
            billerInfo.inputType3
        )

        setupInputField(
            billerInfo.label4,
            activity.findViewById(R.id.edtBillerInfo4),
            billerInfo.maxLength4(20),
            billerInfo.inputType4
        )
    }

    private fun setupInputField(
        label: String?,
        editText: EditText,
        maxLength: Int,
        patternInputId: String?
    ) {
        // Fields whose label fails this check get no hint, visibility change or filter here, so
        // they keep whatever visibility they already had.
        if (label.isNotNullOrEmpty()) {
            editText.hint = label
            ViewUtils.show(editText)
            applyInputFilter(editText, maxLength, patternInputId ?: "")
        }
    }

    private fun fillInputs(activity: TopUpPaymentReferenceActivity) {
        // Only fields shown by setupBillerInputs are prefilled, which is why fillInputs runs after
        // it.
        if (activity.findViewById<EditText>(R.id.edtBillerInfo1).visibility == android.view.View.VISIBLE) {
            activity.findViewById<EditText>(R.id.edtBillerInfo1)
                .setText(activity.balanceInfo.value1)
        }

        if (activity.findViewById<EditText>(R.id.edtBillerInfo2).visibility == android.view.View.VISIBLE) {
            activity.findViewById<EditText>(R.id.edtBillerInfo2)
                .setText(activity.balanceInfo.value2)
        }

        if (activity.findViewById<EditText>(R.id.edtBillerInfo3).visibility == android.view.View.VISIBLE) {
            activity.findViewById<EditText>(R.id.edtBillerInfo3)
                .setText(activity.balanceInfo.value3)
        }

        if (activity.findViewById<EditText>(R.id.edtBillerInfo4).visibility == android.view.View.VISIBLE) {
            activity.findViewById<EditText>(R.id.edtBillerInfo4)
                .setText(activity.balanceInfo.value4)
        }
    }

    private fun applyInputFilter(
        editText: EditText,
        maxLength: Int,
        patternInputId: String
    ) {
        // The type id picks both the keyboard and the allowed characters: 2 allows digits, 1
        // allows letters, and anything else, including an absent id, allows letters and digits.
        when (patternInputId) {
            "2" -> {
                editText.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                // Assigning filters replaces any filters the field already had, including any from
                // the layout.
                editText.filters = arrayOf(
                    RegexInputFilter("^[0-9]+?$", maxLength)
                )
            }

            "1" -> {
                editText.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                editText.filters = arrayOf(
                    RegexInputFilter("^[a-zA-Z]+?$", maxLength)
                )
            }

            else -> {
                editText.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                editText.filters = arrayOf(
                    RegexInputFilter("^[a-zA-Z0-9]+?$", maxLength)
                )
            }
        }
    }

    private fun addTextWatcher(
        activity: TopUpPaymentReferenceActivity,
        editText: EditText
    ) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // Every edit to any field re-checks all four fields, not just the edited one.
                refreshButton(activity)
            }
        })
    }

    private fun addEditorActionListener(editText: EditText) {
        editText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Done hides the keyboard and consumes the action; other actions return false so
                // the default handling, such as moving focus for Next, still runs.
                android.view.inputmethod.EditorInfo.IME_ACTION_DONE -> {
                    KeyboardHelper.hideKeyboard(editText)
                    true
                }
                else -> false
            }
        }
    }

    private fun linkImeOptions(
        editText: EditText,
        previousEditTextRef: EditText?
    ) {
        // The parameter holds the field that follows this one on screen, since setupEditTexts
        // walks the list backwards.
        editText.imeOptions =
            if (previousEditTextRef?.visibility == android.view.View.VISIBLE) {
                android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
            } else {
                android.view.inputmethod.EditorInfo.IME_ACTION_DONE
            }

        // Next focus points at the following field only when it is visible, matching the Next
        // action chosen above.
        editText.nextFocusDownId =
            if (previousEditTextRef?.visibility == android.view.View.VISIBLE) {
                previousEditTextRef.id
            } else {
                android.view.View.NO_ID
            }
    }

    private fun refreshButton(activity: TopUpPaymentReferenceActivity) {
        updateValidity(activity)

        activity.findViewById<Button>(R.id.btnNextReferenceInput)
            .isEnabled = allValid(activity)
    }

    private fun updateValidity(activity: TopUpPaymentReferenceActivity) {
        val billerInfo = activity.balanceInfo
        // Cleared first so the list holds exactly four entries in field order after each pass,
        // rather than growing with every keystroke.
        activity.validityList.clear()
        // The minimum lookup gets 1 as its argument and the maximum gets 20, matching the input
        // filter.
        activity.validityList.add(
            isValidReference(
                activity.input1,
                billerInfo.pattern1,
                billerInfo.minLength1(1),
                billerInfo.maxLength1(20)
            )
        )
        activity.validityList.add(
            isValidReference(
                activity.input2,
                billerInfo.pattern2,
                billerInfo.minLength2(1),
                billerInfo.maxLength2(20)
            )
        )
        activity.validityList.add(
            isValidReference(
                activity.input3,
                billerInfo.pattern3,
                billerInfo.minLength3(1),
                billerInfo.maxLength3(20)
            )
        )
        activity.validityList.add(
            isValidReference(
                activity.input4,
                billerInfo.pattern4,
                billerInfo.minLength4(1),
                billerInfo.maxLength4(20)
            )
        )
    }

    // Without a pattern the field may stay empty; otherwise it must be filled within the length bounds.
    fun isValidReference(
        billNo: String,
        pattern: String?,
        min: Int,
        max: Int
    ): Boolean {
        // Example with min 1 and max 20: an empty string is out of range, so with no pattern it is
        // still valid but with a pattern it fails; a 21-character string fails either way; a
        // 3-character string passes either way.
        val not_valid = min > billNo.length || max < billNo.length
        return if (pattern == null || pattern.isBlank()) {
            !(not_valid && billNo.isNotEmpty())
        } else {
            !(not_valid || billNo.isEmpty())
        }
    }

    private fun allValid(activity: TopUpPaymentReferenceActivity): Boolean {
        // This would be true for an empty list, but refreshButton always runs updateValidity,
        // which fills four entries, before reading it.
        return activity.validityList.all { it }
    }
}
