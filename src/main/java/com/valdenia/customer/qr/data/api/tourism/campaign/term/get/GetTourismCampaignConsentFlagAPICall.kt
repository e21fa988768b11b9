/*
 * Declares a Retrofit POST that reads the tourism-campaign consent flag. The request is the body,
 * and the Observable yields a GetConsentFlagResponse or an error.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.term.get

import android.app.GetConsentFlagRequest
import android.app.GetConsentFlagResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetTourismCampaignConsentFlagAPICall {

    @POST("tourism-campaign/consent-flag")
    fun request(@Body request: GetConsentFlagRequest): Observable<GetConsentFlagResponse>
}
