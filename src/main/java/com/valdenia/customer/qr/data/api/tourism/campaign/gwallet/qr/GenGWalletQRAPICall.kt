package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.qr

import android.app.dmw
import android.app.dmy
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface GenGWalletQRAPICall {
    @POST("tourism-campaign/wallet/gwallet/qr/generate")
    fun request(@Body param: dmw): eyn<dmy>
}
