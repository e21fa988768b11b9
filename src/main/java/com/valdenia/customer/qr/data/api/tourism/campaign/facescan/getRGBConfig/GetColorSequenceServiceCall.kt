package com.valdenia.customer.qr.data.api.tourism.campaign.facescan.getRGBConfig

import android.app.dlt
import android.app.dlu
import android.app.dvf
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface GetColorSequenceServiceCall {
    @dvf(arZ = 120)
    @POST("http://203.0.113.10:8080/tourism-campaign/face/color-sequence")
    fun request(@Body request: dlt): eyn<dlu>

    @dvf(arZ = 120)
    @POST("http://203.0.113.10:8080/tourism-campaign/face/color-sequence")
    fun requestUat(@Body request: dlt): eyn<dlu>

    @dvf(arZ = 120)
    @POST("https://api.example/tourism-campaign/face/color-sequence")
    fun request2(@Body request: dlt): eyn<dlu>
}
