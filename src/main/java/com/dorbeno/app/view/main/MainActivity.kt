package com.dorbeno.app.view.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.analytics3.NotificationTracker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorbeno.app.R
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.BaseFragment
import com.dorbeno.app.view.general.RatingDeepLinkActivity
import com.dorbeno.app.view.general.deeplink.DeepLink
import com.dorbeno.app.view.general.deeplink.GoToCoachDeepLink
import com.dorbeno.app.view.general.deeplink.GoToExpandedCheckupDeepLink
import com.dorbeno.app.view.general.deeplink.GoToProgressDeepLink
import com.dorbeno.app.view.general.deeplink.GoToTrainingDeepLink
import com.dorbeno.app.view.general.deeplink.GoToTrainingScheduleDeepLink
import com.dorbeno.app.view.general.deeplink.ShareDeepLink
import com.dorbeno.app.view.general.deeplink.TriggerRatingDeepLink
import com.dorbeno.app.view.main.coach.coachtab.CoachTabFragment
import com.dorbeno.app.view.main.progress.BrowseFragment
import com.dorbeno.app.view.main.progress.ProgressFragment
import com.dorbeno.app.view.main.progress.ShareActivity
import com.dorbeno.app.view.main.therapyweek.TherapyWeekFragment
import com.dorbeno.app.view.main.today.GuidedTodayFragment
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import javax.inject.Inject

/**
 * The main screen: Today, the therapy week, the library, progress and the coach as tabs of a bottom
 * navigation. A tab is created when it is first shown and kept while others are shown; each time it
 * is shown it refreshes itself. The coach tab carries the unread badge.
 */
class MainActivity : MainBaseActivity(), MainViewCallback {

    @Inject
    lateinit var notificationTracker: NotificationTracker

    private val viewModel by viewModels<MainViewModel>()

    override val screenName = ScreenName.MainPage

    /**
     * Set by the expanded-milestone link: the therapy week then opens the week's next checkup.
     */
    private var pendingItems = false

    private val bottomNavigation: BottomNavigationView
        get() = findViewById(R.id.main_bottom_navigation)

    /**
     * Read once by the therapy week when it is created; reading clears it.
     */
    fun hasPendingItems(): Boolean = pendingItems.also { pendingItems = false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        bottomNavigation.setOnItemSelectedListener { item ->
            viewModel.trackButtonSelected(ScreenName.MainPage.name, buttonLabelOf(item.itemId).name)
            showTab(item.itemId)
            true
        }
        // A second tap on the shown tab refreshes it.
        bottomNavigation.setOnItemReselectedListener { item -> showTab(item.itemId) }
        UnreadBadge.mUnreadState.observe(this) { unread ->
            bottomNavigation.getOrCreateBadge(R.id.main_tab_coach).isVisible = unread == true
        }

        if (savedInstanceState == null) {
            viewModel.refreshResources(shouldRefreshToken = true, shouldStopDownloads = false)
            if (intent.getBooleanExtra(EXTRA_FIRST_NOTIFICATION_FLOW, false) &&
                intent.getBooleanExtra(EXTRA_FIRST_NOTIFICATION_MAIN_SCREEN, false)
            ) {
                notificationTracker.trackNotificationScreen(ScreenName.MainPage)
            }
        }
        // The selected tab survives recreation; its fragment is restored by the fragment manager.
        showTab(bottomNavigation.selectedItemId)
        if (savedInstanceState == null) {
            handleDeepLink(intent.getParcelableExtra(EXTRA_DEEP_LINK))
        }
    }

    override fun onResume() {
        super.onResume()
        UnreadBadge.mUnreadState.value = viewModel.canShowMainScreen()
    }

    override fun onDestroy() {
        // Leaving the main screen hands the pending resource downloads back to the scheduler.
        if (isFinishing) {
            viewModel.refreshResources(shouldRefreshToken = false, shouldStopDownloads = true)
        }
        super.onDestroy()
    }

    /**
     * The coach tab reports whether its chat is on screen. An open chat has its messages seen, so
     * the badge goes.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            viewModel.maybeShowMainScreen(true)
            UnreadBadge.mUnreadState.value = false
        }
    }

    private fun handleDeepLink(deepLink: DeepLink?) {
        when (deepLink) {
            GoToTrainingDeepLink -> bottomNavigation.selectedItemId = R.id.main_tab_today
            GoToProgressDeepLink -> bottomNavigation.selectedItemId = R.id.main_tab_progress
            GoToCoachDeepLink -> bottomNavigation.selectedItemId = R.id.main_tab_coach
            GoToExpandedCheckupDeepLink -> {
                pendingItems = true
                bottomNavigation.selectedItemId = R.id.main_tab_therapy_week
            }
            GoToTrainingScheduleDeepLink -> startActivity(
                QuestionActivity.createIntent(
                    this,
                    QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_WITHOUT_DISCARD,
                    fromDeepLink = true
                )
            )
            is ShareDeepLink -> startActivity(ShareActivity.createIntent(this, deepLink))
            TriggerRatingDeepLink -> startActivity(RatingDeepLinkActivity.createIntent(this))
            else -> Unit
        }
    }

    private fun showTab(itemId: Int) {
        val tag = TAB_TAG_PREFIX + itemId
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filter { it.tag?.startsWith(TAB_TAG_PREFIX) == true && it.tag != tag }
            .forEach { transaction.hide(it) }
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createTab(itemId)
            transaction.add(R.id.main_container, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
        (fragment as? BaseFragment)?.refreshScreen()
    }

    private fun createTab(itemId: Int): Fragment = when (itemId) {
        R.id.main_tab_therapy_week -> TherapyWeekFragment()
        R.id.main_tab_library -> BrowseFragment()
        R.id.main_tab_progress -> ProgressFragment()
        R.id.main_tab_coach -> CoachTabFragment()
        else -> GuidedTodayFragment()
    }

    private fun buttonLabelOf(itemId: Int): ButtonLabel = when (itemId) {
        R.id.main_tab_therapy_week -> ButtonLabel.MainTodayTab
        R.id.main_tab_library -> ButtonLabel.MainBrowseTab
        R.id.main_tab_progress -> ButtonLabel.MainProgressTab
        R.id.main_tab_coach -> ButtonLabel.MainCoachTab
        else -> ButtonLabel.MainGuidedTodayTab
    }

    /**
     * Whether the coach has messages the user has not seen; a coach-message push sets it.
     */
    object UnreadBadge {
        val mUnreadState = MutableLiveData<Boolean>()
    }

    companion object {
        private const val TAB_TAG_PREFIX = "main_tab_"
        private const val EXTRA_DEEP_LINK = "DEEP_LINK"
        private const val EXTRA_FROM_ONBOARDING = "FROM_ONBOARDING"
        private const val EXTRA_IGNORE_EMPTY_SCHEDULE = "IGNORE_EMPTY_SCHEDULE"
        private const val EXTRA_FIRST_NOTIFICATION_FLOW = "FIRST_NOTIFICATION_FLOW"
        private const val EXTRA_FIRST_NOTIFICATION_MAIN_SCREEN = "FIRST_NOTIFICATION_MAIN_SCREEN"

        /**
         * clearTask, clearBackStack, clearFullStack and isFromLogin start the main screen as the only
         * screen of a new task; clearStack drops the screens above a main screen already open.
         */
        fun createIntent(
            context: Context,
            deepLink: DeepLink? = null,
            clearTask: Boolean = false,
            fromOnboarding: Boolean = false,
            needIgnoreEmptySchedule: Boolean = false,
            isFirstNotificationFlow: Boolean = false,
            isFirstNotificationMainScreen: Boolean = false,
            clearBackStack: Boolean = false,
            clearStack: Boolean = false,
            clearFullStack: Boolean = false,
            isFromLogin: Boolean = false
        ): Intent = Intent(context, MainActivity::class.java).apply {
            putExtra(EXTRA_DEEP_LINK, deepLink)
            putExtra(EXTRA_FROM_ONBOARDING, fromOnboarding)
            putExtra(EXTRA_IGNORE_EMPTY_SCHEDULE, needIgnoreEmptySchedule)
            putExtra(EXTRA_FIRST_NOTIFICATION_FLOW, isFirstNotificationFlow)
            putExtra(EXTRA_FIRST_NOTIFICATION_MAIN_SCREEN, isFirstNotificationMainScreen)
            if (clearStack) {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            if (clearTask || clearBackStack || clearFullStack || isFromLogin) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }
}
