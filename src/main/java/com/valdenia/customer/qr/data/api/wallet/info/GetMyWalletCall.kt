/*
 * Retrofit endpoint that posts a GetMyWalletRequest to the mywallet path and emits one
 * GetMyWalletResponse or an error.
 */
package com.valdenia.customer.qr.data.api.wallet.info

import android.app.GetMyWalletRequest
import android.app.GetMyWalletResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetMyWalletCall {
    @POST("wallet/services/v.1/wallet-info/mywallet")
    fun request(@Body body: GetMyWalletRequest): Observable<GetMyWalletResponse>
}
