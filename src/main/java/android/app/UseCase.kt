/*
 * Operation contract: takes a BaseRequest subtype and emits responses through an Observable.
 */
package android.app

import io.reactivex.Observable

abstract class UseCase<in Param: BaseRequest, Response> {
    abstract fun execute(param: Param): Observable<Response>
}
