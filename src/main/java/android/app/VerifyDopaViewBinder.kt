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
 * All three date labels get the same default_bird_day text.
 */
fun VerifyManualCardDopaActivity.setupDefaultBirdDate() {

    (findViewById<View>(ViewIds.dateDay) as View).findViewById<TextView>(ViewIds.labelItem)
        .setText(R.string.default_bird_day)

    (findViewById<View>(ViewIds.dateMonth) as View).findViewById<TextView>(ViewIds.labelItem)
        .setText(R.string.default_bird_day)

    (findViewById<View>(ViewIds.dateYear) as View).findViewById<TextView>(ViewIds.labelItem)
        .setText(R.string.default_bird_day)

    (findViewById(ViewIds.btnConfirmDopa) as Button).isEnabled = false
}

fun VerifyManualCardDopaActivity.setupClickListener() {
    // The click is logged before submitting, so it is recorded even if submission fails.
    findViewById<Button>(ViewIds.btnConfirmDopa).setOnClick {
        AnalyticsHelper.logger.logEvent(
            R.string.event_click,
            R.string.add_card_dopa_cfrm
        )
        submitCardInfo()
    }

    // These listeners only log analytics events. They never change the field contents.
    findViewById<AppCompatEditText>(ViewIds.edtFirstName)
        .setOnClickListener(FirstNameClickListener)
    findViewById<AppCompatEditText>(ViewIds.edtLastName)
        .setOnClickListener(LastNameClickListener)
    findViewById<AppCompatEditText>(ViewIds.edtLaserId)
        .setOnClickListener(LaserIdClickListener)
}

/**
 * Stateless object, so one instance is shared by every activity.
 */
private object FirstNameClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsHelper.logger.logEvent(R.string.event_type, R.string.add_card_dopa_name)
    }
}

private object LastNameClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsHelper.logger.logEvent(R.string.event_type, R.string.add_card_dopa_surname)
    }
}

private object LaserIdClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsHelper.logger.logEvent(R.string.event_type, R.string.add_card_dopa_laser_id)
    }
}

fun VerifyManualCardDopaActivity.setupWatcher() {
    // Each field re-checks the confirm button after every change.
    addListenerValidButton(findViewById(ViewIds.edtFirstName) as AppCompatEditText)
    addListenerValidButton(findViewById(ViewIds.edtLastName) as AppCompatEditText)
    addListenerValidButton(findViewById(ViewIds.edtLaserId) as AppCompatEditText)
    // The laser ID field gets both the validation watcher and this mask watcher.
    findViewById<AppCompatEditText>(ViewIds.edtLaserId).addTextChangedListener(
        TextMaskWatcher(MaskFormat.LASER_NUMBER_CITIZEN_ID, TextMaskWatcher.instance.defaultConfig(), laserInput)
    )
}

fun VerifyManualCardDopaActivity.addListenerValidButton(editText: EditText) {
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

/**
 * Runs after each text change in any of the three fields. It looks the views up again each time.
 */
fun VerifyManualCardDopaActivity.validateButton() {
    val confirmButton = findViewById<Button>(ViewIds.btnConfirmDopa)
    val firstName = findViewById<AppCompatEditText>(ViewIds.edtFirstName)
    val lastName = findViewById<AppCompatEditText>(ViewIds.edtLastName)
    val laserId = findViewById<AppCompatEditText>(ViewIds.edtLaserId)
    // The confirm button is enabled only when all three fields are filled.
    confirmButton.isEnabled = firstName.text.isNotNullOrEmpty()
        && lastName.text.isNotNullOrEmpty()
        && laserId.text.isNotNullOrEmpty()
        && laserId.text?.length == 14
}
