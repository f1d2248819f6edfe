package com.dorbeno.app.manager

/**
 * The Braze manager under the name the therapy week hands it on by.
 */
typealias DataManager = BrazeManager
