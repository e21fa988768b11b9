/*
 * Builds a modal confirm dialog with an optional icon, title, description and up to two buttons;
 * each part is hidden when it is absent or blank. The Builder collects these values and its show()
 * creates the dialog only when DialogHolder reports nothing showing and the context is not a
 * finishing Activity. Otherwise it returns DialogHolder.getDialog() unchanged. Each button click
 * calls its listener first and then dismisses. The companion show() wraps this flow for a
 * one-button dialog and hands the result to DialogHolder.setDialog.
 */
package android.app

import android.content.Context
import android.content.DialogInterface
import android.support.annotation.StringRes
import android.text.method.ScrollingMovementMethod
import android.view.Window

import com.valdenia.customer.qr.R
import kotlinx.android.synthetic.main.custom_alert_dialog.*

class ConfirmDialog private constructor(
        context: Context,
        title: CharSequence?,
        description: CharSequence?,
        positiveButton: ButtonConfig?,
        negativeButton: ButtonConfig?,
        icon:Int?
) : BaseDialog(context) {


    // The window feature must be requested before setContentView, and the synthetic view
    // references used below resolve only after the layout is set.
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_alert_dialog)
        // The dialog is not cancelable by back press or outside touch, so it closes only through a
        // button's dismiss or an outside dismiss call.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (icon != null) {
            dialogIcon.setImageResource(icon)
            ViewUtils.show(dialogIcon)
        } else {
            ViewUtils.hide(dialogIcon)
        }

        // isNullOrBlank treats null, empty and whitespace-only text alike; for example, a title of
        // "  " hides dialogTitle.
        if (title.isNullOrBlank()) {
            ViewUtils.hide(dialogTitle)
        } else {
            ViewUtils.show(dialogTitle)
            dialogTitle.text = title
        }

        if (description.isNullOrBlank()) {
            ViewUtils.hide(dialogDescription)
        } else {
            // ScrollingMovementMethod lets a long description scroll inside its TextView.
            dialogDescription.movementMethod = ScrollingMovementMethod()
            ViewUtils.show(dialogDescription)
            dialogDescription.text = description
        }

        // Text and listener are captured once here. The button is shown only for non-blank text,
        // and with a null listener a click still dismisses.
        val positiveText = positiveButton?.text
        val positiveListener = positiveButton?.listener
        if (positiveText.isNullOrBlank()) {
            ViewUtils.hide(dialogFirstButton)
        } else {
            ViewUtils.show(dialogFirstButton)
            dialogFirstButton.text = positiveButton?.text
            dialogFirstButton.setOnClickListener {
                // The listener runs before dismiss and receives this dialog and BUTTON_POSITIVE.
                positiveListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }
        }

        val negativeText = negativeButton?.text
        val negativeListener = negativeButton?.listener

        if (negativeText.isNullOrBlank()) {
            ViewUtils.hide(btnCancel)
        } else {
            ViewUtils.show(btnCancel)
            btnCancel.text = negativeButton?.text
            btnCancel.setOnClickListener {
                negativeListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
                dismiss()
            }
        }
    }


    // Setters store values in mutable fields and return the builder for chaining, and show() reads
    // them at call time. A null iconResourceId hides the icon.
    class Builder(private val context: Context,private val iconResourceId:Int? = null) {

        private var title: CharSequence? = null
        private var description: CharSequence? = null
        private var positiveButton: ButtonConfig? = null
        private var negativeButton: ButtonConfig? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null

        /**
         * context.getText resolves the resource immediately and keeps any styled text.
         */
        fun setTitleRes(@StringRes titleRes: Int): Builder {
            title = context.getText(titleRes)
            return this
        }

        fun setTitle(title: CharSequence) = apply { this.title = title }


        fun setDescriptionRes(@StringRes descriptionRes: Int): Builder {
            description = context.getText(descriptionRes)
            return this
        }

        fun setDescription(description: CharSequence) = apply { this.description = description }

        fun setPositiveButton(
                @StringRes textResId: Int,
                listener: DialogInterface.OnClickListener?
        ): Builder {
            positiveButton = ButtonConfig(context.getText(textResId), listener)
            return this
        }

        fun setNegativeButton(
                @StringRes textResId: Int,
                listener: DialogInterface.OnClickListener?
        ): Builder {
            negativeButton = ButtonConfig(context.getText(textResId), listener)
            return this
        }


        /**
         * The return type is nullable because the fallback branch passes on whatever
         * DialogHolder.getDialog() gives.
         */
        fun show(): ConfirmDialog? {
            return if (!DialogHolder.isShowing() && !isFinishing) {
                val dialog = ConfirmDialog(context, title, description, positiveButton, negativeButton,iconResourceId)
                // A dismiss listener, if set, is attached before show() so it is in place for
                // every dismissal.
                dismissListener?.let(dialog::setOnDismissListener)
                dialog.show()
                dialog
            } else {
                DialogHolder.getDialog()
            }
        }


        /**
         * A non-Activity context counts as not finishing, so it never blocks show().
         */
        private val isFinishing: Boolean
            get() {
                val activity = context as? Activity
                return activity?.isFinishing ?: false
            }
    }

    // Text is non-null but may still be blank, and blank text hides the button in the dialog.
    class ButtonConfig(
            val text: CharSequence,
            val listener: DialogInterface.OnClickListener?
    )

    companion object {
        /**
         * One-button dialog built from string resources and held by DialogHolder; an icon of 0
         * shows no icon.
         */
        fun show(context: Context, @StringRes titleRes: Int, @StringRes messageRes: Int, iconRes: Int = 0,
                 block: (DialogInterface) -> Unit) {
            // The listener passes the clicked dialog to block before the dialog dismisses itself.
            // The Builder's result, whether new or the one held already, is stored via
            // DialogHolder.setDialog.
            DialogHolder.setDialog(Builder(context, if (iconRes != 0) iconRes else null)
                    .setTitleRes(titleRes)
                    .setDescriptionRes(messageRes)
                    .setPositiveButton(R.string.DIALOG_BTN_OK, DialogInterface.OnClickListener { dialog, _ -> block(dialog) })
                    .show())
        }
    }
}
