/*
 * Retrofit endpoint that POSTs an OtpRequest to the OTP request path and emits the OtpResponse
 * through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.otp.request

import android.app.OtpRequest
import android.app.OtpResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface OtpRequestCall {
  @POST("authentication-otp/services/v.1/otp/request")
  fun request(@Body request: OtpRequest): Observable<OtpResponse>
}
