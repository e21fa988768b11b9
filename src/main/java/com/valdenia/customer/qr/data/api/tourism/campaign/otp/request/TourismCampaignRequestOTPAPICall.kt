/*
 * Requests an OTP for the tourism campaign with one POST of a TourismCampaignRequestOTPRequest.
 * The TourismCampaignRequestOTPResponse is emitted once the Observable is subscribed.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.otp.request

import android.app.TourismCampaignRequestOTPRequest
import android.app.TourismCampaignRequestOTPResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TourismCampaignRequestOTPAPICall {
   @POST("tourism-campaign/otp/request")
   fun request(@Body request: TourismCampaignRequestOTPRequest): Observable<TourismCampaignRequestOTPResponse>
}
