/*
 * Builds and immediately shows a non-cancelable alert dialog with a title, a description, an
 * optional image and up to two buttons. Builder turns string resources into text and gathers
 * ImageConfig and ButtonConfig values, and create() hands them to the private constructor. The
 * init block first prepares the window and content view. Then bindContent fills the text and
 * image, and bindButtons shows, hides, wires and enables each button.
 */
package android.app

import android.content.Context
import android.content.DialogInterface
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R

@Suppress("DEPRECATION")
class CaptureScanAlertDialog private constructor(
    context: Context,
    title: CharSequence?,
    imageConfig: ImageConfig?,
    description: CharSequence?,
    primaryButtonConfig: ButtonConfig?,
    secondButtonConfig: ButtonConfig?
) : BaseDialog(context) {
    /**
     * Every setting is optional, and any setting left unset stays null. Calling a setter again
     * overwrites its earlier value, and each setter returns the builder so calls can be chained.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var imageConfig: ImageConfig? = null
        private var description: CharSequence? = null
        private var primaryButtonConfig: ButtonConfig? = null
        private var secondaryButtonConfig: ButtonConfig? = null

        fun setTitle(@StringRes titleResId: Int): Builder {
            title = context.getText(titleResId)
            return this
        }

        fun setDescription(@StringRes contentResId: Int): Builder {
            description = context.getText(contentResId)
            return this
        }

        /**
         * With show false the image view is hidden whatever resourceId holds; with show true and a
         * null id, bindContent passes 0 to setImageResource.
         */
        fun setImage(show: Boolean, @DrawableRes resourceId: Int?): Builder {
            imageConfig = ImageConfig(
                isShow = show,
                resourceId = resourceId
            )
            return this
        }

        /**
         * If the resolved label is blank, the primary button stays hidden, and the listener and
         * disabled flag given with it have no effect.
         */
        fun setPrimaryButton(
            @StringRes textResourceId: Int,
            listener: DialogInterface.OnClickListener?,
            disabled: Boolean
        ): Builder {
            val text = context.getText(textResourceId)
            primaryButtonConfig = ButtonConfig(
                text = text,
                isDisabled = disabled,
                onClickListener = listener
            )
            return this
        }

        fun setSecondaryButton(
            @StringRes textResourceId: Int,
            listener: DialogInterface.OnClickListener?,
            disabled: Boolean
        ): Builder {
            val text = context.getText(textResourceId)
            secondaryButtonConfig = ButtonConfig(
                text = text,
                isDisabled = disabled,
                onClickListener = listener
            )
            return this
        }

        /**
         * This also calls show(), so the dialog that callers receive is already displayed.
         */
        fun create(): CaptureScanAlertDialog {
            val dialog = CaptureScanAlertDialog(
                context = context,
                title = title,
                imageConfig = imageConfig,
                description =  description,
                primaryButtonConfig = primaryButtonConfig,
                secondButtonConfig = secondaryButtonConfig
            )
            dialog.show()
            return dialog
        }
    }

    init {
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_capture_scan_alert_dialog)
        // Back presses and outside touches cannot cancel the dialog; within this class only the
        // button click handlers dismiss it.
        setCancelable(false)
        // Makes the window background transparent, so only what the inflated layout draws is
        // visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Bind data to layout views
        bindContent(title, description, imageConfig)
        // Bind buttons
        bindButtons(primaryButtonConfig, secondButtonConfig)
    }

    private fun bindContent(title: CharSequence?, description: CharSequence?, imageConfig: ImageConfig?) {
        findViewById<TextView>(R.id.tvTitle)?.text = title ?: ""
        findViewById<TextView>(R.id.tvDescText)?.text = description ?: ""

        // The image shows only when imageConfig exists and its flag is true; a null config hides
        // it just like show = false.
        if (imageConfig?.isShow == true) {
            findViewById<ImageView>(R.id.ivDescImg)
                ?.apply { show() }
                ?.setImageResource(imageConfig.resourceId ?: 0)
        } else {
            findViewById<ImageView>(R.id.ivDescImg)?.hide()
        }
    }

    /**
     * Each button is shown only when its label is non-blank. For example, a config with text "  "
     * hides the button exactly as a missing config would.
     */
    private fun bindButtons(
        primaryButtonConfig: ButtonConfig?,
        secondaryButtonConfig: ButtonConfig?
    ) {
        val primaryListener = primaryButtonConfig?.onClickListener
        val secondaryListener = secondaryButtonConfig?.onClickListener

        // Bind Primary Button
        val primaryText = primaryButtonConfig?.text
        if (primaryText.isNullOrBlank()) {
            findViewById<Button>(R.id.btnPrimary).hide()
        } else {
            findViewById<Button>(R.id.btnPrimary).show()
            findViewById<Button>(R.id.btnPrimary).text = primaryText
            @Suppress("DEPRECATION")
            findViewById<Button>(R.id.btnPrimary).setOnClickListener {
                // The listener runs before dismiss() and receives BUTTON_POSITIVE as which; with
                // no listener, a click only dismisses.
                primaryListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }
            // A disabled primary button only has isEnabled cleared; its text color is not changed
            // here.
            findViewById<Button>(R.id.btnPrimary).isEnabled = primaryButtonConfig?.isDisabled != true
        }

        // Bind Secondary Button
        val secondaryText = secondaryButtonConfig?.text
        if (secondaryText.isNullOrBlank()) {
            findViewById<Button>(R.id.btnSecondary).hide()
        } else {
            findViewById<Button>(R.id.btnSecondary).show()
            findViewById<Button>(R.id.btnSecondary).text = secondaryText
            @Suppress("DEPRECATION")
            findViewById<Button>(R.id.btnSecondary).setOnClickListener {
                // Reports BUTTON_NEGATIVE, so a listener shared by both buttons can tell them
                // apart; dismissal follows the listener.
                secondaryListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
                dismiss()
            }
        }

        // Apply Secondary Text Color and Disabled State if required
        secondaryButtonConfig?.let {
            // This runs after the show/hide branch, so a disabled secondary config recolors and
            // disables the button even when a blank label kept it hidden.
            if (it.isDisabled) {
                // Use the disabled button text color
                findViewById<Button>(R.id.btnSecondary)?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dialog_primary_btn_disabled_color
                    )
                )
                // Disable Interactive actions
                findViewById<Button>(R.id.btnSecondary)?.isEnabled = false
                // Cleared after the listener was attached, because setOnClickListener marks the
                // view clickable again.
                findViewById<Button>(R.id.btnSecondary)?.isClickable = false
            }
        }

    }

    class ImageConfig(
        val isShow: Boolean,
        @param:DrawableRes val resourceId: Int?
    )

    class ButtonConfig(
        val text: CharSequence,
        val isDisabled: Boolean,
        val onClickListener: DialogInterface.OnClickListener?
    )
}
