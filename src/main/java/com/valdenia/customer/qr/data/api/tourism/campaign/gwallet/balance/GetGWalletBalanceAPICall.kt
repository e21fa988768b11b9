/*
 * Fetches the GWallet balance: it POSTs a GetGWalletBalanceRequest and emits the converted
 * GetGWalletBalanceResponse when the Observable is subscribed.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.balance

import android.app.GetGWalletBalanceRequest
import android.app.GetGWalletBalanceResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetGWalletBalanceAPICall {
    @POST("tourism-campaign/wallet/gwallet/balance")
    fun request(@Body request: GetGWalletBalanceRequest) : Observable<GetGWalletBalanceResponse>
}
