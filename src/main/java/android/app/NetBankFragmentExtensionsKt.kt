/*
 * Navigation and contact-lookup helpers for NetBankFragment. The two QR helpers start an activity
 * carrying the fragment's walletDetail under the WALLET_DETAIL extra, and do nothing when the
 * fragment has no context. extractContactData reads the number from a picked contact URI through
 * an Rx chain whose result, blank on failure, is passed to validateContactNumber. That method
 * turns the number into digits, then either opens standard payment or shows a dialog.
 */
package android.app

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.home.netbank.NetBankFragment
import com.valdenia.customer.qr.views.activities.qr.generate.GenerateQrActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.receiveqr.GWalletReceiveQrActivity
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

fun NetBankFragment.toGenerateQrActivity() {
    val ctx = context ?: return
    val intent = Intent(ctx, GenerateQrActivity::class.java)
    intent.putExtra("WALLET_DETAIL", walletDetail)
    ctx.startActivity(intent)
}

fun NetBankFragment.toGenerateGWalletQrActivity() {
    val ctx = context ?: return
    val intent = Intent(ctx, GWalletReceiveQrActivity::class.java)
    intent.putExtra("WALLET_DETAIL", walletDetail)
    ctx.startActivity(intent)
}

/**
 * Shows the loading view before the query. The subscriber's call to validateContactNumber, or the
 * null-URI branch, hides it again.
 */
fun NetBankFragment.extractContactData(uri: Uri?) {
    showLoadingView(R.string.loading)

    if (uri != null) {
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)

        // The query runs on the calling thread before the stream is built. A null cursor makes the
        // filter below fail, so the stream emits the empty default.
        val cursor = requireContext().contentResolver.query(
                uri, projection, null, null, null)

        Observable.just(cursor)
                .compose(DefaultSchedulerProvider.applySchedulers())
                .filter { cursor?.moveToFirst() ?: false }
                .map { cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER) }
                .map { it?.let { columnIndex -> cursor?.getString(columnIndex)?.removeWhiteSpace() } }
                .defaultIfEmpty("")
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .doOnEach { cursor?.close() }
                .onErrorReturn(ErrorToEmptyString())
                .subscribe { contactNumber ->
                    validateContactNumber(contactNumber ?: "")
                }
    } else {
        hideLoadingView()
        showDialogDefault(R.string.DIALOG_STANDARD_PAYMENT_TITLE,
                R.string.DIALOG_STANDARD_PAYMENT_DESC,
                onPositiveCallback = {
                    moveCursorToEnd("")
                })
    }
}

fun NetBankFragment.validateContactNumber(contactNumber: String) {
    hideLoadingView()
    // An empty number only hides the loading view, with no dialog.
    if (contactNumber.isNotEmpty()) {
        // Example: "+66 81-234-5678" becomes "0 81-234-5678" here, then "0812345678" after the
        // digit filter.
        var accountNumber = contactNumber.replace("+66", "0")
        accountNumber = accountNumber.replace("[^\\d]".toRegex(), "")
        val bankId = CardCalculator.detectTypeOrNull(accountNumber)
        if (bankId != null) {
            goToStandardPayment(accountNumber, bankId)
        } else {
            // The dialog's positive button hands the cleaned number to moveCursorToEnd.
            showDialogDefault(R.string.DIALOG_STANDARD_PAYMENT_TITLE,
                    R.string.DIALOG_STANDARD_PAYMENT_DESC,
                    onPositiveCallback = {
                        moveCursorToEnd(accountNumber)
                    })
        }
    }
}
