package com.dorbeno.app.usecase

/**
 * As an object it is the only DismissedState and can be compared by identity.
 */
object DismissedState : SealedBaseX()
