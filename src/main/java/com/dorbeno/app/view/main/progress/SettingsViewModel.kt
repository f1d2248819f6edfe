/*
 * Holds one user snapshot in userData, which init() loads from the user provider. Every exposed
 * LiveData is derived from that snapshot with map or switchMap, so none of them emits until init()
 * has run, and each recomputes when init() runs again. Most derivations are plain string or
 * resource lookups. shareVisible instead starts a coroutine that looks up the user's corporate.
 */
package com.dorbeno.app.view.main.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dorbeno.app.R
import com.dorbeno.app.manager.Availability
import com.dorbeno.app.model.Gender
import com.dorbeno.app.model.User
import com.dorbeno.app.usecase.CorporateUseCase
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData

class SettingsViewModel(
    private val getUserUseCase: UserProvider,
    val getCorporateUseCase: CorporateUseCase,
    private val euUseCase: Availability
) : CustomViewModel() {

    private val userData = MutableLiveData<User>()
    val refreshEvent = SingleEventLiveData<Unit>()
    /**
     * switchMap wraps each user in a new single-value LiveData holding the first name and the
     * email.
     */
    val nameAndEmail = userData.switchMap(::buildNameAndEmail)
    val fullName = userData.map(::buildFullName)
    val initials = userData.map(::buildInitials)
    val trainingDaysCount = userData.map(::countTrainingDays)
    val genderLabelRes = userData.map(::getGenderLabel)
    val shareVisible = userData.switchMap(::createShareVisibleData)

    fun init() {
        userData.value = getUserUseCase.getUser()
    }

    fun fireRefresh() {
        refreshEvent.clear()
    }

    private fun buildNameAndEmail(user: User): LiveData<Pair<String, String>> =
        MutableLiveData(user.profile.firstName to user.email)

    /**
     * Counts schedule entries whose value is true, so three true entries give "3". A null schedule
     * gives an empty string rather than "0".
     */
    private fun countTrainingDays(user: User): String =
        user.trainingSchedule?.count { it.value }?.toString().orEmpty()

    /**
     * Blank parts are dropped before joining, so "Ana" with a blank last name gives "Ana" with no
     * trailing space.
     */
    private fun buildFullName(user: User): String =
        user.profile.run { listOf(firstName, lastName) }
            .filter { it.isNotBlank() }
            .joinToString(" ")

    /**
     * Takes the first character of each non-blank part without changing its case, so "Ana" and
     * "Lee" give "AL".
     */
    private fun buildInitials(user: User): String =
        user.profile.run { listOf(firstName, lastName) }
            .filter { it.isNotBlank() }
            .joinToString(separator = "") { it.getOrNull(0)?.toString().orEmpty() }

    private fun getGenderLabel(user: User): Int =
        when (user.profile.gender) {
            Gender.M -> R.string.generic__label__male
            Gender.F -> R.string.generic__label__female
            Gender.U -> R.string.generic__label__gender_undefined
        }

    // Sharing is offered only when the user's corporate allows peer-to-peer referral
    private fun createShareVisibleData(user: User) =
        liveData(viewModelScope.coroutineContext) {
            // With no pro subscription or no corporate id, false is emitted without any lookup.
            val corporateId = user.state.proSubscription?.corporateId
            if (null == corporateId) {
                emit(false)
            } else {
                // An unknown corporate (null result) also counts as not allowed.
                emit(getCorporateUseCase.getCorporate(corporateId)?.allowsPeerToPeerReferral ?: false)
            }
        }

    /**
     * Unlike the other values, this is read from the availability manager at call time rather than
     * exposed as LiveData.
     */
    fun isEuEnabled(): Boolean =
        euUseCase.isAvailable()
}
