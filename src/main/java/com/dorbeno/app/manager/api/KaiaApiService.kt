/*
 * The backend operations are declared here, grouped by area: user and account, steps, stats,
 * offers, reports, card completion, bookmarks, exercises, checkups, programs, content and day one.
 * Two state callback types are in use. signIn, signOut, postSteps, loadDayOne and
 * postCompleteDayOne take NetworkResponse; the other calls with a state callback take
 * ApiCallback.NetworkState. Several calls have no success callback, so their state callback is the
 * only outcome the caller sees. saveTimeZoneToUserProfile takes no callback at all.
 */
package com.dorbeno.app.manager.api

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.NetworkResponse
import com.dorbeno.app.model.AudioCardCompleted
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.CardCompletedResponse
import com.dorbeno.app.model.CardOfferList
import com.dorbeno.app.model.CheckupList
import com.dorbeno.app.model.CompleteDayOne
import com.dorbeno.app.model.Content
import com.dorbeno.app.model.DayOne
import com.dorbeno.app.model.DailyActivityHistories
import com.dorbeno.app.model.EduCardCompleted
import com.dorbeno.app.model.Email
import com.dorbeno.app.model.MetricList
import com.dorbeno.app.model.OneTimeToken
import com.dorbeno.app.model.PhysCardCompleted
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.ProgramList
import com.dorbeno.app.model.ReferralLink
import com.dorbeno.app.model.SignInCredentials
import com.dorbeno.app.model.StepsModel
import com.dorbeno.app.model.TodayTilesGroupWrapper
import com.dorbeno.app.model.UniversalCardCompleted
import com.dorbeno.app.model.UniversalCardDisengaged
import com.dorbeno.app.model.UserWrapper
import com.dorbeno.app.model.WarmUpCardCompleted
import com.dorbeno.app.model.WeekDay
import okhttp3.ResponseBody
import java.util.Date

/**
 * The backend calls the app makes through KaiaApi. Every call is asynchronous and reports only
 * through its callbacks: the state callback returns whether it handled the state, the success
 * callback gets the response body.
 */
interface KaiaApiService {

    //User operations
    fun signIn(credentials: SignInCredentials, callback: (NetworkResponse) -> Boolean, successCallback: (UserWrapper) -> Unit)

    /**
     * Only a state callback: no body comes back after signing out.
     */
    fun signOut(callback: (NetworkResponse) -> Boolean)

    fun markChatMessagesAsSeen(callback: (ApiCallback.NetworkState) -> Boolean)

    /**
     * The String passed as coachId is the only input besides the callbacks; the user arrives as a
     * UserWrapper.
     */
    fun getUserByToken(coachId: String, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (UserWrapper) -> Unit)

    fun addUserConsent(consentType: String, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (UserWrapper) -> Unit)

    /**
     * Same shape as addUserConsent: a consentType string goes in and a UserWrapper comes out on
     * success.
     */
    fun updateUserByEmail(consentType: String, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (UserWrapper) -> Unit)

    /**
     * The map holds the attribute names and values to send. With no success callback, only the
     * state callback reports how the update went.
     */
    fun updateUserAttributes(user: Map<String, String>, callback: (ApiCallback.NetworkState) -> Boolean)

    fun refreshToken(callback: (ApiCallback.NetworkState) -> Boolean)

    /**
     * The schedule maps each WeekDay to whether it is switched on. On success the updated user
     * comes back.
     */
    fun updateWeekSchedule(schedule: Map<WeekDay, Boolean>, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (UserWrapper) -> Unit)

    fun getReferralLink(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (ReferralLink) -> Unit)

    /**
     * Returns nothing and takes no callback, so neither success nor failure reaches the caller.
     */
    fun saveTimeZoneToUserProfile(timezone: String)

    //Account operations
    fun resendVerificationEmail(email: Email, callback: (ApiCallback.NetworkState) -> Boolean)

    fun sendReminderEmail(email: Email, callback: (ApiCallback.NetworkState) -> Boolean)

    fun getOneTimeToken(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (OneTimeToken) -> Unit)

    //Steps operations
    fun getDailyActivityHistory(
        from: Date? = null,
        to: Date? = null,
        callback: (ApiCallback.NetworkState) -> Boolean,
        successCallback: (DailyActivityHistories) -> Unit,
    )

    /**
     * Like signIn, this takes the NetworkResponse state callback rather than
     * ApiCallback.NetworkState, and hands back the updated user.
     */
    fun postSteps(stepsModel: StepsModel, callback: (NetworkResponse) -> Boolean, successCallback: (UserWrapper) -> Unit)

    //Stats Operations
    fun getMetrics(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (MetricList) -> Unit)

    //Offers operations
    fun getCardOffersSync(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CardOfferList) -> Unit)

    //Report operations
    fun getPatientHistory(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (ResponseBody) -> Unit)

    /**
     * Like getPatientHistory, the body is handed over as a raw ResponseBody, not parsed into a
     * model, and the caller reads it.
     */
    fun getPatientHistoryJson(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (ResponseBody) -> Unit)

    //CardCompleted operations
    fun postAudioCardCompleted(completedCard: AudioCardCompleted, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CardCompletedResponse) -> Unit)

    /**
     * Each completion call sends its own completed-card model, but all of them receive the same
     * CardCompletedResponse type.
     */
    fun postEduCardCompleted(completedCard: EduCardCompleted, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CardCompletedResponse) -> Unit)

    fun postUniversalCardCompleted(universalCardCompleted: UniversalCardCompleted, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CardCompletedResponse) -> Unit)

    /**
     * A disengaged universal card is posted through the same response type that the completion
     * calls use.
     */
    fun postUniversalCardDisengaged(universalCardDisengaged: UniversalCardDisengaged, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CardCompletedResponse) -> Unit)

    fun postWarmUpCardCompleted(completedCard: WarmUpCardCompleted, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CardCompletedResponse) -> Unit)

    fun postPhysCardCompleted(completedCard: PhysCardCompleted, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CardCompletedResponse) -> Unit)

    fun getTodayTiles(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (TodayTilesGroupWrapper) -> Unit)

    //Bookmark and program operations
    fun setBookmark(bookmark: Bookmark, callback: (ApiCallback.NetworkState) -> Boolean)

    /**
     * The success callback receives Unit. Success carries no body, only the fact that the delete
     * went through.
     */
    fun deleteBookmarkById(programId: Long, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (Unit) -> Unit)

    fun deleteCardById(eduCardId: Long, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (Unit) -> Unit)

    //Exercise operations
    fun getRecentExercises(
        reduced: Boolean = true,
        networkStateCallback: (ApiCallback.NetworkState) -> Boolean,
        successCallback: (List<PhysExercise>) -> Unit,
    )

    /**
     * The parameters with defaults come first. A caller that leaves them out must pass
     * networkStateCallback by name, since only successCallback can be a trailing lambda.
     * Overriding implementations cannot declare defaults of their own, so these defaults are the
     * ones that apply.
     */
    fun getFavoriteExercises(
        limit: Int? = null,
        allowFallback: Boolean = true,
        networkStateCallback: (ApiCallback.NetworkState) -> Boolean,
        successCallback: (List<PhysExercise>) -> Unit,
    )

    //CheckUp Operations
    fun getCheckups(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CheckupList) -> Unit)

    //ProgramOperations
    fun getPrograms(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (ProgramList) -> Unit)

    //Content operations
    fun getContent(i: Int, language: String, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (Content) -> Unit)

    //Day One operations
    fun loadDayOne(callback: (NetworkResponse) -> Boolean, successCallback: (DayOne) -> Unit)

    /**
     * There is no success callback; the NetworkResponse callback alone reports whether completion
     * was posted.
     */
    fun postCompleteDayOne(completeDayOne: CompleteDayOne, callback: (NetworkResponse) -> Boolean)

    fun setKaiaBasicsCompleted(callback: (ApiCallback.NetworkState) -> Boolean)

    /**
     * Both fetch the user and save it, as refreshToken does.
     */
    fun loadUser(callback: (ApiCallback.NetworkState) -> Boolean)

    /**
     * Like loadUser, the only result the caller sees is the state callback.
     */
    fun refreshUserState(callback: (ApiCallback.NetworkState) -> Boolean)
}
