package com.dorbeno.app.manager

/**
 * value is stored as given.
 */
class TextState(val value: String) : UserUpdateResult()
