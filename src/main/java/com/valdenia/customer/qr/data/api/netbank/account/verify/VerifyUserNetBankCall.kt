/*
 * Retrofit endpoint that posts a VerifyUserNetBankRequest to the netbank verification path under
 * source-of-fund; the Observable emits VerifyUserNetBankResponse.
 */
package com.valdenia.customer.qr.data.api.netbank.account.verify

import android.app.VerifyUserNetBankRequest
import android.app.VerifyUserNetBankResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface VerifyUserNetBankCall {
  @POST("source-of-fund/services/v.1/verification/netbank")
  fun request(@Body request: VerifyUserNetBankRequest): Observable<VerifyUserNetBankResponse>
}
