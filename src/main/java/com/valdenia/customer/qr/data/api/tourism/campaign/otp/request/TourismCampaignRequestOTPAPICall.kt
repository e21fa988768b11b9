package com.valdenia.customer.qr.data.api.tourism.campaign.otp.request

import android.app.dnz
import android.app.dob
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface TourismCampaignRequestOTPAPICall {
   @POST("tourism-campaign/otp/request")
   fun request(@Body request: dnz): eyn<dob>
}
