package com.dorbeno.app.usecase

/**
 * Result when no corporate shown in the list names the country.
 */
object NoCorporatesResult
