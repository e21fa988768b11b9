package com.valdenia.customer.qr.data.api.otp.validate

import android.app.dfl
import android.app.dfn
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface ValidateOtpCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("authentication-otp/services/v.1/otp/validate")
  fun request(@Body request: dfl): eyn<dfn>
}
