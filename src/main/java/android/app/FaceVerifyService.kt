/*
 * Sends a face verification request that wraps a body supplied through withBody, and emits the
 * faceVerificationResp part of an accepted response. validateResponse checks the header status
 * against getTokens(), then rejects a null payload.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable

class FaceVerifyService(
        api: VerifyFaceServiceClient,
        schedulerProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : BaseUseCase<VerifyFaceServiceRequest, VerifyFaceServiceResponse, VerifyFaceServiceResponseModel, VerifyFaceServiceClient>(api, schedulerProvider) {
  /**
   * Starts null; buildRequest passes whatever value is held, null included, into
   * VerifyFaceServiceRequest.
   */
  private var body: VerifyFaceServiceRequestModel? = null

  override fun createRequestParam(): VerifyFaceServiceRequest {
    return buildRequest()
  }

  protected fun buildRequest(): VerifyFaceServiceRequest {
    return VerifyFaceServiceRequest(body)
  }

  override protected fun validateResponse(result: VerifyFaceServiceResponse): Observable<VerifyFaceServiceResponseModel> {
    val dataResponse: HeaderResponse = result.headerResp
    if (!getTokens().contains(dataResponse.getStatusCode())) {
      throw ServiceException(dataResponse.getStatusCode(), dataResponse.getStatusDesc())
    }
    val content: VerifyFaceServiceResponseModel? = result.faceVerificationResp
    if (content == null) {
      throw ServiceException("RESPONSE_IS_NULL")
    }
    return Observable.just<VerifyFaceServiceResponseModel>(content)
  }

  /**
   * Returns this, so the body can be set and the call started in one chain.
   */
  fun withBody(body: VerifyFaceServiceRequestModel): FaceVerifyService {
    this.body = body
    return this
  }
}
