/*
 * Retrofit endpoint that POSTs a GetAccountFromNetbankRequest to the source-of-fund netbank path
 * and emits the GetAccountFromNetbankResponse through an RxJava Observable.
 */
package com.valdenia.customer.qr.data.api.netbank.account.get

import android.app.GetAccountFromNetbankRequest
import android.app.GetAccountFromNetbankResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetAccountFromNetbankCall {
  @POST("source-of-fund/services/v.1/netbank")
  fun request(@Body request: GetAccountFromNetbankRequest): Observable<GetAccountFromNetbankResponse>
}
