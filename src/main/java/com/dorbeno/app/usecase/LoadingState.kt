package com.dorbeno.app.usecase

/**
 * As an object it is the only LoadingState and can be compared by identity.
 */
object LoadingState : SealedUseCaseBase()
