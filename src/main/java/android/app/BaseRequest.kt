/*
 * Base for request types, each required to build its HeaderRequest.
 */
package android.app

abstract class BaseRequest {
    protected abstract fun createHeader(): HeaderRequest
}
