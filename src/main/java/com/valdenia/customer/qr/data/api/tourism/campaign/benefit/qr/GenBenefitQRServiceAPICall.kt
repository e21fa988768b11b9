package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.qr

import android.app.dks
import android.app.dku
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface GenBenefitQRServiceAPICall {
    @POST("tourism-campaign/wallet/benefit/qr/generate")
    fun request(@Body request:  dks) : eyn<dku>

}
