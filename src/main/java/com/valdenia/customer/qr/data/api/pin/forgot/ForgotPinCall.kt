/*
 * Retrofit call that posts a ForgotPinRequest as the request body and emits a ForgotPinResponse.
 */
package com.valdenia.customer.qr.data.api.pin.forgot

import android.app.ForgotPinRequest
import android.app.ForgotPinResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ForgotPinCall {
    /**
     * The path is relative and resolved against the base URL.
     */
    @POST("authentication-pin/services/v.1/pin/forgot")
    fun request(@Body request: ForgotPinRequest): Observable<ForgotPinResponse>
}
