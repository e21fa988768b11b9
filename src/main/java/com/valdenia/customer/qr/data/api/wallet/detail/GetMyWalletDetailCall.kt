/*
 * Internal Retrofit endpoint that posts a GetMyWalletDetailRequest to the mywalletdetail path and
 * emits the parsed GetMyWalletDetailResponse through an Observable.
 */
package com.valdenia.customer.qr.data.api.wallet.detail

import android.app.GetMyWalletDetailRequest
import android.app.GetMyWalletDetailResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

internal interface GetMyWalletDetailCall {
    @POST("wallet/services/v.1/wallet-info/mywalletdetail")
    fun request(@Body body: GetMyWalletDetailRequest): Observable<GetMyWalletDetailResponse>
}
