/*
 * Declares a Retrofit POST to the tourism-campaign consent-flag accept path. The acceptance goes
 * as the body, and the reply arrives through the returned Observable.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.term.accept

import android.app.AcceptConsentFlagRequest
import android.app.AcceptConsentFlagResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface AcceptTourismCampaignConsentFlagAPICall {

    @POST("tourism-campaign/consent-flag/accept")
    fun request(@Body request: AcceptConsentFlagRequest): Observable<AcceptConsentFlagResponse>
}
