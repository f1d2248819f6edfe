/*
 * Result type for CoroutineUseCase: Success carries the returned data, and Error, typed as
 * Nothing, carries the caught exception.
 */
package com.dorbeno.kcc.common

sealed class UseCaseResult<out R> {
    data class Success<out T>(val data: T) : UseCaseResult<T>()
    data class Error(val exception: Exception) : UseCaseResult<Nothing>()

    /**
     * The when needs no else branch because the sealed class has exactly these two subclasses.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
