/*
 * Passes refresh to the wrapped Refresher and reports the refreshing status as whether a user can
 * be resolved.
 */
package com.dorbeno.app.usecase

class SignOutUseCaseImpl2(
    private val signOutUseCase: Refresher,
    private val getUserUseCase: UserProvider,
) : RefresherWithStatus {

    override fun refresh(callback: () -> Unit) {
        signOutUseCase.refresh(callback)
    }

    override fun isRefreshing(): Boolean =
        try {
            getUserUseCase.getUser()
            true
        } catch (e: NoUserException) {
            false
        }
}
