package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.request

import android.app.dky
import android.app.dla
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface PullingBenefitNotificationSubmitAPICall {

    @POST("tourism-campaign/wallet/benefit/payment/notification/submit")
    fun request(@Body request: dky) : eyn<dla>
}
