package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet

import android.app.dmg
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface GenGWalletQRAPICall {
   @POST("tourism-campaign/wallet/gwallet/qr/generate")
   fun request(@Body request : dmg) : eyn<Any>
}
