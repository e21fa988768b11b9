/*
 * Declares a Retrofit POST to the student-loan payment-options path. The request becomes the body,
 * and the response comes back through the returned Observable.
 */
package com.valdenia.customer.qr.data.api.studentloan.paymentoptions

import android.app.GetPaymentOptionsRequest
import android.app.GetPaymentOptionsResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetPaymentOptionsCall {
    @POST("student-loan/services/v.1/payment-options")
    fun request(@Body body: GetPaymentOptionsRequest): Observable<GetPaymentOptionsResponse>
}
