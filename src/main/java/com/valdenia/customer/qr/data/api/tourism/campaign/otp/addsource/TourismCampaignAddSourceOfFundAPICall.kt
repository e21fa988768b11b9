/*
 * Adds a source of fund for the tourism campaign by POSTing a
 * TourismCampaignAddSourceOfFundRequest. The server's TourismCampaignAddSourceOfFundResponse is
 * emitted on subscription.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.otp.addsource

import android.app.TourismCampaignAddSourceOfFundRequest
import android.app.TourismCampaignAddSourceOfFundResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TourismCampaignAddSourceOfFundAPICall {
   @POST("tourism-campaign/source-of-fund/add")
   fun request(@Body request: TourismCampaignAddSourceOfFundRequest): Observable<TourismCampaignAddSourceOfFundResponse>
}
