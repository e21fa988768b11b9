/*
 * Extracts the qr string from a response, failing with ServiceException when it is null.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.functions.Function

object QrContentMapper : Function<QrResponse, String> {
    override fun apply(response: QrResponse) =
        response.qr ?: throw ServiceException("Generate QR Fail")
}
