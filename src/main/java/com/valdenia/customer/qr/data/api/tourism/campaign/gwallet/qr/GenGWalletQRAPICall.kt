/*
 * Generates a GWallet QR with typed request and response bodies. It posts to the same path as the
 * untyped GenGWalletQRAPICall in the parent gwallet package.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.qr

import android.app.GenGWalletQRServiceRequest
import android.app.GenGWalletQRResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GenGWalletQRAPICall {
    @POST("tourism-campaign/wallet/gwallet/qr/generate")
    fun request(@Body param: GenGWalletQRServiceRequest): Observable<GenGWalletQRResponse>
}
