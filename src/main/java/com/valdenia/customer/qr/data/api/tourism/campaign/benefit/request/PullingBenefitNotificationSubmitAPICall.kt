/*
 * Submits a benefit payment notification with typed request and response bodies. It uses the same
 * path as the other benefit notification submit interface, which returns Any.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.request

import android.app.PullingBenefitNotificationSubmitRequest
import android.app.PullingBenefitNotificationSubmitResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PullingBenefitNotificationSubmitAPICall {

    @POST("tourism-campaign/wallet/benefit/payment/notification/submit")
    fun request(@Body request: PullingBenefitNotificationSubmitRequest) : Observable<PullingBenefitNotificationSubmitResponse>
}
