package com.valdenia.customer.qr.data.api.tourism.campaign.facescan.verify

import android.app.dmb
import android.app.dmd
import android.app.dvf
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface VerifyFaceServiceCall {

    @dvf(arZ = 120)
    @POST("http://203.0.113.10:8080/tourism-campaign/face/verify")
    fun request(@Body request: dmb): eyn<dmd>

    @dvf(arZ = 120)
    @POST("http://203.0.113.10:8080/tourism-campaign/face/verify")
    fun requestUat(@Body request: dmb): eyn<dmd>

    @dvf(arZ = 120)
    @POST("https://api.example/tourism-campaign/face/verify")
    fun request2(@Body request: dmb): eyn<dmd>
}
