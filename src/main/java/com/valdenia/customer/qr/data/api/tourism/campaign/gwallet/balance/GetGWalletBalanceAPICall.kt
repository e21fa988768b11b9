package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.balance

import android.app.dmk
import android.app.dml
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface GetGWalletBalanceAPICall {
    @POST("tourism-campaign/wallet/gwallet/balance")
    fun request(@Body request: dmk) : eyn<dml>
}
