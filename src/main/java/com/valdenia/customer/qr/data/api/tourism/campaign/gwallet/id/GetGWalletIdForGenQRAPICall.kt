package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.id

import android.app.dms
import android.app.dmt
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface GetGWalletIdForGenQRAPICall {

    @POST("tourism-campaign/wallet/gwallet/walletid")
    fun request(@Body request: dms): eyn<dmt>
}
