package com.dorbeno.app.usecase

/**
 * As an object it is the only IdleState and identity comparison suffices.
 */
object IdleState : SealedUseCaseBase()
