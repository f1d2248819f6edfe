/*
 * Wraps a token string as one case of SealedStateBase.
 */
package com.dorbeno.app.usecase

class TokenState(val token: String) : SealedStateBase()
