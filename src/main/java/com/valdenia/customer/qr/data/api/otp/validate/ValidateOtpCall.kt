/*
 * Retrofit endpoint that POSTs a ValidateOtpRequest to the OTP validate path and emits the
 * ValidateOtpResponse through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.otp.validate

import android.app.ValidateOtpRequest
import android.app.ValidateOtpResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface ValidateOtpCall {
  @POST("authentication-otp/services/v.1/otp/validate")
  fun request(@Body request: ValidateOtpRequest): Observable<ValidateOtpResponse>
}
