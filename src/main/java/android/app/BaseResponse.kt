/*
 * Generic base for responses, taking an optional status code and description.
 */
package android.app

@Suppress("UNUSED_PARAMETER")
abstract class BaseResponse<Response>(statusCode: String? = null, statusDesc: String? = null)
