package com.dorbeno.app.manager

import android.content.Context

/**
 * The app context holder under the name the therapy week uses.
 */
typealias ApplicationContextManager = AppContextHolder

fun AppContextHolder.getContext(): Context = applicationContext
