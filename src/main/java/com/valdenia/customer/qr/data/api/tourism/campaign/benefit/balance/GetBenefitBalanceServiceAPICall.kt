/*
 * Declares a Retrofit POST to the tourism-campaign benefit balance path. Unlike the
 * financial-transaction and wallet paths, it has no services/v.1 segment. The request is the body.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.balance

import android.app.GetBenefitBalanceRequest
import android.app.GetBenefitBalanceResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetBenefitBalanceServiceAPICall {

    @POST("tourism-campaign/wallet/benefit/balance")
    fun request(@Body request: GetBenefitBalanceRequest): Observable<GetBenefitBalanceResponse>
}
