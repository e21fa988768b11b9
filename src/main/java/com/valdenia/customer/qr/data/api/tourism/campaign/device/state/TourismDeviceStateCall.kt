package com.valdenia.customer.qr.data.api.tourism.campaign.device.state

import android.app.dln
import android.app.dlp
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface TourismDeviceStateCall{
   @POST("tourism-campaign/device/state")
   fun request(@Body request: dln): eyn<dlp>
}
