/*
 * Loads benefit transaction statements by POSTing a GetBenefitTransactionRequest. The Observable
 * emits a GetBenfitTransactionHistoryResponse once subscribed.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.history

import android.app.GetBenefitTransactionRequest
import android.app.GetBenfitTransactionHistoryResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetBenefitTransactionHistoryAPICall {
   @POST("tourism-campaign/wallet/benefit/statements")
   fun request(@Body param: GetBenefitTransactionRequest): Observable<GetBenfitTransactionHistoryResponse>
}
