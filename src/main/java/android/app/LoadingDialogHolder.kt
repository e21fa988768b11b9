/*
 * Wraps one lazily built, non-cancelable loading dialog with a text label for a given context. The
 * dialog is created on first use of any member that touches it, and the optional dismiss listener
 * is attached then. showLoading sets the label, then shows the dialog unless it is already showing
 * or the context is a finishing Activity. dismiss closes it only while it is showing.
 */
package android.app

import android.content.Context
import android.content.DialogInterface
import android.view.Window

import com.valdenia.customer.qr.R
import kotlinx.android.synthetic.main.loading_view.*

/**
 * Dialog 工具类
 */
class LoadingDialogHolder(context: Context, listener: DialogInterface.OnDismissListener? = null ) {

    val context:Context = context
    // Because this is lazy, even reading isShowing or setting the text builds the dialog.
    private val loadingDialog: Dialog by lazy {
        Dialog(context,R.style.AppTheme_ProgressBar_White).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.loading_view)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
            setOnDismissListener(listener)
        }
    }

    val isShowing get() = loadingDialog.isShowing
    private val isFinishing: Boolean
        get() {
            val activity = context as? Activity
            return activity?.isFinishing ?: false
        }

    private fun showIfNotFinishing() {
        if (!loadingDialog.isShowing && !isFinishing) {
            loadingDialog.show()
        }
    }
    fun showLoading(text: String) {
        setLoadingText(text)
        showIfNotFinishing()
    }

    fun  dismiss(){
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }
    fun setLoadingText(text: String) {
        val view = loadingDialog.loadingLabel
        view.text = text
    }

}
