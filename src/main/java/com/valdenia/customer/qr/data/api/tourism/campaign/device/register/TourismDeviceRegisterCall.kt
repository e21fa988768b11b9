package com.valdenia.customer.qr.data.api.tourism.campaign.device.register

import android.app.dli
import android.app.dlk
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface TourismDeviceRegisterCall {

   @POST("tourism-campaign/device/register")
   fun request(@Body request: dli): eyn<dlk>
}
