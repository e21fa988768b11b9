/*
 * Retrofit endpoint that posts a MccRegisterAccountRequest body to the card register-account path
 * and emits one MccRegisterAccountResponse, or an error, through an Observable.
 */
package com.valdenia.customer.qr.data.api.travel.card.register

import android.app.MccRegisterAccountRequest
import android.app.MccRegisterAccountResponse

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface MccRegisterAccountCall {
    @POST("financial-transaction/services/v.1/card/register-account")
    fun request(@Body body: MccRegisterAccountRequest): Observable<MccRegisterAccountResponse>
}
