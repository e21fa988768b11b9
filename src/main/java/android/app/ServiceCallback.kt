/*
 * Turns every error from an RxJava stream into a ServiceException passed to onServiceError, so
 * subclasses implement only onNext and onServiceError. Timeouts, socket timeouts and unknown hosts
 * get a fixed code plus the original message, an existing ServiceException is passed on unchanged,
 * and completion is ignored.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import timber.log.Timber
import io.reactivex.observers.DisposableObserver

abstract class ServiceCallback<T> : DisposableObserver<T>() {

    abstract fun onServiceError(error: ServiceException)

    override fun onComplete() {
        // ignore for most cases
    }

    override fun onError(t: Throwable) {
        Timber.d("ServiceCallback :" + t.message)

        if (t is TimeoutException) {
            onServiceError(ServiceException("TIMEOUT", t.message))
            return
        }

        if (t is SocketTimeoutException) {
            onServiceError(ServiceException("SOCKET_TIMEOUT", t.message))
            return
        }

        if (t is UnknownHostException) {
            onServiceError(ServiceException("UNKNOWN_HOST", t.message))
            return
        }

        if (t is ServiceException) {
            onServiceError(t)
            return
        }

        // Any other throwable falls through to this generic code, and its message is dropped.
        onServiceError(ServiceException("APP_COMMON_ERROR"))
    }
}
