/*
 * Retrofit endpoint that posts a ConfigRequest and emits a ConfigResult. Its leading slash makes
 * Retrofit resolve the path from the host root, dropping any path on the base URL.
 */
package com.valdenia.customer.qr.data.api.payment.profile

import android.app.ConfigRequest
import android.app.ConfigResult
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface PaymentProfileCall {
  @POST("/financial-transaction/services/v.1/payment/profile")
  fun request(@Body request: ConfigRequest): Observable<ConfigResult>
}
