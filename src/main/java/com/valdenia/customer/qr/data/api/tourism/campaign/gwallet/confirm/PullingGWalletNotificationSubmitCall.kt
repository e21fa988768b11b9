package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.confirm

import android.app.dmo
import android.app.dmq
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface PullingGWalletNotificationSubmitCall {
    @POST("tourism-campaign/wallet/gwallet/payment/confirm")
    fun request(@Body request : dmo) : eyn<dmq>
}
