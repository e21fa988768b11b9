package com.valdenia.customer.qr.data.api.netbank.card.verify

import android.app.dex
import android.app.dez
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface VerifyAccountCardCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("source-of-fund/services/v.1/verification/card")
  fun request(@Body request: dex): eyn<dez>
}
