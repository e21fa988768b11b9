package com.valdenia.customer.qr.data.api.cardless.cancel

import android.app.ddj
import android.app.ddl
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface CardlessCancelCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("paotang-cardless/services/v.1/passcode/cancel")
  fun request(@Body request: ddj): eyn<ddl>
}
