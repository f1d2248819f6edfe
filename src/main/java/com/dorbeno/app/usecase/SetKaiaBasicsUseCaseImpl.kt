package com.dorbeno.app.usecase

import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.api.ApiRepository

class SetKaiaBasicsUseCaseImpl(private val apiRepository: ApiRepository) {

    constructor(globalContext: GlobalContext) : this(globalContext.kaiaApi)

    /**
     * Calls API to set Kaia Basics Completed = true
     *
     * Only when that call succeeds, a follow-up request is made; the callback receives whether
     * that request succeeded.
     */
    fun completeKaiaBasics(callback: (Boolean) -> Unit) {
        apiRepository.setKaiaBasicsCompleted { state ->
            if (state.isSuccessful()) {
                apiRepository.refreshUserState {
                    callback(it.isSuccessful())
                    false
                }
            }

            // When the first call fails, the callback is never invoked; the lambda only returns
            // that call's success flag.
            state.isSuccessful()
        }
    }

}
