package com.dorbeno.app.manager

/**
 * Singleton result. Only one instance exists, so identity comparison works.
 */
object ReadyState : UserUpdateResult()
