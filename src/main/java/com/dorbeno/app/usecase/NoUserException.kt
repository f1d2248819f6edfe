/*
 * Unchecked exception for when no user is loaded, with a default message.
 */
package com.dorbeno.app.usecase

class NoUserException(message: String = "There is no user loaded.") : RuntimeException(message)
