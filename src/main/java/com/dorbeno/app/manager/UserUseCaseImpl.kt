/*
 * Clears or installs the signed-in user across global live data, caches, consent-gated services,
 * preferences and the local chat database. clearUser resets the in-memory state and the session at
 * once, then deletes chat messages on a separate thread. reload runs the same clearing and then
 * stops UserController. onUserChanged sends the new identity to CRM, A/B testing and crash
 * logging, and only then publishes the user to userLiveData and saves it to preferences.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.data.repository.ExercisesRepository
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.manager.repository.DailyActivityRepository
import com.dorbeno.app.manager.repository.MetricRepository
import com.dorbeno.app.manager.repository.ProgramRepository
import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.model.User
import gdpr.GdprAbTestingUseCase
import gdpr.GdprCrashlogUseCase
import gdpr.GdprCrmUseCase
import kotlin.concurrent.thread

class UserUseCaseImpl(
    private val gdprABTestingUseCase: GdprAbTestingUseCase,
    private val gdprCrashlogUseCase: GdprCrashlogUseCase,
    private val gdprCRMUseCase: GdprCrmUseCase,
    private val trackingRepository: TrackingRepository,
    private val todayRepository: TodayRepository,
    private val programRepository: ProgramRepository,
    private val exercisesRepository: ExercisesRepository
) : UserManager {

    /**
     * Drops the tracking user and identity and empties the cached activity, metric, program and
     * today data.
     */
    private fun clearRepositories() {
        trackingRepository.setUser(null)
        trackingRepository.setIdentity(null)
        DailyActivityRepository.clearCache()
        MetricRepository.clearCache()
        programRepository.clearCache()
        todayRepository.clearCache()
    }

    override fun clearUser() {
        GlobalContext.userLiveData.value = null
        GlobalContext.cardOffersLiveData.value = null
        exercisesRepository.clear()
        clearRepositories()
        gdprABTestingUseCase.clear()

        // Also immediately reset the session and prefs.
        AppPreferences.run {
            clearSession()
        }

        // Update the DB off the UI thread.
        thread(start = true) {
            // The deletion is not awaited, so clearUser returns before the chat table is empty.
            GlobalContext.kaiaDb.chatMessageDao().deleteAll()
        }
    }

    override fun reload() {
        clearUser()
        // Clearing comes before the running flag is set to false.
        UserController.setRunning(false)
    }

    override fun onUserChanged(oldUser: User?, newUser: User) {
        newUser.loadCorporate()
        gdprCRMUseCase.identify(newUser.email, newUser.id.toString())
        UserController.ensureUser()
        // ab testing
        val oldId = oldUser?.id
        gdprABTestingUseCase.changeUser(oldId, newUser.id)
        // A missing pro subscription or corporate name is sent as an empty string.
        gdprABTestingUseCase.setCorporateName(newUser.state.proSubscription?.corporateName.orEmpty())

        gdprCrashlogUseCase.setUserId(newUser.id.toString())

        // The user is published only after every identity call above has been made.
        GlobalContext.userLiveData.value = newUser
        trackingRepository.setUser(newUser)
        AppPreferences.saveUser(newUser)
    }
}
