/*
 * Submits a GWallet payment notification with the Request2 body type and receives a typed
 * PullingGWalletNotificationSubmitResponse. The relative path resolves against the Retrofit base
 * URL.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.request

import android.app.PullingGWalletNotificationSubmitRequest2
import android.app.PullingGWalletNotificationSubmitResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PullingGWalletNotificationSubmitAPICall {
   @POST("tourism-campaign/wallet/gwallet/payment/notification/submit")
   fun request(@Body param: PullingGWalletNotificationSubmitRequest2): Observable<PullingGWalletNotificationSubmitResponse>
}
