/*
 * Holds sign-in input: a required email and an optional name that defaults to null.
 */
package com.dorbeno.app.usecase

class SignInParams(
    val email: String,
    val name: String? = null,
)
