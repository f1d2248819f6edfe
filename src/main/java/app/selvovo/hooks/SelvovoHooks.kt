/*
 * Passes each kind of Reaktive source (completable, maybe, observable, single) through every
 * interceptor registered in SelvovoInterceptors, in list order. Each interceptor wraps the result
 * of the one before it. When the interceptor list is null, the source comes back unchanged.
 */
package app.selvovo.hooks

import com.badoo.reaktive.completable.Completable
import com.badoo.reaktive.maybe.Maybe
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.single.Single

fun applyCompletableInterceptors(completable: Completable): Completable {
    var andInterceptedCompletable = completable
    // With interceptors A then B, the result is B applied to A's output, so B is the outermost
    // wrapper.
    SelvovoInterceptors.interceptors?.forEach {
        andInterceptedCompletable = it.applyCompletable(andInterceptedCompletable)
    }
    return andInterceptedCompletable
}

fun <T> applyMaybeInterceptors(maybe: Maybe<T>): Maybe<T> {
    var andInterceptedMaybe = maybe
    SelvovoInterceptors.interceptors?.forEach {
        andInterceptedMaybe = it.applyMaybe(andInterceptedMaybe)
    }
    return andInterceptedMaybe
}

fun <T> applyObservableInterceptors(observable: Observable<T>): Observable<T> {
    var andInterceptedObservable = observable
    SelvovoInterceptors.interceptors?.forEach {
        andInterceptedObservable = it.applyObservable(andInterceptedObservable)
    }
    return andInterceptedObservable
}

fun <T> applySingleInterceptors(single: Single<T>): Single<T> {
    var addInterceptedSingle = single
    SelvovoInterceptors.interceptors?.forEach {
        addInterceptedSingle = it.applySingle(addInterceptedSingle)
    }
    return addInterceptedSingle
}
