/*
 * Fetches the configuration from the configs/home path with one POST of a
 * GetGWalletHomeConfigRequest and emits a GetGWalletHomeConfigResponse when subscribed.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.home

import android.app.GetGWalletHomeConfigRequest
import android.app.GetGWalletHomeConfigResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetGWalletHomeConfigAPICall {
   @POST("tourism-campaign/configs/home")
   fun request(@Body request: GetGWalletHomeConfigRequest): Observable<GetGWalletHomeConfigResponse>
}
