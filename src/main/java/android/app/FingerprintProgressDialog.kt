/*
 * Shows the fingerprint waiting dialog: a borderless, non-cancelable layout whose title and
 * description come from string resources or from a supplied description. Its Cancel button cancels
 * the dialog, so any OnCancelListener runs. Builder.showDialog is the only way to create one,
 * since the constructor is private, and it shows the dialog before returning it.
 */
package android.app

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.valdenia.customer.qr.R
import android.support.v7.app.AppCompatDialog

class FingerprintProgressDialog private constructor(context: Context, private val description: String?) : AppCompatDialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_fingerprint_dialog)
        // Back presses and outside touches do nothing; only cancel(), reached through the Cancel
        // button, ends the dialog with a cancel event.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<Button>(R.id.btnCancelFingerprint)!!
            .setOnClickListener {
                cancel()
            }

        // A null or blank description gets the touch prompt title and text. Any other text, such
        // as an amount line, gets the transaction title with that text below it.
        if (description.isNullOrBlank()) {
            findViewById<TextView>(R.id.dlFingerprintTitle)!!.text = context.getString(R.string.DIALOG_TITLE_TOUCH_ID)
            findViewById<TextView>(R.id.dlFingerprintDescription)!!.text =
                context.getString(R.string.DIALOG_DESC_TOUCH_ID)
        } else {
            findViewById<TextView>(R.id.dlFingerprintTitle)!!.text = context.getString(R.string.DIALOG_TITLE_TRANSACTION)
            findViewById<TextView>(R.id.dlFingerprintDescription)!!.text = description
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.btnCancelFingerprint)!!.setOnClickListener {
            cancel()
        }
    }

    override fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.dlFingerprintTitle)!!.text = title
    }

    fun setDescription(description: CharSequence) {
        findViewById<TextView>(R.id.dlFingerprintDescription)!!.text = description
    }

    class Builder(private val context: Context, private val cancelClickListener: ((View) -> Unit)? = {}) {
        fun showDialog(s: String?): FingerprintProgressDialog? {
            val dialog = FingerprintProgressDialog(context, s)
            dialog.show()
            // This is set after show, so it replaces the listeners from init and onCreate. It runs
            // cancelClickListener, by default an empty lambda, and then cancels.
            dialog.findViewById<Button>(R.id.btnCancelFingerprint)!!.setOnClickListener { v ->
                cancelClickListener?.invoke(v)
                dialog.cancel()
            }
            return dialog
        }
    }
}
