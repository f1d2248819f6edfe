// Stand-in for Reaktive's RxJava 3 interop (com.badoo.reaktive.rxjavainterop, module rxjava3-interop), which Maven
// Central doesn't serve: a Reaktive Observable seen as an RxJava 3 Observable, each RxJava subscription subscribing
// to the Reaktive source and its disposal disposing it.
package com.badoo.reaktive.rxjavainterop

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableObserver

fun <T : Any> Observable<T>.asRxJava3Observable(): io.reactivex.rxjava3.core.Observable<T> =
    object : io.reactivex.rxjava3.core.Observable<T>() {
        override fun subscribeActual(observer: io.reactivex.rxjava3.core.Observer<in T>) {
            this@asRxJava3Observable.subscribe(observer.asReaktiveObservableObserver())
        }
    }

fun <T : Any> io.reactivex.rxjava3.core.Observer<in T>.asReaktiveObservableObserver(): ObservableObserver<T> =
    object : ObservableObserver<T> {
        override fun onSubscribe(disposable: Disposable) {
            this@asReaktiveObservableObserver.onSubscribe(disposable.asRxJava3Disposable())
        }

        override fun onNext(value: T) {
            this@asReaktiveObservableObserver.onNext(value)
        }

        override fun onComplete() {
            this@asReaktiveObservableObserver.onComplete()
        }

        override fun onError(error: Throwable) {
            this@asReaktiveObservableObserver.onError(error)
        }
    }

fun Disposable.asRxJava3Disposable(): io.reactivex.rxjava3.disposables.Disposable =
    object : io.reactivex.rxjava3.disposables.Disposable {
        override fun isDisposed(): Boolean = this@asRxJava3Disposable.isDisposed

        override fun dispose() {
            this@asRxJava3Disposable.dispose()
        }
    }

fun <T : Any> io.reactivex.rxjava3.core.ObservableSource<out T>.asReaktiveObservable(): Observable<T> =
    com.badoo.reaktive.observable.observable { emitter ->
        this@asReaktiveObservable.subscribe(object : io.reactivex.rxjava3.core.Observer<T> {
            override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
                emitter.setDisposable(com.badoo.reaktive.disposable.Disposable { d.dispose() })
            }
            override fun onNext(t: T) = emitter.onNext(t)
            override fun onError(e: Throwable) = emitter.onError(e)
            override fun onComplete() = emitter.onComplete()
        })
    }
