/*
 * Declares a Retrofit POST to the tourism-campaign OTP verify path. The OTP request is sent as the
 * body, and the Observable emits the validation response.
 */
package com.valdenia.customer.qr.data.api.tourism.campaign.otp.verify

import android.app.TourismCampaignValidateOTPRequest
import android.app.TourismCampaignValidateOTPResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TourismCampaignValidateOTPAPICall {

    @POST("tourism-campaign/otp/verify")
    fun request(@Body request: TourismCampaignValidateOTPRequest): Observable<TourismCampaignValidateOTPResponse>
}
