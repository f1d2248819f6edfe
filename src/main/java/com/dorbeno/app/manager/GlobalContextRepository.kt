package com.dorbeno.app.manager

/**
 * The app-wide state as the DI graph hands it out: the signed-in user ([GlobalContext]).
 */
interface GlobalContextRepository : UserProvider
