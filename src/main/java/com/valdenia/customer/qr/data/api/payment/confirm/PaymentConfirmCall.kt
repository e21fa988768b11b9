/*
 * Retrofit endpoint that POSTs a ProfileRequest body to the payment confirm path and emits a
 * ProfileResponse through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.payment.confirm

import android.app.ProfileRequest
import android.app.ProfileResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PaymentConfirmCall {
  @POST("financial-transaction/services/v.1/payment/confirm")
  fun request(@Body request: ProfileRequest): Observable<ProfileResponse>
}
