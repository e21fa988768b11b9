/*
 * Declares the Retrofit endpoint that POSTs a ConfirmBenefitPaymentRequest to the benefit payment
 * confirm path and emits a ConfirmBenefitPaymentResponse when the Observable is subscribed.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.confirm

import android.app.ConfirmBenefitPaymentRequest
import android.app.ConfirmBenefitPaymentResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface ConfirmBenefitPaymentCall {
   @POST("tourism-campaign/wallet/benefit/payment/confirm")
   fun request(@Body request: ConfirmBenefitPaymentRequest): Observable<ConfirmBenefitPaymentResponse>

}
