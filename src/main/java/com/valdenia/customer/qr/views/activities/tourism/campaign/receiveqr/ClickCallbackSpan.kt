/*
 * Forwards a click on a span of text to a no-argument callback, ignoring the clicked view.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.receiveqr

import android.text.style.ClickableSpan
import android.view.View

class ClickCallbackSpan(private val callback: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback()
    }

}
