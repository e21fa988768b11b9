package com.valdenia.customer.qr.data.api.tourism.campaign.gwallet.request

import android.app.dnb
import android.app.dnd
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface PullingGWalletNotificationSubmitAPICall {
   @POST("tourism-campaign/wallet/gwallet/payment/notification/submit")
   fun request(@Body param: dnb): eyn<dnd>
}
