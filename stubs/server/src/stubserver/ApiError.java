// Stand-in for the app's backend: a refused call, answered as headerResp statusCd/statusDesc.
package stubserver;

final class ApiError extends RuntimeException {
    final String code;

    ApiError(String code, String desc) {
        super(desc);
        this.code = code;
    }
}
