/*
 * Retrofit endpoint that POSTs an UpdateTokenRequest to the wallet token update path, resolved
 * against the client's base URL, and emits UpdateTokenResponse.
 */
package com.valdenia.customer.qr.data.api.firebase

import android.app.UpdateTokenRequest
import android.app.UpdateTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface UpdateTokenCall {
  @POST("wallet/services/v.1/token/update")
  fun request(@Body request: UpdateTokenRequest): Observable<UpdateTokenResponse>
}
