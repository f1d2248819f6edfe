/*
 * Declares a sealed base class with no members of its own.
 */
package com.dorbeno.app.usecase.today

sealed class SealedTodayUseCase
