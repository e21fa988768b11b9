package android.app

import com.valdenia.customer.qr.data.api.qr.GenerateQrCall

open class GenerateQrService : UseCase() {
    override fun execute(param: BaseRequest): Observable<*> {
        // Casts to GenerateQrRequest; other request types throw ClassCastException.
        return request(param as GenerateQrRequest)
    }

    open fun request(param: GenerateQrRequest): Observable<GenerateQrResponse> {
        return ApiClient2.create(GenerateQrCall::class.java).request(param)
    }
}
