package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.result

import android.app.dld
import android.app.dlf
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface PullingBenefitPaymentResultCall {

    @POST("tourism-campaign/wallet/benefit/payment/notification/confirm")
    fun request(@Body request: dld): eyn<dlf>
}
