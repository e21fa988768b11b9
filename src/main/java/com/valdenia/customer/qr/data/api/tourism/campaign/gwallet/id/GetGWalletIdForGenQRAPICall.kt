/*
 * Retrieves a GWallet wallet id by POSTing a GetGWalletIdForGenQRRequest to the walletid path and
 * emitting a GetGWalletIdForGenQRResponse on subscription.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.id

import android.app.GetGWalletIdForGenQRRequest
import android.app.GetGWalletIdForGenQRResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetGWalletIdForGenQRAPICall {

    @POST("tourism-campaign/wallet/gwallet/walletid")
    fun request(@Body request: GetGWalletIdForGenQRRequest): Observable<GetGWalletIdForGenQRResponse>
}
