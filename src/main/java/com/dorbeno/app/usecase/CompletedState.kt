package com.dorbeno.app.usecase

/**
 * As an object it is the only CompletedState and identity comparison works.
 */
object CompletedState : SealedStateBase()
