package com.valdenia.customer.qr.data.api.payment.confirm

import android.app.dfq
import android.app.dfs
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentConfirmCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("financial-transaction/services/v.1/payment/confirm")
  fun request(@Body request: dfq): eyn<dfs>
}
