package com.valdenia.customer.qr.data.api.note

import android.app.dfc
import android.app.dfe
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable

interface TransactionNoteCall {
  /**
   * Relative path, so Retrofit appends it to the base URL path.
   */
  @POST("financial-transaction/services/v.1/transfer/note")
  fun request(@Body request: dfc): Observable<dfe>
}
