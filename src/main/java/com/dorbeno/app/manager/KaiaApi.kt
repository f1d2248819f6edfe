/*
 * Wraps each ApiService endpoint in a method that enqueues the call with an ApiCallback, so
 * results arrive later through lambdas the caller supplies. Every outcome that uses a caller
 * lambda passes through processResponse or processNetworkResponse. These run that lambda and then
 * hand its Boolean and the full NetworkResponse to the shared SessionCallback. Many calls that
 * return a user pass it to UserController.save with their updateUser, showDialogs and forceUpdate
 * flags. getCardOffersSync is the only method that holds a thread, using a lock and condition on a
 * single-thread executor. getUser is the only method that keeps state: the time of the last
 * payment validation.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.manager.api.SessionCallback
import com.dorbeno.app.model.AudioCardCompleted
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.CardCompletedResponse
import com.dorbeno.app.model.CardOfferList
import com.dorbeno.app.model.ChatMessage
import com.dorbeno.app.model.CheckupList
import com.dorbeno.app.model.CoachId
import com.dorbeno.app.model.CoachWrapper
import com.dorbeno.app.model.CompleteDayOne
import com.dorbeno.app.model.Content
import com.dorbeno.app.model.DayOne
import com.dorbeno.app.model.DailyActivityHistories
import com.dorbeno.app.model.EduCardCompleted
import com.dorbeno.app.model.Email
import com.dorbeno.app.model.FavoriteExercises
import com.dorbeno.app.model.Metric
import com.dorbeno.app.model.MetricList
import com.dorbeno.app.model.OneTimeToken
import com.dorbeno.app.model.PhysCardCompleted
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.ProgramList
import com.dorbeno.app.model.RecentExercises
import com.dorbeno.app.model.ReferralLink
import com.dorbeno.app.model.SignInCredentials
import com.dorbeno.app.model.StepsModel
import com.dorbeno.app.model.SubscriptionType
import com.dorbeno.app.model.TimeZoneName
import com.dorbeno.app.model.TodayTilesGroupWrapper
import com.dorbeno.app.model.UniversalCardCompleted
import com.dorbeno.app.model.UniversalCardDisengaged
import com.dorbeno.app.model.User
import com.dorbeno.app.model.UserWrapper
import com.dorbeno.app.model.WarmUpCardCompleted
import com.dorbeno.app.model.WeekDay
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.general.deeplink.AuthDeepLink
import com.dorbeno.app.view.questions.questionAdapters.ChangeEmailQuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.ChangePasswordQuestionAdapter
import okhttp3.ResponseBody
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread
import kotlin.concurrent.withLock

/**
 * Takes the endpoint interface and the session-level handler that receives every result routed
 * through the two process helpers below.
 */
class KaiaApi(
  api: ApiService,
  generalCallbackHandler: SessionCallback,
) : KaiaApiService {
  private val apiService = api
  private val callbackHandler = generalCallbackHandler
  /**
   * Only getCardOffersSync uses lock, condition and executor. The condition belongs to lock, so
   * await and signalAll must run while lock is held.
   */
  private val lock = ReentrantLock()
  private val condition = lock.newCondition()
  private val executor = Executors.newSingleThreadExecutor()
  /**
   * Receives the users returned by several calls below, together with the updateUser, showDialogs
   * and forceUpdate flags those calls pass through.
   */
  private val userController = UserController

  /**
   * Set when getUser picks the payment validation endpoint. While it is null, the first eligible
   * getUser call validates. Later calls compare it with the current time through Utils.isSameDay.
   */
  private var lastProSyncTime: Calendar? = null

  /**
   * Adapts a caller lambda that only sees the NetworkState. The lambda runs first, and its Boolean
   * plus the whole response then go to the session handler. If the lambda throws, onResult is not
   * reached.
   */
  private fun processResponse(callback: (ApiCallback.NetworkState) -> Boolean): (NetworkResponse) -> Unit =
    { response: NetworkResponse ->
      callbackHandler.onResult(callback(response.networkState), response)
    }

  /**
   * Same flow as processResponse, but the caller's lambda gets the whole NetworkResponse instead
   * of only its state.
   */
  private fun processNetworkResponse(callback: (NetworkResponse) -> Boolean): (NetworkResponse) -> Unit =
    { response: NetworkResponse ->
      callbackHandler.onResult(callback(response), response)
    }

  // API calls

  override fun markChatMessagesAsSeen(callback: (ApiCallback.NetworkState) -> Boolean) {
    // The server answers with the updated user, which is saved with updateUser fixed to true.
    apiService.markChatMessagesAsSeen().enqueue(ApiCallback(processResponse(callback)) { result: UserWrapper ->
      userController.save(true, result.user)
    })
  }

  /**
   * Fetches the user through getUser with all defaults, so the daily payment validation branch can
   * be taken here too.
   */
  override fun refreshToken(callback: (ApiCallback.NetworkState) -> Boolean) {
    getUser(callback = callback)
  }

  fun unsubscribeUser(
    updateUser: Boolean = true,
    callback: (ApiCallback.NetworkState) -> Boolean,
  ) {
    // The returned user is saved, and the caller decides through updateUser whether it is applied.
    apiService.unsubscribePayment().enqueue(ApiCallback(processResponse(callback)) { result ->
      userController.save(updateUser, result.user)
    })
  }

  fun completeDoctorVisit(
    updateUser: Boolean = true,
    callback: (ApiCallback.NetworkState) -> Boolean,
  ) {
    apiService.completeDoctorVisit().enqueue(ApiCallback(processResponse(callback)) { result ->
      userController.save(updateUser, result.user)
    })
  }

  fun setPassword(
    params: ChangePasswordQuestionAdapter.ChangePasswordQuestionValues,
    showDialogs: Boolean = true,
    updateUser: Boolean = true,
    callback: (NetworkResponse) -> Boolean,
  ) {
    // Uses forceUpdate = true and passes showDialogs through. The caller sees the full
    // NetworkResponse, not just its state.
    apiService.changePassword(params).enqueue(ApiCallback(processNetworkResponse(callback)) { result ->
      userController.save(updateUser, result.user, showDialogs, forceUpdate = true)
    })
  }

  fun setEmail(
    params: ChangeEmailQuestionAdapter.ChangeEmailQuestionValues,
    updateUser: Boolean = true,
    callback: (ApiCallback.NetworkState) -> Boolean,
  ) {
    apiService.changeEmail(params).enqueue(ApiCallback(processResponse(callback)) { result ->
      userController.save(updateUser, result.user)
    })
  }

  override fun updateWeekSchedule(
    schedule: Map<WeekDay, Boolean>,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (UserWrapper) -> Unit,
  ) {
    // The UserWrapper goes straight to successCallback and is not saved here, unlike the user in
    // setEmail.
    apiService.setSchedule(schedule).enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun getTodayTiles(
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (TodayTilesGroupWrapper) -> Unit,
  ) {
    apiService.getTodayTiles().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun getDailyActivityHistory(
    from: Date?,
    to: Date?,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (DailyActivityHistories) -> Unit,
  ) {
    // A new formatter is built on each call and formats in the device's default time zone.
    // Locale.US keeps the digits ASCII. A null bound is passed on as null, so with from null only
    // relevantBefore gets a value.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    apiService.getDailyActivityHistories(
      relevantAfter = from?.let { dateFormat.format(it) },
      relevantBefore = to?.let { dateFormat.format(it) },
    ).enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun postAudioCardCompleted(
    completedCard: AudioCardCompleted,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (CardCompletedResponse) -> Unit,
  ) {
    apiService.completeAudioCard(completedCard)
      .enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun postEduCardCompleted(
    completedCard: EduCardCompleted,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (CardCompletedResponse) -> Unit,
  ) {
    apiService.completeEduCard(completedCard)
      .enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun deleteBookmarkById(
    programId: Long,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (Unit) -> Unit,
  ) {
    // Sends the id as a program_id pair to the joinProgram endpoint.
    apiService.joinProgram("program_id" to programId).enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun postPhysCardCompleted(
    completedCard: PhysCardCompleted,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (CardCompletedResponse) -> Unit,
  ) {
    apiService.completePhysCard(completedCard)
      .enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  fun addMetric(
    metric: Metric,
    updateUser: Boolean = true,
    showDialogs: Boolean = false,
    callback: (ApiCallback.NetworkState) -> Boolean,
  ) {
    // showDialogs defaults to false here, while getUser and setPassword default it to true.
    apiService.addMetric(metric).enqueue(ApiCallback(processResponse(callback)) { result ->
      userController.save(updateUser, result.user, showDialogs)
    })
  }

  override fun postUniversalCardCompleted(
    universalCardCompleted: UniversalCardCompleted,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (CardCompletedResponse) -> Unit,
  ) {
    apiService.completeUniversalCard(universalCardCompleted)
      .enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun postUniversalCardDisengaged(
    universalCardDisengaged: UniversalCardDisengaged,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (CardCompletedResponse) -> Unit,
  ) {
    apiService.disengageCard(universalCardDisengaged)
      .enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun postWarmUpCardCompleted(
    completedCard: WarmUpCardCompleted,
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (CardCompletedResponse) -> Unit,
  ) {
    apiService.completeWarmUpCard(completedCard)
      .enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun setBookmark(bookmark: Bookmark, callback: (ApiCallback.NetworkState) -> Boolean) {
    apiService.setBookmark(bookmark).enqueue(
      ApiCallback(processResponse(callback)) {
        // The local bookmark is updated with the object that was sent, not with anything from the
        // response, and this happens inside the success handler.
        GlobalContext.updateBookmark(bookmark)
      },
    )
  }

  override fun getCardOffersSync(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CardOfferList) -> Unit) {
    executor.execute {
      // This local flag is read and written only under lock. It is checked before waiting, so a
      // response that arrives before this thread reaches the wait does not leave it blocked.
      var done = false
      // Every outcome, not only success, marks the request done and wakes the waiting thread below.
      fun markDone() = lock.withLock {
        done = true
        condition.signalAll()
      }
      // Keeps the caller's Boolean as the value returned to processResponse. markDone runs only
      // after the caller's lambda has returned.
      val signallingCallback = { state: ApiCallback.NetworkState -> callback(state).also { markDone() } }
      apiService.getCardOffers().enqueue(
        ApiCallback(processResponse(signallingCallback)) { cardOfferList: CardOfferList ->
          markDone()
          // Runs after markDone, so the executor thread can be released before the caller's
          // success work finishes.
          successCallback(cardOfferList)
        },
      )
      // Blocks the executor thread until the offers arrive or 30 seconds pass
      lock.withLock {
        // Any response sets done and signals, so only a lost response holds this thread
        // for the full timeout. Because the executor has a single thread, later calls to this
        // method queue behind the one that is waiting.
        if (!done)
          condition.await(30, TimeUnit.SECONDS)
      }
    }
  }

  fun getCoachWrapper(
    successCallback: (CoachWrapper) -> Unit,
    callback: (ApiCallback.NetworkState) -> Boolean,
  ) {
    apiService.getCoaches().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun saveTimeZoneToUserProfile(timezone: String) {
    val timeZoneName = TimeZoneName(timezone)
    // Passes an empty handler and skips both process helpers, so neither a caller nor the session
    // handler sees the outcome.
    apiService.setTimeZone(timeZoneName).enqueue(ApiCallback({}))
  }

  override fun getPatientHistory(
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (ResponseBody) -> Unit,
  ) {
    apiService.getPatientHistory().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun getPatientHistoryJson(
    callback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (ResponseBody) -> Unit,
  ) {
    apiService.getPatientHistoryJson().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun getReferralLink(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (ReferralLink) -> Unit) {
    apiService.getReferralLink().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun sendReminderEmail(email: Email, callback: (ApiCallback.NetworkState) -> Boolean) {
    apiService.resetPasswordInit(email).enqueue(ApiCallback(processResponse(callback)))
  }

  override fun getFavoriteExercises(
    limit: Int?,
    allowFallback: Boolean,
    networkStateCallback: (ApiCallback.NetworkState) -> Boolean,
    successCallback: (List<PhysExercise>) -> Unit,
  ) {
    // Unwraps the list from the response wrapper before handing it to the caller.
    apiService.getFavoriteExercises(limit, allowFallback)
      .enqueue(ApiCallback(processResponse(networkStateCallback)) { exercises: FavoriteExercises ->
        successCallback(exercises.favoriteExercises)
      })
  }

  override fun getRecentExercises(reduced: Boolean, networkStateCallback: (ApiCallback.NetworkState) -> Boolean, successCallback: (List<PhysExercise>) -> Unit) {
    // Same unwrapping as getFavoriteExercises. reduced is passed through unchanged.
    apiService.getRecentExercises(reduced).enqueue(ApiCallback(processResponse(networkStateCallback)) { exercises: RecentExercises ->
      successCallback(exercises.recentExercises)
    })
  }
  fun tokenSignIn(token: AuthDeepLink, showDialogs: Boolean, callback: (NetworkResponse) -> Boolean) {
    // Always saves the returned user with updateUser true and forceUpdate true. The caller decides
    // only whether dialogs are shown.
    apiService.signInWithToken(token).enqueue(ApiCallback(processNetworkResponse(callback)) { result ->
      userController.save(true, result.user, showDialogs, forceUpdate = true)
    })
  }

  override fun getOneTimeToken(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (OneTimeToken) -> Unit) {
    apiService.getOneTimeToken().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun getContent(i: Int, language: String, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (Content) -> Unit) {
    apiService.getContent(i, language).enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun updateUserByEmail(consentType: String, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (UserWrapper) -> Unit) {
    // Sends the consent type as a one-entry map under the key type to removeUserConsent. The
    // returned UserWrapper goes to the caller without being saved.
    apiService.removeUserConsent(mutableMapOf("type" to consentType)).enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun addUserConsent(consentType: String, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (UserWrapper) -> Unit) {
    // Same request shape as updateUserByEmail, but sent to addUserConsent.
    apiService.addUserConsent(mutableMapOf("type" to consentType)).enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun updateUserAttributes(user: Map<String, String>, callback: (ApiCallback.NetworkState) -> Boolean) {
    // Sends a mutable copy of the given map to anonymizeUser. There is no success handler.
    apiService.anonymizeUser(user.toMutableMap()).enqueue(ApiCallback(processResponse(callback)))
  }

  override fun getMetrics(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (MetricList) -> Unit) {
    apiService.getMetrics().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun postSteps(stepsModel: StepsModel, callback: (NetworkResponse) -> Boolean, successCallback: (UserWrapper) -> Unit) {
    // The caller receives the full NetworkResponse and the returned UserWrapper. Nothing is saved
    // here.
    apiService.setStepTrackingGoal(stepsModel).enqueue(ApiCallback(processNetworkResponse(callback), successCallback))
  }

  override fun getUserByToken(coachId: String, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (UserWrapper) -> Unit) {
    // Wraps the given id in CoachId and sends it to setCoach.
    apiService.setCoach(CoachId(coachId)).enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun getPrograms(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (ProgramList) -> Unit) {
    apiService.getPrograms().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun getCheckups(callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (CheckupList) -> Unit) {
    apiService.getCheckups().enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  override fun deleteCardById(eduCardId: Long, callback: (ApiCallback.NetworkState) -> Boolean, successCallback: (Unit) -> Unit) {
    // Sends the id as an enrollment_id pair to leaveProgram.
    apiService.leaveProgram("enrollment_id" to eduCardId).enqueue(ApiCallback(processResponse(callback), successCallback))
  }

  fun saveUserProfile(userProfileMap: Map<String, Any>, updateUser: Boolean = true, callback: (ApiCallback.NetworkState) -> Boolean) {
    // forceUpdate is always true. updateUser is the only save option the caller controls.
    apiService.updateProfile(userProfileMap)
      .enqueue(ApiCallback(processResponse(callback)) { result ->
        userController.save(updateUser, result.user, forceUpdate = true)
      })
  }

  fun getUser(
    user: User? = null,
    updateUser: Boolean = true,
    showDialogs: Boolean = true,
    callback: (ApiCallback.NetworkState) -> Boolean,
  ) {
    // Falls back to the user held in GlobalContext.userLiveData. If neither value is present, the
    // branch below can only choose the plain user fetch.
    val userParam = user ?: GlobalContext.userLiveData.value as User?

    val wrappedCallback = ApiCallback(processResponse(callback)) { userWrapper: UserWrapper ->
      userController.save(updateUser, userWrapper.user, showDialogs, forceUpdate = true)
    }
    (
      if (userParam?.state?.isPro == true && userParam.state!!.proSubscription?.type == SubscriptionType.BRAINTREE &&
        lastProSyncTime?.let { with(Utils) { it.isSameDay(Calendar.getInstance()) } } != true
      ) {
        // This branch is taken only for a pro user with a BRAINTREE subscription when no
        // validation has been recorded for today. The time is stored before the request, so a
        // failed validation still leads to getUser(0) for the rest of that day. Example: after a
        // morning validation, an evening call goes to getUser(0).
        lastProSyncTime = Calendar.getInstance()
        apiService.validatePayment()
      } else {
        // Both branches share wrappedCallback, so the returned user is saved the same way
        // whichever endpoint answered.
        apiService.getUser(0)
      }
    ).enqueue(wrappedCallback)
  }

  override fun signOut(callback: (NetworkResponse) -> Boolean) {
    if (GlobalContext.user == null) {
      // With no signed-in user, no request is made. The caller and the session handler get an
      // UNAUTHORIZED response with a null body at once, on the calling thread.
      processNetworkResponse(callback)(NetworkResponse(ApiCallback.NetworkState.UNAUTHORIZED, null))
    } else {
      // Passes an empty success handler, so only the network outcome reaches the caller.
      apiService.signOut().enqueue(ApiCallback(processNetworkResponse(callback)) {})
    }
  }

  fun acceptDataProtection(updateUser: Boolean, callback: (ApiCallback.NetworkState) -> Boolean) {
    // Sets a single profile flag, then saves the returned user with forceUpdate.
    apiService.setProfileFlags(mapOf("accepted_data_protection" to true))
      .enqueue(ApiCallback(processResponse(callback)) { result: UserWrapper ->
        userController.save(updateUser, result.user, forceUpdate = true)
      })
  }

  override fun loadDayOne(callback: (NetworkResponse) -> Boolean, successCallback: (DayOne) -> Unit) {
    // The DayOne result goes straight to the caller, and the caller also sees the full
    // NetworkResponse.
    apiService.loadDayOne().enqueue(ApiCallback(processNetworkResponse(callback), successCallback))
  }

  override fun postCompleteDayOne(completeDayOne: CompleteDayOne, callback: (NetworkResponse) -> Boolean) {
    // Saves the returned user with updateUser fixed to true.
    apiService.completeDayOne(completeDayOne).enqueue(ApiCallback(processNetworkResponse(callback)) { result: UserWrapper ->
      userController.save(true, result.user)
    })
  }

  override fun setKaiaBasicsCompleted(callback: (ApiCallback.NetworkState) -> Boolean) {
    apiService.completeKaiaBasics()
      .enqueue(ApiCallback(processResponse(callback)) { result: UserWrapper ->
        userController.save(true, result.user)
      })
  }

  /**
   * loadUser and refreshUserState both run getUser with its defaults: the stored user, updateUser
   * true and showDialogs true.
   */
  override fun loadUser(callback: (ApiCallback.NetworkState) -> Boolean) = getUser(callback = callback)

  override fun refreshUserState(callback: (ApiCallback.NetworkState) -> Boolean) = getUser(callback = callback)

  override fun resendVerificationEmail(email: Email, callback: (ApiCallback.NetworkState) -> Boolean) {
    apiService.resendConfirmationEmail(email).enqueue(ApiCallback(processResponse(callback)))
  }

  /**
   * On any state other than OK or NO_CONTENT, the default callback adds one error message to the
   * local database on a new thread, unless an error message is already stored. It returns true in
   * every case.
   */
  fun getChatMessages(callback: (ApiCallback.NetworkState) -> Boolean = {
    when (it) {
      ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> {
        // do nothing
      }
      else -> thread {
        // The database is read and written on a separate thread, away from the thread that
        // delivers the callback.
        val chatMessages = GlobalContext.kaiaDb.chatMessageDao().loadAllChatMessages()
        if (chatMessages.none { chatMessage -> chatMessage.isError }) {
          GlobalContext.kaiaDb.chatMessageDao().insert(ChatMessage("", Date(), isError = true))
        }
      }
    }
    true
  }) {
    apiService.getChatMessages().enqueue(ApiCallback(processResponse(callback)) {
      // The delete and the insert run in one transaction, so the stored list is fully replaced by
      // the server's list. This also removes any stored error message.
      GlobalContext.kaiaDb.runInTransaction {
        GlobalContext.kaiaDb.chatMessageDao().deleteAll()
        GlobalContext.kaiaDb.chatMessageDao().insertAll(it.chatMessages)
      }
    })
  }

  fun sendChatMessage(chatMessage: ChatMessage, callback: (ApiCallback.NetworkState) -> Boolean) {
    // Passes no success handler, so the caller sees only the network state.
    apiService.sendChatMessage(chatMessage).enqueue(ApiCallback(processResponse(callback)))
  }

  override fun signIn(credentials: SignInCredentials, callback: (NetworkResponse) -> Boolean, successCallback: (UserWrapper) -> Unit) {
    // The UserWrapper goes to the caller without being saved here, unlike the user in tokenSignIn.
    apiService.signIn(credentials).enqueue(ApiCallback(processNetworkResponse(callback), successCallback))
  }
}
