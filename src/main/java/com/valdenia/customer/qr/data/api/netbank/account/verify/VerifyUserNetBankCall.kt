package com.valdenia.customer.qr.data.api.netbank.account.verify

import android.app.den
import android.app.dep
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface VerifyUserNetBankCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("source-of-fund/services/v.1/verification/netbank")
  fun request(@Body request: den): eyn<dep>
}
