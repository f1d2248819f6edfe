package com.dorbeno.app.manager.api

/**
 * The backend API under the name the repositories and use cases take it by.
 */
typealias ApiRepository = KaiaApiService
