package com.dorbeno.app.usecase

/**
 * As an object it is the only EmptyState and can be compared by identity.
 */
object EmptyState : SealedUseCaseBase()
