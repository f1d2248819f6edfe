package com.dorbeno.app.manager.api

typealias ApiRepository = KaiaApiService
