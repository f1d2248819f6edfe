/*
 * Backs the day-one welcome step: it fetches day-one content through a shared-preferences cache,
 * logs the welcome event, reads the user's first name and records that the welcome was seen.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.manager.SharedPreferencesRepository
import com.dorbeno.app.manager.api.ApiRepository
import com.dorbeno.app.model.DayOne
import com.dorbeno.app.utils.EventsUseCase

class IntegratedDayWelcomeUseCaseImpl(
    private val eventsUseCase: EventsUseCase,
    private val apiRepository: ApiRepository,
    private val globalContextRepository: UserProvider,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : IntegratedDayWelcomeUseCase {

    override fun fetchDayOne(callback: (DayOne?) -> Unit) {
        // A cached day-one is returned without any network call.
        if (sharedPreferencesRepository.getDayOne() != null) {
            callback(sharedPreferencesRepository.getDayOne())
        } else {
            apiRepository.loadDayOne({
                // The callback reads back from shared preferences, not from the response, so it
                // gets whatever is stored at that moment.
                callback(sharedPreferencesRepository.getDayOne())
                return@loadDayOne it.networkState.isSuccessful()
            }) {
                sharedPreferencesRepository.setDayOne(it)
            }
        }
    }

    override fun onStart(didPressDoThisLater: Boolean) {
        // Pressing do-this-later logs the action as incomplete; otherwise it is logged as
        // complete.
        val action = if (didPressDoThisLater) "incomplete" else "complete"
        eventsUseCase.logEvent("day_1.welcome", action = action)
    }

    override fun getMessage(): String {
        // Falls back to an empty string when there is no user, profile or first name.
        return globalContextRepository.user?.profile?.firstName ?: ""
    }

    override fun completeDayOne() {
        sharedPreferencesRepository.setDayOneWelcomeSeen(true)
    }

    fun reloadDayOneContent() {
        // Clearing the cache first makes fetchDayOne go to the network. The no-op callback means
        // the result is only stored, not passed on.
        sharedPreferencesRepository.setDayOne(null)
        fetchDayOne { }
    }
}
