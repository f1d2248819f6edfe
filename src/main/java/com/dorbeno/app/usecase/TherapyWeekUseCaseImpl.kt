/*
 * Builds the therapy-week screen model. getDayData loads card offers, daily activity histories and
 * checkups at the same time. buildTherapyWeek then turns them into an ordered list of week items
 * (checkup rows, past days, today, placeholders, then a basics item or a divider and optional
 * footer) plus a day status, and passes the result to a callback. Week bounds come from
 * getCurrentWeekTimes, which starts weeks on Monday at 03:00. isKaiaBasicsPending is re-evaluated
 * at many points, so the feature flag and user state it reads shape the day range, goal size,
 * items, title and date text. cachedRandomIndex is the only mutable field.
 */
package com.dorbeno.app.usecase

import android.icu.text.MessageFormat
import android.os.Build
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.ApplicationContextManager
import com.dorbeno.app.manager.BrazeRepository
import com.dorbeno.app.manager.UserProvider
import com.dorbeno.app.manager.SharedPreferencesRepository
import com.dorbeno.app.manager.api.ApiRepository
import com.dorbeno.app.manager.getContext
import com.dorbeno.app.manager.track
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferList
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.model.DailyActivityHistory
import com.dorbeno.app.model.checkupMinutesLeft
import com.dorbeno.app.model.isCheckupCompletedOrNotExist
import com.dorbeno.app.model.totalCheckupMinutes
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.EventsUseCase
import com.dorbeno.app.utils.ordinalSuffix
import com.dorbeno.app.utils.setStartOfDay
import com.dorbeno.app.utils.toLocalDate
import com.dorbeno.app.view.main.DownloadResourcesSchedulerUseCase
import com.dorbeno.app.view.main.schedule
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.main.checkups.CheckupExpandedData
import com.dorbeno.app.view.main.therapyweek.CheckupDayItem
import com.dorbeno.app.view.main.therapyweek.DayStatus
import com.dorbeno.app.view.main.therapyweek.DividerItem
import com.dorbeno.app.view.main.therapyweek.EmptyWeekItem
import com.dorbeno.app.view.main.therapyweek.KaiaBasicCheckupDayItem
import com.dorbeno.app.view.main.therapyweek.PastDayItem
import com.dorbeno.app.view.main.therapyweek.PlaceholderDayItem
import com.dorbeno.app.view.main.therapyweek.TherapyWeekItem
import com.dorbeno.app.view.main.therapyweek.TodayDayItem
import com.dorbeno.app.view.main.therapyweek.TodayDayItem.Type.COMPLETED
import com.dorbeno.app.view.main.therapyweek.TodayDayItem.Type.IN_PROGRESS
import com.dorbeno.app.view.main.therapyweek.TodayDayItem.Type.NOT_STARTED
import com.dorbeno.app.view.main.therapyweek.WeekFooterItem
import com.dorbeno.app.view.main.therapyweek.WeekTimes
import com.dorbeno.app.view.main.training.ExpandedInformation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TherapyWeekUseCaseImpl(
    private val applicationContextManager: ApplicationContextManager,
    private val apiRepository: ApiRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val brazeRepository: BrazeRepository,
    private val globalContextRepository: UserProvider,
    private val cardDurationUseCase: CardDurationUseCase,
    private val downloadResourcesSchedulerUseCase: DownloadResourcesSchedulerUseCase,
    private val getCardOffersUseCase: CardOffersUseCase,
    private val checkupUseCase: CheckupUseCase,
    private val apptimizeUseCase: ApptimizeUseCase,
    private val activityCalendarUseCase: ActivityCalendarUseCase,
    private val eventsUseCase: EventsUseCase,
) : TherapyWeekUseCase {

    companion object {
        /**
         * getTherapyDaysText picks one of these plural resources at random while the weekly goal
         * is not reached. The array size bounds that random index and is reported along with it.
         */
        private val goalPluralIds = arrayOf(
            R.plurals.weekly_activity_goals__label__you_have_x_kaia_days_plural,
            R.plurals.weekly_activity_goals__label__set_yourself_up_for_success_plural,
            R.plurals.weekly_activity_goals__label__picture_how_you_will_feel_at_weeks_end_plural,
            R.plurals.weekly_activity_goals__label__lose_yourself_in_a_flow_plural,
            R.plurals.weekly_activity_goals__label__ignore_all_distractions_and_concentrate_on_plural
        )

    }

    /**
     * Orders items by relevantDate, earliest first. The cast means only DailyActivityHistory
     * elements can be compared; any other element type throws ClassCastException.
     */
    private class RelevantDateComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues(
            (a as DailyActivityHistory).relevantDate,
            (b as DailyActivityHistory).relevantDate
        )
    }

    /**
     * Uses the same relevantDate ordering as RelevantDateComparator. isWeekComplete uses this one,
     * and buildWeekItems uses the other.
     */
    private class RelevantDateSortComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues(
            (a as DailyActivityHistory).relevantDate,
            (b as DailyActivityHistory).relevantDate
        )
    }

    /**
     * Null until getTherapyDaysText first needs a goal text. After that the same index is reused
     * for the life of this instance, so the text stays fixed across refreshes.
     */
    private var cachedRandomIndex: Int? = null

    /**
     * Used only when the profile language is German. For example, it gives "05. März" for the 5th
     * of March.
     */
    private val dateFormat = SimpleDateFormat("dd. MMMM", Locale.GERMAN)
    /**
     * The 1-based position the next appended item will get. For example, a list that already holds
     * 2 items gives 3.
     */
    private fun List<TherapyWeekItem>.nextDayPosition() = size + 1

    private fun CheckupType?.asActiveCheckup() = this as? ActiveCheckupType

    private fun CheckupType?.asCompletedCheckup() = this as? ReadyCheckupType

    /**
     * Returns true when the first therapyDay active days (days with at least one completed card)
     * all lie before today. It also returns true when only one such day is missing, provided today
     * has no uncompleted offers and some checkup has completedAt. Example with therapyDay 3: three
     * past active days gives true. Two past active days plus no open offers and a completed
     * checkup also gives true. Two past active days with open offers gives false.
     */
    private fun isWeekComplete(
        checkups: List<Checkup>,
        dailyHistories: List<DailyActivityHistory>,
        uncompletedCardOffers: List<CardOffer>,
        therapyDay: Int
    ): Boolean {
        // Today at 00:00:00.000 local time. Only days strictly before this count, so activity from
        // today never counts as a finished day here.
        val calendarTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

        // The earliest active days come first, and the list is cut at the goal size, so extra
        // active days beyond therapyDay are ignored.
        val history = dailyHistories
            .filter { it.cardCompletionCount > 0 }
            .sortedWith(RelevantDateSortComparator()).take(therapyDay)

        val completedCardOffers = history.filter { it.relevantDate.before(calendarTime) }

        return completedCardOffers.size == therapyDay ||
                (completedCardOffers.size == therapyDay - 1
                        && uncompletedCardOffers.isEmpty()
                        && checkups.hasCompletedCheckup())
    }

    private fun List<Checkup>.hasCompletedCheckup() = any { it.completedAt != null }

    /**
     * Returns true only when the feature flag is on and the user has no kaiaBasicsCompletedAt. A
     * null user or null state also counts as pending while the flag is on.
     */
    private fun isKaiaBasicsPending(): Boolean {
        // Kaia Basics only apply while the feature flag is on.
        if (!apptimizeUseCase.feature().isEnabled) return false

        // Kaia Basics are already completed.
        if (globalContextRepository.user?.state?.kaiaBasicsCompletedAt != null)
            return false

        return true
    }

    private fun isTodayCompleted(
        allCardsCompleted: Boolean,
        isWeekComplete: Boolean,
        isCheckCompleted: Boolean,
        isKaiaBasicsPending: Boolean
    ): Boolean {
        // Example: all cards done with the goal not yet at reach gives true. All cards done with
        // the goal at reach gives true only if the checkup is done and the basics are not pending.
        // Open cards always give false.
        return allCardsCompleted && (!isWeekComplete || (isCheckCompleted && !isKaiaBasicsPending))
    }

    // Reports a pending assessment only once per checkup.
    fun trackCheckupMilestone(checkupType: CheckupType) {
        // Only a CheckupStatusItem in READY state is reported. The id of the last reported checkup
        // is kept in preferences, so repeated builds for the same checkup send the event only
        // once. Switching back and forth between two ids would send it again, since only the
        // latest id is stored.
        if (checkupType is CheckupStatusItem && checkupType.state == CheckupState.READY) {
            val lastMilestoneId = sharedPreferencesRepository.lastMilestoneId()
            val id = checkupType.checkup.id

            if (lastMilestoneId != null && lastMilestoneId == id) return

            val properties = mapOf("assessment_nr" to id)
            brazeRepository.track("milestone_assessment_pending", properties)

            sharedPreferencesRepository.setMilestoneId(id)
        }
    }

    private fun buildBasicCheckupData(dailyHistories: List<DailyActivityHistory>): BasicCheckupData {
        // A history with null cardCompletionsByType adds 0 to each of the three sums.
        val eduCount = dailyHistories.sumOf { it.data.cardCompletionsByType?.eduCardCompletion ?: 0 }
        val physCount = dailyHistories.sumOf { it.data.cardCompletionsByType?.physCardCompletion ?: 0 }
        val audioCount = dailyHistories.sumOf { it.data.cardCompletionsByType?.audioCardCompletion ?: 0 }
        return BasicCheckupData(eduCount, physCount, audioCount)
    }

    /**
     * Positions run from 1 to therapyDay. A therapyDay of 0 or less gives an empty list.
     */
    private fun createPlaceholders(therapyDay: Int): List<PlaceholderDayItem> =
        (1..therapyDay).map { PlaceholderDayItem(it) }

    /**
     * isFirstCheckup is true only when this checkup has the earliest due value among all checkups.
     * An empty checkups list makes it false.
     */
    private fun createCheckupDayItem(
        item: CheckupStatusItem,
        checkups: List<Checkup>
    ): CheckupDayItem = CheckupDayItem(
        checkup = item.checkup,
        state = item.state,
        minutesLeft = item.checkup.checkupMinutesLeft,
        isFirstCheckup = checkups.minByOrNull { it.due }?.id == item.checkup.id
    )

    /**
     * The state is READY once the week goal is met and INFO before that. The fixed 2 minutes
     * matches basicCheckupDuration in buildWeekItems.
     */
    private fun createKaiaBasicCheckupItem(
        dailyHistories: List<DailyActivityHistory>,
        isWeekComplete: Boolean
    ): KaiaBasicCheckupDayItem = KaiaBasicCheckupDayItem(
        state = if (isWeekComplete) CheckupState.READY else CheckupState.INFO,
        minutesLeft = 2,
        basicCheckupData = buildBasicCheckupData(dailyHistories)
    )

    /**
     * Fills up to therapyDay positions in this order: one PastDayItem per active day before today,
     * then one TodayDayItem, then placeholders for the rest. If past days already fill the goal,
     * the list returns with no today item at all.
     */
    private fun buildWeekItems(
        dailyHistories: List<DailyActivityHistory>,
        cardOfferList: CardOfferList,
        therapyDay: Int,
        passedCheckup: CheckupExpandedData? = null
    ): List<TherapyWeekItem> {
        val items = ArrayList<TherapyWeekItem>()

        val calendarTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

        // This is the same selection as in isWeekComplete. A day dated today can stay in this
        // list; it is used below to detect IN_PROGRESS.
        val completedCardOffers = dailyHistories
            .filter { it.cardCompletionCount > 0 }
            .sortedWith(RelevantDateComparator()).take(therapyDay)

        completedCardOffers.forEach {
            if (it.relevantDate.before(calendarTime)) {
                items.add(PastDayItem(position = items.nextDayPosition()))
            }
        }

        // The goal is already met by past days, so no today item or placeholders are added.
        if (items.size == therapyDay) return items

        // Today at 23:59:59.999. Together with calendarTime it brackets today. Both before and
        // after are strict checks, so a relevantDate of exactly midnight is not treated as today.
        val calendarTomorrowTime = Calendar.getInstance().apply {
            time = calendarTime
            add(Calendar.DAY_OF_YEAR, 1)
            add(Calendar.MILLISECOND, -1)
        }.time

        // True when today is the last day still needed for the goal. Only then are checkup time
        // and checkup data added to today's item.
        val isTherapyGoalAtReach = items.size == therapyDay - 1
        // The remaining checkup minutes count only when the goal is at reach and the checkup is
        // not finished. checkupMinutesLeft is read with !! before takeIf runs, so it must be
        // non-null whenever passedCheckup holds a checkup.
        val remainingCheckupTime = passedCheckup?.checkup?.run {
            checkupMinutesLeft!!.takeIf { isTherapyGoalAtReach && !isCheckupCompletedOrNotExist() }
        } ?: 0

        val basicCheckupDuration = if (isKaiaBasicsPending()) 2 else 0
        // The time left is based on the uncompleted offers. totalMinutes below is based on
        // compatibleCardOffers instead.
        val remainingMinutes = cardDurationUseCase.getDuration(cardOfferList.uncompletedCardOffers)

        val totalCheckupTime = passedCheckup?.checkup?.run {
            totalCheckupMinutes!!.takeIf { isTherapyGoalAtReach }
        } ?: 0

        // Example: 10 total checkup minutes with the goal at reach, plus basics pending (2), plus
        // 15 minutes of compatible offers, gives 27. If the goal is not at reach, the checkup part
        // is 0.
        val totalMinutes = totalCheckupTime + basicCheckupDuration + cardDurationUseCase.getDuration(cardOfferList.compatibleCardOffers)
        val isTodayCompleted = isTodayCompleted(
            allCardsCompleted = cardOfferList.uncompletedCardOffers.isEmpty(),
            isWeekComplete = isTherapyGoalAtReach,
            isCheckCompleted = passedCheckup?.checkup.isCheckupCompletedOrNotExist(),
            isKaiaBasicsPending = isKaiaBasicsPending()
        )

        items.add(
            TodayDayItem(
                cardOffers = cardOfferList.uncompletedCardOffers,
                index = items.nextDayPosition(),
                timeLeft = remainingMinutes + remainingCheckupTime + basicCheckupDuration,
                // The status is COMPLETED if no card offers are left and either the week goal
                // isn't at reach yet, or the checkup is completed (or doesn't exist) while the
                // user is not on the Kaia Basics week.
                type = if (isTodayCompleted) COMPLETED
                else completedCardOffers.firstOrNull {
                    // Type selection works in three steps. First, COMPLETED if isTodayCompleted
                    // holds. Otherwise, IN_PROGRESS if an active day falls inside today.
                    // Otherwise, NOT_STARTED when the passed checkup has no completedAt (a null
                    // passedCheckup counts as that) and the basics are not pending; in all other
                    // cases it is IN_PROGRESS.
                    it.relevantDate.after(calendarTime) && it.relevantDate.before(calendarTomorrowTime)
                }?.let { IN_PROGRESS } ?: if (passedCheckup?.checkup?.completedAt == null && !isKaiaBasicsPending()) NOT_STARTED
                else IN_PROGRESS,
                checkupExpandedData = passedCheckup.takeIf { isTherapyGoalAtReach },
                basicCheckupData = buildBasicCheckupData(dailyHistories).takeIf {
                    // Basic checkup counts are attached only on the last needed day of a basics
                    // week.
                    isKaiaBasicsPending() && isTherapyGoalAtReach
                },
                totalTime = totalMinutes
            )
        )

        // The today item filled the last slot.
        if (items.size == therapyDay) return items

        // Example: therapyDay 5 with 1 past day plus today gives 3 placeholders, at positions 3, 4
        // and 5.
        val placeholdersCount = therapyDay - items.size

        repeat(placeholdersCount) {
            items.add(PlaceholderDayItem(position = items.nextDayPosition()))
        }

        return items
    }


    /**
     * A ReadyCheckupType that is not COMPLETED replaces the whole week with placeholders. An
     * active checkup is passed on with its label and color, so today can show checkup time.
     * Skipped and completed checkups build the week without checkup data. Any other type gives an
     * empty collection.
     */
    private fun collectWeekItems(
        dailyHistories: List<DailyActivityHistory>,
        cardOfferList: CardOfferList,
        therapyDay: Int,
        checkup: CheckupType,
        checkups: List<Checkup>
    ): Collection<TherapyWeekItem> {
        val list = mutableListOf<TherapyWeekItem>()

        val collectedItems = when (checkup) {
            is ReadyCheckupType -> {
                if (checkup.state != CheckupState.COMPLETED) createPlaceholders(therapyDay)
                else buildWeekItems(dailyHistories, cardOfferList, therapyDay, null)
            }

            is ActiveCheckupType -> buildWeekItems(
                dailyHistories,
                cardOfferList,
                therapyDay,
                CheckupExpandedData(
                    ExpandedInformation(
                        applicationContextManager.getContext().getString(R.string.therapy_week__label__checkup),
                        null,
                        ContextCompat.getColor(applicationContextManager.getContext(), R.color.kaiaLightBlue)
                    ),
                    checkup.checkup
                )
            )
            is SkippedCheckupType -> buildWeekItems(dailyHistories, cardOfferList, therapyDay, null)
            else -> null
        }

        collectedItems?.let { list.addAll(it) }

        return list
    }

    private fun createWeekFooter(
        isTherapyGoalAtReach: Boolean,
        checkup: CheckupType
    ): WeekFooterItem? {
        // The footer appears only when the goal is reached and the checkup was either skipped or
        // has COMPLETED state.
        val isCompleted = when (checkup) {
            is SkippedCheckupType -> true
            is CheckupStatusItem -> checkup.state == CheckupState.COMPLETED
        }
        return if (isTherapyGoalAtReach && isCompleted) WeekFooterItem else null
    }

    /**
     * Turns the callback API into a suspend call. Any status other than OK resumes with null, and
     * the status lambda returns true for successful or OFFLINE statuses. On a response, the offers
     * are stored through updateCardOffers, the coroutine resumes with them, and then resource
     * downloads are scheduled.
     */
    private suspend fun getCardOffers(): CardOfferList?
            = suspendCoroutine { continuation ->
        apiRepository.getCardOffersSync(
            { statusCode ->
                if (statusCode != ApiCallback.NetworkState.OK) continuation.resume(null)
                statusCode.isSuccessful() || statusCode == ApiCallback.NetworkState.OFFLINE
            },
            { response ->
                getCardOffersUseCase.updateCardOffers(response)
                continuation.resume(response)
                downloadResourcesSchedulerUseCase.schedule()
            }
        )
    }

    /**
     * Uses the same pattern as getCardOffers. A non-OK status resumes with null, and a response
     * resumes with its userDailyHistories.
     */
    private suspend fun getDailyHistory(startDate: Date, endDate: Date): List<DailyActivityHistory>? =
        suspendCoroutine { continuation ->
            apiRepository.getDailyActivityHistory(
                startDate, endDate,
                { if (it != ApiCallback.NetworkState.OK) continuation.resume(null); it.isSuccessful() || it == ApiCallback.NetworkState.OFFLINE },
                { continuation.resume(it.userDailyHistories) })
        }

    /**
     * The three loads run concurrently in GlobalScope. If any of them yields null, the callback
     * gets an EmptyTherapyWeek holding a single EmptyWeekItem. Because launch is called without a
     * dispatcher, the callback runs on a Dispatchers.Default thread.
     */
    override fun getDayData(startDate: Date, endDate: Date, callback: (DayData) -> Unit) {
        GlobalScope.launch {
            val deferredCardOffers = async { getCardOffers() }
            val deferredDailyHistory = async {
                val user = globalContextRepository.user
                val createdAt = user?.createdAt
                if (user != null && createdAt != null) {
                    // While the basics are pending, history is fetched from account creation
                    // instead of the week start, so the whole basics period counts.
                    getDailyHistory(if (isKaiaBasicsPending()) createdAt else startDate, endDate)
                } else {
                    // A missing user or createdAt makes this load null, which leads to the empty
                    // week.
                    AppLogger.logError("The createdAt is null newUser: ${globalContextRepository.user}")
                    null
                }
            }
            val deferredCheckups = async { checkupUseCase.loadCheckups() }

            val dailyHistories = deferredDailyHistory.await()
            val cardOfferList = deferredCardOffers.await()
            val checkups = deferredCheckups.await()
            // This is 0 when there is no user or profile value. It is used only for the activity
            // calendar items.
            val totalTherapyDay = globalContextRepository.user?.profile?.numberOfTherapyDays ?: 0

            val data =
                if (cardOfferList != null && dailyHistories != null && checkups != null) {
                    buildTherapyWeek(
                        dailyHistories,
                        cardOfferList,
                        checkups,
                        startDate,
                        endDate,
                        totalTherapyDay
                    )
                } else {
                    EmptyTherapyWeek(
                        listOf(EmptyWeekItem)
                    )
                }

            callback(data)
        }
    }

    override fun isActivityCalendarEnabled(): Boolean =
        activityCalendarUseCase.isEnabled()

    /**
     * Returns "" when there is no user or createdAt. Only the part before "-" of the profile
     * language is compared, so "de-DE" becomes "de".
     */
    override fun formatWeekRange(weekTimes: WeekTimes): String {
        val language = globalContextRepository.user?.profile?.language?.substringBefore("-")
        val createdAt = globalContextRepository.user?.createdAt ?: return ""

        return if (isKaiaBasicsPending()) {
            applicationContextManager.getContext().getString(
                R.string.therapy_week__label__until_x,
                formatEndDate(language, weekTimes.endDate, createdAt)
            )
        } else {
            if (language == Locale.GERMAN.language) {
                "${dateFormat.format(weekTimes.startDate)} - ${dateFormat.format(weekTimes.endDate)}"
            } else {
                val dayOfMonth = weekTimes.startDate.toLocalDate().dayOfMonth
                val suffix = ordinalSuffix(dayOfMonth)
                // The suffix is wrapped in single quotes, so SimpleDateFormat prints it literally
                // instead of reading its letters as pattern fields.
                val englishSdf = SimpleDateFormat("MMMM d'$suffix'", Locale.US)
                // The end date gets the suffix of its own day.
                val endSuffix = ordinalSuffix(weekTimes.endDate.toLocalDate().dayOfMonth)
                val englishEndSdf = SimpleDateFormat("MMMM d'$endSuffix'", Locale.US)
                "${englishSdf.format(weekTimes.startDate)} - ${englishEndSdf.format(weekTimes.endDate)}"
            }
        }
    }

    /**
     * Returns "" when there is no user or numberOfTherapyDays is null. The day count is used both
     * to pick the plural form and as the format argument.
     */
    override fun getTherapyDaysText(isTherapyGoalAtReach: Boolean): String {
        val therapyDays = globalContextRepository.user?.profile?.numberOfTherapyDays ?: return ""
        val res = applicationContextManager.getContext().resources
        val quantityStringRes = if (isTherapyGoalAtReach)
            R.plurals.weekly_activity_goals__label__well_done_for_reaching_weekly_goal_plural
        else {
            val seed = cachedRandomIndex
                ?: Random().nextInt(goalPluralIds.size).also {
                    cachedRandomIndex = it
                    eventsUseCase.trackWeeklyGoalText(it, goalPluralIds.size)
                }
            goalPluralIds[seed]
        }
        return res.getQuantityString(quantityStringRes, therapyDays, therapyDays) ?: ""
    }

    /**
     * A week runs from Monday 03:00 to the following Monday 02:59:59.999. A moment before Monday
     * 03:00 belongs to the previous week. For example, Monday at 01:00 gives a start on the Monday
     * seven days earlier at 03:00. The visible end is the week end minus 3 hours, which is Sunday
     * 23:59:59.999.
     */
    override fun getCurrentWeekTimes(): WeekTimes {
        // Get the current date
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time

        // Set the first day of the week to Monday
        calendar.firstDayOfWeek = Calendar.MONDAY

        // Set the calendar to the beginning of the week (Monday) at 03:00 AM
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        calendar.setStartOfDay()
        calendar.set(Calendar.HOUR_OF_DAY, 3)

        // Handles the hours between midnight and 03:00 on Monday, which still belong to the week
        // before.
        if (currentDate.before(calendar.time)) {
            calendar.add(Calendar.DAY_OF_YEAR, -7)
        }

        val startDate = calendar.time.apply {
            calendar.time = this
        }

        // The week ends one millisecond before the next week starts
        calendar.add(Calendar.DAY_OF_YEAR, 7)
        calendar.add(Calendar.MILLISECOND, -1)

        val endDate = calendar.time.apply {
            calendar.time = this
        }

        // The visible end lies three hours before the end of the week
        calendar.add(Calendar.HOUR, -3)

        val visibleEndDate = calendar.time

        return WeekTimes(startDate, endDate, visibleEndDate)
    }

    override fun getWeekTitle() = if (isKaiaBasicsPending())
        applicationContextManager.getContext()
            .getString(R.string.therapy_week__label__week_1_kaia_basics)
    else applicationContextManager.getContext()
        .getString(R.string.therapy_week__label__your_kaia_week)

    /**
     * The goal status is computed before the checkup status because getCheckupStatus takes it as
     * input. Items are appended in this order: a completed-checkup row, the day items, an
     * active-checkup row, and then either the basics item or a divider with an optional footer.
     * showCardOffers mirrors the goal status.
     */
    fun buildTherapyWeek(
        histories: List<DailyActivityHistory>,
        cardOfferList: CardOfferList,
        checkups: List<Checkup>,
        startDate: Date,
        endDate: Date,
        totalTherapyDay: Int
    ): DayData {
        val items = ArrayList<TherapyWeekItem>()

        // While the basics are pending, the goal size is fixed at 3 days instead of being derived
        // from the week and profile.
        val therapyDay =
            if (isKaiaBasicsPending()) 3 else countTherapyDays(startDate, endDate)

        val isTherapyGoalAtReach = isWeekComplete(
            checkups,
            histories,
            cardOfferList.uncompletedCardOffers,
            therapyDay
        )
        val checkup = checkupUseCase.getCheckupStatus(
            checkups,
            startDate,
            endDate,
            isTherapyGoalAtReach
        )

        // Runs on every build; the id check inside keeps the event from repeating for the same
        // checkup.
        trackCheckupMilestone(checkup)

        val completedCheckup = checkup.asCompletedCheckup()
        if (completedCheckup != null) {
            items.add(createCheckupDayItem(completedCheckup, checkups))
        }

        val collectedItems = collectWeekItems(
            histories,
            cardOfferList,
            therapyDay,
            checkup,
            checkups
        )
        items.addAll(collectedItems)

        val activeCheckup = checkup.asActiveCheckup()

        if (activeCheckup != null) {
            items.add(createCheckupDayItem(activeCheckup, checkups))
        }

        if (isKaiaBasicsPending()) {
            items.add(createKaiaBasicCheckupItem(histories, isTherapyGoalAtReach))
        } else {
            items.add(DividerItem)
            createWeekFooter(isTherapyGoalAtReach, checkup)?.let { items.add(it) }
        }

        val calendarItems = activityCalendarUseCase.getActivityCalendarItems(
            histories,
            cardOfferList.uncompletedCardOffers.isEmpty(),
            totalTherapyDay
        )

        return LoadedTherapyWeek(
            items,
            DayStatus(
                date = getTherapyDaysText(isTherapyGoalAtReach),
                activityItems = calendarItems
            ),
            showCardOffers = isTherapyGoalAtReach
        )
    }

    /**
     * If the account was created strictly inside this week, the result is the number of days from
     * creation to the week end, capped at the profile value or at 3 when there is none. Otherwise
     * it is the profile value, or 3 without a user or profile value. Example: created Thursday
     * 10:00 with the week ending Monday 02:59:59.999 gives 3 whole days plus 1, which is 4, capped
     * at 3 when the profile says 3.
     */
    fun countTherapyDays(startDate: Date, endDate: Date): Int {
        val user = globalContextRepository.user
        val daysBetween = user?.let { daysBetween(it.createdAt, endDate) } ?: 0
        val numberOfTherapyDays = user?.let { it.profile.numberOfTherapyDays }

        return when {
            user != null && user.createdAt.after(startDate) && user.createdAt.before(endDate) ->
                if (numberOfTherapyDays != null) daysBetween.coerceAtMost(numberOfTherapyDays)
                else daysBetween.coerceAtMost(3)
            numberOfTherapyDays != null -> numberOfTherapyDays
            else -> 3
        }
    }
    /**
     * TimeUnit.convert truncates, and the added 1 counts the partial day. For example, 3 days and
     * 17 hours gives 4.
     */
    private fun daysBetween(startDate: Date, endDate: Date): Int =
        (1 + TimeUnit.DAYS.convert(endDate.time - startDate.time, TimeUnit.MILLISECONDS)).toInt()

    /**
     * Shows createdAt plus seven days while that moment is still in the future, and the week end
     * otherwise. On API 24 and above, the day is formatted as an ICU ordinal, giving for example
     * "9th March" in US English. On older versions it gives "09 March".
     */
    private fun formatEndDate(language: String?, endDate: Date, createdAt: Date): String {
        val calendar = Calendar.getInstance()
        val createdAtCalendar = Calendar.getInstance().apply {
            time = createdAt
            add(Calendar.DAY_OF_YEAR, 7)
        }
        val nowCalendar = Calendar.getInstance()
        calendar.time = if (createdAtCalendar.time.after(nowCalendar.time)) createdAtCalendar.time else endDate
        val locale = if (language == Locale.GERMAN.language) Locale.GERMANY else Locale.US
        return if (Build.VERSION.SDK_INT >= 24) {
            val ordinalFormat = MessageFormat("{0,ordinal}", locale)
            val formattedDate = ordinalFormat.format(arrayOf(calendar.get(Calendar.DAY_OF_MONTH)))
            "$formattedDate ${SimpleDateFormat("MMMM", locale).format(calendar.time)}"
        } else {
            SimpleDateFormat("dd MMMM", locale).format(calendar.time)
        }
    }
}
