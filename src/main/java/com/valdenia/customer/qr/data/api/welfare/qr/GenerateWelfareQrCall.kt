package com.valdenia.customer.qr.data.api.welfare.qr

import android.app.eyn
import android.app.GenerateWelfareQrRequest
import android.app.GenerateWelfareQrResponse

import retrofit2.http.Body
import retrofit2.http.POST

internal interface GenerateWelfareQrCall {
    @POST("paotang-pracharat/services/v.1/qr/generate")
    fun request(@Body body: GenerateWelfareQrRequest): eyn<GenerateWelfareQrResponse>
}
