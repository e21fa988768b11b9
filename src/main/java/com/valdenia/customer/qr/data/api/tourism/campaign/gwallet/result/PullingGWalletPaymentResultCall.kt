/*
 * Polls for the GWallet payment result by POSTing to the notification confirm path. Repeating a
 * poll needs a new subscription, because each subscription issues its own HTTP call.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.result

import android.app.PullingGWalletPaymentResultRequest
import android.app.PullingGWalletPaymentResultResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PullingGWalletPaymentResultCall {

    @POST("tourism-campaign/wallet/gwallet/payment/notification/confirm")
    fun request(@Body request: PullingGWalletPaymentResultRequest) : Observable<PullingGWalletPaymentResultResponse>

}
