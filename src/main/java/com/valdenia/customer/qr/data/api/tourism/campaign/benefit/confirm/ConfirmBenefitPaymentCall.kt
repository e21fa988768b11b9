package com.valdenia.customer.qr.data.api.tourism.campaign.benefit.confirm

import android.app.dkn
import android.app.dkp
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface ConfirmBenefitPaymentCall {
   @POST("tourism-campaign/wallet/benefit/payment/confirm")
   fun request(@Body request: dkn): eyn<dkp>

}
