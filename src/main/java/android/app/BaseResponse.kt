package android.app

/**
 * Only a typed base; it has no members.
 */
abstract class BaseResponse<Response>
