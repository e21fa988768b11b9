/*
 * Shows a dialog where the user types an 8-digit card number and checks it against the CardInfo
 * passed in through newInstance. Every edit goes to the card-number formatter, then to the
 * presenter, and the Confirm button is turned on or off by digit count. The presenter answers
 * through the view callbacks, which pass the outcome to the host activity's CardInfoListener. If
 * the arguments carry no CardInfo, the presenter is never created and Confirm, Cancel and back do
 * nothing. The keyboard listener registered in onViewCreated is released in onDestroyView.
 */
package com.valdenia.customer.qr.views.activities.welfare.manual.cardnumber

import android.app.CardInfo
import android.app.Analytics
import android.app.ResponseLastDigitsChecker
import android.app.CardInfoListener
import android.app.ManualCardContract
import android.app.ManualCardInputPresenter
import android.app.CardNumberFormatWatcher
import android.app.requireView
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AppCompatDialogFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import com.valdenia.customer.qr.R
import android.support.v4.content.ContextCompat
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class ManualEntryCardDialogFragment : AppCompatDialogFragment(), ManualCardContract.View {

    /**
     * Created only in onCreate when a CardInfo argument exists; otherwise it stays null and every
     * presenter?. call in this class is skipped.
     */
    private var presenter: ManualCardInputPresenter? = null
    /**
     * Set in onAttach only if the host context implements CardInfoListener; otherwise success,
     * retry and cancel results reach no one.
     */
    private var listener: CardInfoListener? = null
    private var customerInfo: CardInfo? = null
    private var keyboardUnregistrar: Unregistrar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_DialogFullWidth)
        // This key must match the one written in newInstance.
        customerInfo = arguments?.getParcelable("CUSTOMER_INFO_KEY")
        customerInfo?.let {
            presenter = ManualCardInputPresenter(this, ResponseLastDigitsChecker(it))
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         // Resize mode shrinks the dialog window when the keyboard opens, which is why the scroll
         // view is scrolled down in the keyboard listener below.
         dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_dialog_manual, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The formatting watcher is added first, so for each change it is called before the
        // watcher that feeds the presenter.
        requireView().findViewById<EditText>(R.id.editTextCardNo).addTextChangedListener(CardNumberFormatWatcher())
        requireView().findViewById<EditText>(R.id.editTextCardNo).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                presenter?.onTextInput(s.toString())
                // Confirm is only allowed once all 8 digits are entered
                if(s.toString().replace(" ","").length == 8){
                    // For example, "1234 5678" strips to 8 characters, so Confirm is enabled and
                    // tinted.
                    requireView().findViewById<TextView>(R.id.btnConfirm).isEnabled = true
                    requireView().findViewById<TextView>(R.id.btnConfirm).setTextColor(ContextCompat.getColor(requireContext() , R.color.colorPrimaryLight))
                }else{
                    // Any other length, including more than 8 digits, disables Confirm and greys
                    // it out.
                    requireView().findViewById<TextView>(R.id.btnConfirm).isEnabled = false
                    requireView().findViewById<TextView>(R.id.btnConfirm).setTextColor(ContextCompat.getColor(requireContext() , R.color.colorButtonWhitePressed))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        requireView().findViewById<TextView>(R.id.btnConfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Analytics.logEvent(R.string.event_click, R.string.add_card_scan_cfrm_digit)

                // The presenter reports back through showValid or showInvalid.
                presenter?.validateInput()
            }
        })

        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Analytics.logEvent(R.string.event_click, R.string.add_card_scan_cncl_digit)

                presenter?.onCancel()
            }
        })

        // The returned handle is kept so that onDestroyView can remove the listener and the
        // destroyed view is not held.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity, object: KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(visible: Boolean) {
                if(visible) {
                    // Waits 300 ms after the keyboard appears, then scrolls to the bottom. The
                    // view is looked up again each time, so nothing happens if it has since been
                    // destroyed.
                    this@ManualEntryCardDialogFragment.view?.findViewById<ScrollView>(R.id.rootPopupScrollView)?.postDelayed(object : Runnable {
                        override fun run() {
                            this@ManualEntryCardDialogFragment.view?.findViewById<ScrollView>(R.id.rootPopupScrollView)?.fullScroll(View.FOCUS_DOWN)
                        }
                    }, 300)}
            }
        })

        // Called after all listeners are wired, so presenter calls that reach the view find its
        // buttons in place.
        presenter?.start()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        listener = context as? CardInfoListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // The back key goes to the presenter instead of closing the dialog directly. Returning
        // true consumes the key so the default dismiss does not run.
        dialog.setOnKeyListener(object: DialogInterface.OnKeyListener{
            override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    presenter?.onCancel()
                    return true
                }
                return false
            }
        })
    }

    override fun enableConfirm() {
        requireView().findViewById<TextView>(R.id.btnConfirm).isEnabled = true
    }

    override fun disableConfirm() {
        requireView().findViewById<TextView>(R.id.btnConfirm).isEnabled = false
    }

    override fun clearError() {
        // Closes the whole dialog rather than only resetting an error state.
        dismiss()
    }

    override fun onCancelled() {
        // The host is notified before the dialog is dismissed.
        listener?.onCancel()
        clearError()
    }

    override fun showValid() {
        // Passes the same CardInfo received in the arguments. The dialog is not dismissed here.
        customerInfo?.let { listener?.onSuccess(it) }
    }

    override fun showInvalid() {
        // The dialog stays open, and the host decides what happens next.
        listener?.onRetry()
    }

    override fun onDestroyView() {
        // The listener is unregistered before super, while the view still exists.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Builds the dialog with its CardInfo in the arguments. This is the only place the
         * argument is set.
         */
        fun newInstance(response: CardInfo) = ManualEntryCardDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CUSTOMER_INFO_KEY", response)
            }
        }
    }

}
