/*
 * Asks the server for a GWallet QR via POST. Unlike the typed variant in the qr subpackage, this
 * reply is untyped Any.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet

import android.app.GenGWalletQRRequest
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GenGWalletQRAPICall {
   @POST("tourism-campaign/wallet/gwallet/qr/generate")
   fun request(@Body request : GenGWalletQRRequest) : Observable<Any>
}
