package com.valdenia.customer.qr.data.api.otp.request

import android.app.dff
import android.app.dfi
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface OtpRequestCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("authentication-otp/services/v.1/otp/request")
  fun request(@Body request: dff): eyn<dfi>
}
