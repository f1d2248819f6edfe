package com.dorbeno.app.usecase

/**
 * Empty sealed root that TokenState extends; it declares no members.
 */
sealed class SealedStateBase
