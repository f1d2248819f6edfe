/*
 * Extension helpers that unwrap a UseCaseResult: only the Success case yields its data, true, or a
 * LiveData post, and every other case gives null, false or nothing.
 */
package com.dorbeno.kcc.common

import androidx.lifecycle.MutableLiveData

fun <T> UseCaseResult<T>.getSuccessDataOrNull() = when (this) {
    is UseCaseResult.Success -> this.data
    else -> null
}

fun <T> UseCaseResult<T>.isSuccess() = when (this) {
    is UseCaseResult.Success -> true
    else -> false
}

/**
 * postValue hands the value to the main thread, so observers see it later rather than during this
 * call.
 */
fun <T> UseCaseResult<T>.postSuccess(mutableLiveData: MutableLiveData<T>) {
    when (this) {
        is UseCaseResult.Success -> mutableLiveData.postValue(this.data)
        else -> {}
    }
}
