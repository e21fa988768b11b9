/*
 * Whatever its interface name suggests, this confirms a GWallet payment. It POSTs a
 * ConfirmGWalletPaymentRequest to the payment confirm path and returns a
 * ConfirmGWalletPaymentResponse.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.confirm

import android.app.ConfirmGWalletPaymentRequest
import android.app.ConfirmGWalletPaymentResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PullingGWalletNotificationSubmitCall {
    @POST("tourism-campaign/wallet/gwallet/payment/confirm")
    fun request(@Body request : ConfirmGWalletPaymentRequest) : Observable<ConfirmGWalletPaymentResponse>
}
