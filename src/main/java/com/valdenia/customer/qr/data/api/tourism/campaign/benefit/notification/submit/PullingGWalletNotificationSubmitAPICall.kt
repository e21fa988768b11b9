package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.notification.submit

import android.app.dkq
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface PullingGWalletNotificationSubmitAPICall {
    @POST("tourism-campaign/wallet/benefit/payment/notification/submit")
    fun request(@Body request: dkq) : eyn<Any>
}
