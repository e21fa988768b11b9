package android.app

import com.valdenia.customer.qr.service.ServiceException

/**
 * body is private and never reassigned here, so every request sends a default-constructed
 * GetColorSequenceServiceModel.
 */
class ColorSequenceService(
        api: GetColorSequenceService,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<GetColorSequenceServiceResponse>(api, schedulerProvider) {
  private var body = GetColorSequenceServiceModel()

  override fun createRequestParam(): ApiParams? {
    return buildRequest()
  }

  protected fun buildRequest(): GetColorSequenceServiceRequest {
    return GetColorSequenceServiceRequest(body)
  }

  override protected fun validateResponse2(result: GetColorSequenceServiceResponse): Observable<ColorSequenceResponseModel?> {
    val dataResponse: HeaderResponse = result.getHeaderResp()
    // Rejected status codes throw before the body is read. An accepted status with a null
    // getColorSequenceResp() throws RESPONSE_IS_NULL.
    if (!getTokens().contains(dataResponse.getStatusCode())) {
      throw ServiceException(dataResponse.getStatusCode(), dataResponse.getStatusDesc())
    }
    val content: ColorSequenceResponseModel? = result.getColorSequenceResp()
    if (content == null) {
      throw ServiceException("RESPONSE_IS_NULL")
    }
    return Observable.just<ColorSequenceResponseModel?>(content)
  }
}
