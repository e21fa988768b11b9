package android.app

import com.valdenia.customer.qr.R

/**
 * Omitting the message shows the R.string.loading text.
 */
interface LoadingDisplay {
    // Show a blocking loading indicator (e.g. progress bar)
    fun showLoadingView(message: Int = R.string.loading)

    // Hide the loading indicator
    fun hideLoadingView()
}
