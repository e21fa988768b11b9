/*
 * Declares a single Retrofit POST that sends a PaymentSubmitRequest as the body, and the returned
 * Observable emits the parsed response or the call's error.
 */
package com.valdenia.customer.qr.data.api.payment.submit

import android.app.PaymentSubmitRequest
import android.app.PaymentSubmitResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PaymentSubmitCall {
    @POST("financial-transaction/services/v.1/payment/submit")
    fun request(@Body body: PaymentSubmitRequest): Observable<PaymentSubmitResponse>
}
