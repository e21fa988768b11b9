/*
 * Extension functions that set up the verification activity's form: default date labels, analytics
 * on taps, and input watchers. Each of the three text fields reruns validateButton after every
 * edit. The confirm button starts disabled, and tapping it logs an event and then calls
 * submitCardInfo.
 */
package android.app

import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.welfare.manual.dopa.VerifyManualCardDopaActivity

/**
 * Writes the default label resource into each date include's labelItem and disables confirm, so an
 * untouched form cannot be submitted.
 */
fun VerifyManualCardDopaActivity.setupDefaultBirdDate() {

    (findViewById<View>(R.id.dateDay) as View).findViewById<TextView>(R.id.labelItem)
        .setText(R.string.default_bird_day)

    (findViewById<View>(R.id.dateMonth) as View).findViewById<TextView>(R.id.labelItem)
        .setText(R.string.default_bird_day)

    (findViewById<View>(R.id.dateYear) as View).findViewById<TextView>(R.id.labelItem)
        .setText(R.string.default_bird_day)

    (findViewById(R.id.btnConfirmDopa) as Button).isEnabled = false
}

fun VerifyManualCardDopaActivity.setupClickListener() {
    findViewById<Button>(R.id.btnConfirmDopa).setOnClickListener {
        // The event is logged before submitCardInfo runs, so the tap is recorded even if
        // submission throws.
        Analytics.logEvent(
            R.string.event_click,
            R.string.add_card_dopa_cfrm
        )
        submitCardInfo()
    }

    // Taps on the name and laser ID fields only log analytics and do not change the input.
    findViewById<AppCompatEditText>(R.id.edtFirstName)
        .setOnClickListener(FirstNameClickListener)
    findViewById<AppCompatEditText>(R.id.edtLastName)
        .setOnClickListener(LastNameClickListener)
    findViewById<AppCompatEditText>(R.id.edtLaserId)
        .setOnClickListener(LaserIdClickListener)
}

/**
 * A stateless singleton, so one instance serves every time the listeners are set up.
 */
private object FirstNameClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Analytics.logEvent(R.string.event_type, R.string.add_card_dopa_name)
    }
}

private object LastNameClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Analytics.logEvent(R.string.event_type, R.string.add_card_dopa_surname)
    }
}

private object LaserIdClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Analytics.logEvent(R.string.event_type, R.string.add_card_dopa_laser_id)
    }
}

fun VerifyManualCardDopaActivity.setupWatcher() {
    addListenerValidButton(findViewById(R.id.edtFirstName) as AppCompatEditText)
    addListenerValidButton(findViewById(R.id.edtLastName) as AppCompatEditText)
    addListenerValidButton(findViewById(R.id.edtLaserId) as AppCompatEditText)
    // The laser ID field also gets a mask watcher for the laser-number format, in addition to the
    // validation watcher added above.
    findViewById<AppCompatEditText>(R.id.edtLaserId).addTextChangedListener(
        TextMaskWatcher(MaskFormat.LASER_NUMBER_CITIZEN_ID, TextMaskWatcher.nonWordRegex, laserInput)
    )
}

fun VerifyManualCardDopaActivity.addListenerValidButton(editText: EditText) {
    // Every edit to this field reruns the check for the whole form, not just for this field.
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            validateButton()
        }

        override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    })
}

fun VerifyManualCardDopaActivity.validateButton() {
    val confirmButton = findViewById<Button>(R.id.btnConfirmDopa)
    val firstName = findViewById<AppCompatEditText>(R.id.edtFirstName)
    val lastName = findViewById<AppCompatEditText>(R.id.edtLastName)
    val laserId = findViewById<AppCompatEditText>(R.id.edtLaserId)
    // All three fields must be non-empty, and the laser ID text must be exactly 14 characters
    // long; 13 or 15 characters keeps the button off.
    confirmButton.isEnabled = firstName.text.isNotNullOrEmpty()
        && lastName.text.isNotNullOrEmpty()
        && laserId.text.isNotNullOrEmpty()
        && laserId.text?.length == 14
}
