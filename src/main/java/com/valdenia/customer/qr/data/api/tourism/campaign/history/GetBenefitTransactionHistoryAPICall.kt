package com.valdenia.customer.qr.data.api.tourism.campaign.history

import android.app.dnn
import android.app.dno
import android.app.eyn
import retrofit2.http.Body
import retrofit2.http.POST

interface GetBenefitTransactionHistoryAPICall {
   @POST("tourism-campaign/wallet/benefit/statements")
   fun request(@Body param: dnn): eyn<dno>
}
