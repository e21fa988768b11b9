package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.result

import android.app.dng
import android.app.dni
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface PullingGWalletPaymentResultCall {

    @POST("tourism-campaign/wallet/gwallet/payment/notification/confirm")
    fun request(@Body request: dng) : eyn<dni>

}
