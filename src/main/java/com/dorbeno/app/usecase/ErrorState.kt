package com.dorbeno.app.usecase

/**
 * As an object it is the only ErrorState and can be compared by identity.
 */
object ErrorState : SealedUseCaseBase()
