package com.valdenia.customer.qr.data.api.tourism.campaign.otp.addsource

import android.app.dnv
import android.app.dnx
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface TourismCampaignAddSourceOfFundAPICall {
   @POST("tourism-campaign/source-of-fund/add")
   fun request(@Body request: dnv): eyn<dnx>
}
