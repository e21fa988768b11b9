/*
 * Runs one API call as an RxJava Observable and turns its raw response into a body. Subclasses
 * supply the request through createRequestParam and the check through validateResponse.
 * buildObservableInternal runs onBeforeRequest and the network check on the io scheduler, calls
 * api.execute, applies a timeout and an optional retry, and delivers on the main scheduler. The
 * build methods add Activity or Fragment lifecycle binding, and the subscribe methods wrap lambdas
 * in a ServiceCallback kept in one CompositeDisposable. Hooks set through withOnSubscribe and
 * withOnTerminate apply to every later request.
 */
package android.app

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import com.valdenia.customer.qr.service.ServiceException
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * The type parameters tie the pieces together: api.execute takes RequestParam and yields
 * RawResponse, which validateResponse maps to BodyResponse.
 */
abstract class BaseUseCase<RequestParam : BaseRequest, RawResponse : BaseResponse<*>, BodyResponse, API : UseCase<in RequestParam, RawResponse>>(
    private val api: API,
    schedulerProvider: SchedulerProvider
) {
    /**
     * Both hooks default to no-ops, and each with-method replaces the previous block rather than
     * adding to it.
     */
    private var onSubscribeBlock: (Disposable) -> Unit = {}
    private var onTerminateBlock: () -> Unit = {}

    private val maxRetries = 3
    private val retryDelaySeconds = 5L
    private val disposables = CompositeDisposable()
    private val subscribeScheduler: Scheduler = schedulerProvider.ioScheduler
    private val observeScheduler: Scheduler = schedulerProvider.mainScheduler
    // Status codes that count as success; subclasses read them as tokens, SUCCESS_CODE or validStatusCodes().
    @get:JvmName("successTokens")
    protected val tokens = arrayListOf("0000")
    protected val SUCCESS_CODE get() = tokens

    @SuppressLint("MissingPermission")
    protected open fun checkNetworkConnection() {
        val cm = ServiceLocator.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, so a missing network and a
        // disconnected one both count as offline.
        val isConnected = cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
        if (!isConnected) {
            // This is thrown inside the fromCallable in buildObservableInternal, so subscribers
            // receive it as onError instead of it escaping the caller.
            throw ServiceException("NO_INTERNET_CONNECTION", "NO_INTERNET_CONNECTION")
        }
    }

    protected open fun onBeforeRequest() {
    }

    protected abstract fun validateResponse(response: RawResponse): Observable<BodyResponse>

    protected abstract fun createRequestParam(): RequestParam

    fun withOnSubscribe(block: (Disposable) -> Unit) = apply {
        onSubscribeBlock = block
    }

    /**
     * The JvmName on tokens renames its getter, which would otherwise clash with this method's JVM
     * signature. Every accessor returns the same mutable list, so a change made through one is
     * seen through all.
     */
    protected fun getTokens(): ArrayList<String> {
        return tokens
    }

    protected fun validStatusCodes(): ArrayList<String> = tokens

    fun withOnTerminate(block: () -> Unit) = apply {
        onTerminateBlock = block
    }

    fun <Obs : Observer<in BodyResponse>> subscribeWithLifecycle(
        provider: LifecycleProvider<ActivityEvent>,
        observer: Obs
    ) where Obs : Disposable {
        // This uses the default retry and the 30-second timeout, and keeps the observer so that
        // clearDisposables can end it.
        buildObservableWithLifeCycle(provider)
            .subscribeWith(observer)
            .run(::addDisposable)
    }

    fun subscribeWithLifecycleCallbacks(
        provider: LifecycleProvider<ActivityEvent>,
        onNext: (BodyResponse) -> Unit,
        onError: (ServiceException) -> Unit
    ) {
        subscribeWithLifecycle(provider, object : ServiceCallback<BodyResponse>() {
            override fun onServiceError(error: ServiceException) {
                onError.invoke(error)
            }

            override fun onNext(response: BodyResponse) {
                onNext.invoke(response)
            }
        })
    }

    fun subscribeWithCallbacksInline(
        provider: LifecycleProvider<ActivityEvent>,
        onNext: (BodyResponse) -> Unit,
        onError: (ServiceException) -> Unit
    ) {
        // A null retry handler means a failure reaches onError after a single attempt. The timeout
        // stays at 30 seconds.
        buildObservableWithLifeCycle(provider, null)
            .subscribeWith(object : ServiceCallback<BodyResponse>() {
                override fun onServiceError(error: ServiceException) {
                    onError.invoke(error)
                }

                override fun onNext(response: BodyResponse) {
                    onNext.invoke(response)
                }
            })
            .run(::addDisposable)
    }

    fun subscribeWithTimeout(
        provider: LifecycleProvider<ActivityEvent>,
        onNext: (BodyResponse) -> Unit,
        onError: (ServiceException) -> Unit,
        timeoutSeconds: Long
    ) {
        // This is the same as the inline variant, but the caller sets the timeout. For example, 10
        // gives the API ten seconds before the stream fails with a timeout error.
        buildObservableWithLifeCycle(provider, null, timeoutSeconds)
            .subscribeWith(object : ServiceCallback<BodyResponse>() {
                override fun onServiceError(error: ServiceException) {
                    onError.invoke(error)
                }

                override fun onNext(response: BodyResponse) {
                    onNext.invoke(response)
                }
            })
            .run(::addDisposable)
    }

    fun <Obs : Observer<BodyResponse>> subscribeWithFragmentLifecycle(
        provider: LifecycleProvider<FragmentEvent>,
        observer: Obs
    ) where Obs : Disposable {
        buildObservableWithFragmentLifeCycle(provider)
            .subscribeWith(observer)
            .run(::addDisposable)
    }

    fun subscribeWithFragmentCallbacks(
        provider: LifecycleProvider<FragmentEvent>,
        onNext: (BodyResponse) -> Unit,
        onError: (ServiceException) -> Unit
    ) {
        subscribeWithFragmentLifecycle(provider, object : ServiceCallback<BodyResponse>() {
            override fun onServiceError(error: ServiceException) {
                onError.invoke(error)
            }

            override fun onNext(response: BodyResponse) {
                onNext.invoke(response)
            }
        })
    }

    /**
     * Lifecycle binding wraps the raw stream and validateResponse is flatMapped after it, so a
     * response that the network call returned can still become an error in the subclass.
     */
    fun buildObservableWithLifeCycle(
        provider: LifecycleProvider<ActivityEvent>,
        retryService: RetryHandler? = RetryWithDelay(maxRetries, retryDelaySeconds, TimeUnit.SECONDS),
        timeoutSeconds: Long = 30
    ): Observable<BodyResponse> =
        RxLifecycleUtils.bindUntilEvent(buildObservableInternal(retryService, timeoutSeconds), provider, ActivityEvent.DESTROY)
            .flatMap { validateResponse(it) }

    /**
     * This Fragment variant ends at DESTROY_VIEW instead of DESTROY.
     */
    fun buildObservableWithFragmentLifeCycle(
        provider: LifecycleProvider<FragmentEvent>,
        retryService: RetryHandler? = RetryWithDelay(maxRetries, retryDelaySeconds, TimeUnit.SECONDS),
        timeoutSeconds: Long = 30
    ): Observable<BodyResponse> =
        RxLifecycleUtils.bindUntilEvent(buildObservableInternal(retryService, timeoutSeconds), provider, FragmentEvent.DESTROY_VIEW)
            .flatMap { validateResponse(it) }

    /**
     * Nothing binds this stream to a lifecycle, so the caller owns the subscription. Retry cannot
     * be switched off here because the handler is non-null.
     */
    fun buildObservable(
        retryService: RetryHandler = RetryWithDelay(maxRetries, retryDelaySeconds, TimeUnit.SECONDS),
        timeoutSeconds: Long = 30
    ): Observable<BodyResponse> = buildObservableInternal(retryService, timeoutSeconds)
        .flatMap { validateResponse(it) }

    private fun fetchFromApi(): Observable<RawResponse> {
        // createRequestParam runs on every attempt, so a retried request is built again rather
        // than reused.
        val requestParam = createRequestParam()
        return api.execute(requestParam)
    }

    /**
     * retryWhen sits below timeout, doOnSubscribe and doOnTerminate, so each retry resubscribes
     * the whole chain. onBeforeRequest, the network check and onSubscribeBlock run again,
     * onTerminateBlock fires after every failed attempt, and each attempt gets its own timeout.
     */
    private fun buildObservableInternal(
        retryService: RetryHandler?,
        timeoutSeconds: Long
    ): Observable<RawResponse> =
        Observable.fromCallable {
            onBeforeRequest()
            checkNetworkConnection()
        }
            .flatMap { fetchFromApi() }
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
            .subscribeOn(subscribeScheduler)
            .doOnSubscribe { onSubscribeBlock(it) }
            .doOnTerminate { onTerminateBlock() }
            .observeOn(observeScheduler)
            .let { if (retryService != null) it.retryWhen(retryService) else it }
            .doAfterTerminate(::clearDisposables)

    /**
     * This disposes and removes every subscription held so far. The chain in
     * buildObservableInternal calls it after its stream terminates, and subclasses may override
     * it.
     */
    open fun clearDisposables() = disposables.clear()

    fun addDisposable(disposable: Disposable) {
        checkNotNull(disposables).add(disposable)
    }

    companion object
}
