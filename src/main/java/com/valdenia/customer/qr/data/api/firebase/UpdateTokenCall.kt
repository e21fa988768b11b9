package com.valdenia.customer.qr.data.api.firebase

import android.app.ded
import android.app.def
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface UpdateTokenCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("wallet/services/v.1/token/update")
  fun request(@Body request: ded): eyn<def>
}
