/*
 * Posts a PullingGWalletNotificationSubmitRequest to the benefit payment notification submit path.
 * The reply arrives untyped as Any, so callers must inspect or cast it themselves.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.notification.submit

import android.app.PullingGWalletNotificationSubmitRequest
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PullingGWalletNotificationSubmitAPICall {
    @POST("tourism-campaign/wallet/benefit/payment/notification/submit")
    fun request(@Body request: PullingGWalletNotificationSubmitRequest) : Observable<Any>
}
