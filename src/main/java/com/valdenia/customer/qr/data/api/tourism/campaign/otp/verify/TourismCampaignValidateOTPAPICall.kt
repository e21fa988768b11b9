package com.valdenia.customer.qr.data.api.tourism.campaign.otp.verify

import android.app.ValidateOtpRequest2
import android.app.ValidateOtpResponse2
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TourismCampaignValidateOTPAPICall {

    @POST("tourism-campaign/otp/verify")
    fun request(@Body request: ValidateOtpRequest2): Observable<ValidateOtpResponse2>
}
