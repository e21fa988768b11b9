package com.valdenia.customer.qr.data.api.tourism.campaign.home

import android.app.dnr
import android.app.dns
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface GetGWalletHomeConfigAPICall {
   @POST("tourism-campaign/configs/home")
   fun request(@Body request: dnr): eyn<dns>
}
