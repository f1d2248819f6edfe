/*
 * Declares the backend's Retrofit endpoints. Each method maps to one GET or POST and returns an
 * unexecuted Call, so nothing is sent until the caller executes or enqueues it. Bodies and
 * responses go through whatever converter the Retrofit instance is built with. Several methods
 * share one path and differ only in the body they send.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.model.AudioCardCompleted
import com.dorbeno.app.model.Bookmark
import com.dorbeno.app.model.CardCompletedResponse
import com.dorbeno.app.model.CardOfferList
import com.dorbeno.app.model.ChatMessage
import com.dorbeno.app.model.ChatMessageListWrapper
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
import com.dorbeno.app.model.ProgramList
import com.dorbeno.app.model.RecentExercises
import com.dorbeno.app.model.ReferralLink
import com.dorbeno.app.model.SignInCredentials
import com.dorbeno.app.model.StepsModel
import com.dorbeno.app.model.TimeZoneName
import com.dorbeno.app.model.TodayTilesGroupWrapper
import com.dorbeno.app.model.UniversalCardCompleted
import com.dorbeno.app.model.UniversalCardDisengaged
import com.dorbeno.app.model.UserWrapper
import com.dorbeno.app.model.WarmUpCardCompleted
import com.dorbeno.app.model.WeekDay
import com.dorbeno.app.view.general.deeplink.AuthDeepLink
import com.dorbeno.app.view.questions.questionAdapters.ChangeEmailQuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.ChangePasswordQuestionAdapter
import kotlin.Pair
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ApiService {

    /**
     * Both values are substituted as path segments, so getContent(3, "de") requests
     * get_content/3/de relative to the base URL.
     */
    @GET("get_content/{version}/{language}")
    fun getContent(@Path("version") version: Int, @Path("language") language: String): Call<Content>

    @GET("user/get_programs")
    fun getPrograms(): Call<ProgramList>

    /**
     * With a leading slash, Retrofit resolves the path from the host root and drops any path
     * segment of the base URL; paths without the slash are resolved relative to the base URL.
     */
    @GET("/coach/get_coaches")
    fun getCoaches(): Call<CoachWrapper>

    /**
     * setCoach, updateProfile, setTimeZone and setProfileFlags all post to user/set_profile. Only
     * the body type differs, and each returns the updated UserWrapper.
     */
    @POST("user/set_profile")
    fun setCoach(@Body coachId: CoachId): Call<UserWrapper>

    @POST("auth/sign_in")
    fun signIn(@Body credentials: SignInCredentials): Call<UserWrapper>

    @POST("auth/sign_in/token")
    fun signInWithToken(@Body token: AuthDeepLink): Call<UserWrapper>

    @POST("payment/braintree/validate_payment")
    fun validatePayment(): Call<UserWrapper>

    @POST("payment/braintree/unsubscribe_user")
    fun unsubscribePayment(): Call<UserWrapper>

    @POST("coach/mark_chat_messages_as_seen")
    fun markChatMessagesAsSeen(): Call<UserWrapper>

    @GET("coach/get_chat_messages")
    fun getChatMessages(): Call<ChatMessageListWrapper>

    @POST("coach/send_chat_message")
    fun sendChatMessage(@Body message: ChatMessage): Call<Unit>

    @POST("user/set_profile")
    fun updateProfile(@Body userProfileMap: Map<String, @JvmSuppressWildcards Any>): Call<UserWrapper>

    @POST("user/set_profile")
    fun setTimeZone(@Body timeZoneName: TimeZoneName): Call<UserWrapper>

    /**
     * Join and leave take the same String-to-Long Pair as the body, converted by the configured
     * converter.
     */
    @POST("user/join_program")
    fun joinProgram(@Body program: Pair<String, Long>): Call<Unit>

    @POST("user/leave_program")
    fun leaveProgram(@Body enrollment: Pair<String, Long>): Call<Unit>

    @POST("user/complete_doctor_visit")
    fun completeDoctorVisit(): Call<UserWrapper>

    @GET("user/referral_link ")
    fun getReferralLink(): Call<ReferralLink>

    /**
     * The query flag is fixed in the path, so every call also asks for card completions.
     */
    @GET("training/get_card_offers?with_card_completions=true")
    fun getCardOffers(): Call<CardOfferList>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null limit sends no limit at
     * all; onlyPhysExercises is always sent.
     */
    @GET("/library/get_favorite_exercises")
    fun getFavoriteExercises(
        @Query("limit") limit: Int?,
        @Query("only_phys_exercises") onlyPhysExercises: Boolean
    ): Call<FavoriteExercises>

    @GET("/library/get_recent_exercises")
    fun getRecentExercises(
        @Query("only_phys_exercises") onlyPhysExercises: Boolean
    ): Call<RecentExercises>

    @POST("library/set_bookmark")
    fun setBookmark(@Body bookmark: Bookmark): Call<Unit>

    /**
     * Either bound may be null and is then omitted, which leaves that side of the range open.
     */
    @GET("library/get_daily_activity_histories")
    fun getDailyActivityHistories(
        @Query("relevant_after") relevantAfter: String?,
        @Query("relevant_before") relevantBefore: String?) : Call<DailyActivityHistories>

    @POST("user/set_schedule")
    fun setSchedule(@Body schedule: Map<WeekDay, @JvmSuppressWildcards Boolean>
    ): Call<UserWrapper>

    /**
     * Each complete_*_card endpoint takes its own payload type but returns the same
     * CardCompletedResponse, as does disengageCard.
     */
    @POST("training/complete_universal_card")
    fun completeUniversalCard(@Body universalCardCompleted: UniversalCardCompleted): Call<CardCompletedResponse>

    @POST("training/complete_warmup_card")
    fun completeWarmUpCard(@Body completedCard: WarmUpCardCompleted): Call<CardCompletedResponse>

    @POST("training/complete_edu_card")
    fun completeEduCard(@Body completedCard: EduCardCompleted): Call<CardCompletedResponse>

    @POST("training/complete_audio_card")
    fun completeAudioCard(@Body completedCard: AudioCardCompleted): Call<CardCompletedResponse>

    @POST("training/complete_phys_card")
    fun completePhysCard(@Body completedCard: PhysCardCompleted): Call<CardCompletedResponse>

    @POST("training/disengage_card")
    fun disengageCard(@Body universalCardDisengaged: UniversalCardDisengaged): Call<CardCompletedResponse>

    @POST("training/add_metric")
    fun addMetric(@Body metric: Metric): Call<UserWrapper>

    @POST("user/set_step_tracking_goal")
    fun setStepTrackingGoal(@Body stepsModel: StepsModel): Call<UserWrapper>

    /**
     * Calling getMetrics() with no argument requests training/get_metrics/30.
     */
    @GET("training/get_metrics/{limit}")
    fun getMetrics(@Path("limit") limit: Int = 30): Call<MetricList>

    @POST("auth/password/change")
    fun changePassword(@Body params: ChangePasswordQuestionAdapter.ChangePasswordQuestionValues): Call<UserWrapper>

    @POST("user/set_email")
    fun changeEmail(@Body params: ChangeEmailQuestionAdapter.ChangeEmailQuestionValues): Call<UserWrapper>

    @POST("auth/resend_confirmation_email")
    fun resendConfirmationEmail(@Body params: Email): Call<Unit>

    @POST("auth/password/reset_init")
    fun resetPasswordInit(@Body params: Email): Call<Unit>

    @POST("auth/sign_out")
    fun signOut(): Call<Unit>

    @GET("training/today_tab")
    fun getTodayTiles(): Call<TodayTilesGroupWrapper>

    @GET("auth/token")
    fun getOneTimeToken(): Call<OneTimeToken>

    /**
     * lastUpdated becomes a path segment; for example, getUser(0) requests user/get_user/0.
     */
    @GET("user/get_user/{lastUpdated}")
    fun getUser(@Path("lastUpdated") lastUpdated: Int): Call<UserWrapper>

    /**
     * The map is sent as the JSON body as given, so the caller decides which keys are present.
     */
    @POST("/auth/anonymize_user")
    fun anonymizeUser(@Body body: MutableMap<String, String>): Call<Unit>

    @GET("/report/patient_history")
    @Streaming
    fun getPatientHistory(): Call<ResponseBody>

    @GET("/report/patient_history_json")
    @Streaming
    fun getPatientHistoryJson(): Call<ResponseBody>

    @GET("user/get_checkups")
    fun getCheckups(): Call<CheckupList>

    @GET("training/day_one")
    fun loadDayOne(): Call<DayOne>

    @POST("training/complete_day_one")
    fun completeDayOne(@Body completeDayOne: CompleteDayOne): Call<UserWrapper>

    @POST("user/set_profile")
    fun setProfileFlags(@Body profile: Map<String, @JvmSuppressWildcards Boolean>): Call<UserWrapper>

    @POST("user/complete_kaia_basics")
    fun completeKaiaBasics(): Call<UserWrapper>

    /**
     * Like the other slash-prefixed paths, both consent endpoints resolve from the host root and
     * return the updated UserWrapper.
     */
    @POST("/user_consents/add")
    fun addUserConsent(@Body body: MutableMap<String, String>): Call<UserWrapper>

    @POST("/user_consents/remove")
    fun removeUserConsent(@Body body: MutableMap<String, String>): Call<UserWrapper>
}
