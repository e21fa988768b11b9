/*
 * Declares a Retrofit POST to the tourism-campaign status path. The request is the body, and the
 * Observable emits a CampaignStatusResponse or an error.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.status

import android.app.CampaignStatusRequest
import android.app.CampaignStatusResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface GetTourismCampaignStatusAPICall {

    @POST("tourism-campaign/status")
    fun request(@Body request: CampaignStatusRequest): Observable<CampaignStatusResponse>
}
