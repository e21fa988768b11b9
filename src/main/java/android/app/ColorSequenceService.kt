/*
 * Sends a color sequence request built from a default GetColorSequenceServiceModel and emits the
 * colorSequenceResp part of the response. The class has no setter, so every request carries the
 * body created with the instance.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class ColorSequenceService(
        api: GetColorSequenceService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<GetColorSequenceServiceRequest, GetColorSequenceServiceResponse, GetColorSequenceServiceResponseModel, GetColorSequenceService>(api, schedulerProvider) {
  private var body = GetColorSequenceServiceModel()

  override fun createRequestParam(): GetColorSequenceServiceRequest {
    return buildRequest()
  }

  protected fun buildRequest(): GetColorSequenceServiceRequest {
    return GetColorSequenceServiceRequest(body)
  }

  override protected fun validateResponse(result: GetColorSequenceServiceResponse): Observable<GetColorSequenceServiceResponseModel> {
    val dataResponse: HeaderResponse = result.headerResp
    // A status code not found in getTokens() is raised with the header's own code and description.
    if (!getTokens().contains(dataResponse.getStatusCode())) {
      throw ServiceException(dataResponse.getStatusCode(), dataResponse.getStatusDesc())
    }
    val content: GetColorSequenceServiceResponseModel? = result.colorSequenceResp
    // Even with an accepted status, a null colorSequenceResp fails with RESPONSE_IS_NULL instead
    // of emitting.
    if (content == null) {
      throw ServiceException("RESPONSE_IS_NULL")
    }
    return Observable.just<GetColorSequenceServiceResponseModel>(content)
  }
}
