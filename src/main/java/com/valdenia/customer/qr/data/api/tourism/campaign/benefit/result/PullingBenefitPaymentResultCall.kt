/*
 * Polls for the benefit payment result by POSTing to the notification confirm path. Each
 * subscription issues a fresh HTTP call, so repeating the poll means subscribing again.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.result

import android.app.PullingBenefitPaymentResultRequest
import android.app.PullingBenefitPaymentResultResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PullingBenefitPaymentResultCall {

    @POST("tourism-campaign/wallet/benefit/payment/notification/confirm")
    fun request(@Body request: PullingBenefitPaymentResultRequest): Observable<PullingBenefitPaymentResultResponse>
}
