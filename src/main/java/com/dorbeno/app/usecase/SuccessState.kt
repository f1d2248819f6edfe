package com.dorbeno.app.usecase

/**
 * As an object it is the only SuccessState and identity checks are enough.
 */
object SuccessState : SealedUseCaseBase()
