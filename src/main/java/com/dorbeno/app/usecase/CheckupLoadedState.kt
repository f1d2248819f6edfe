/*
 * Wraps the parsed email deep link parameters as a loaded checkup state.
 */
package com.dorbeno.app.usecase

class CheckupLoadedState(val checkupData: EmailDeepLinkParams) : SealedBaseX()
