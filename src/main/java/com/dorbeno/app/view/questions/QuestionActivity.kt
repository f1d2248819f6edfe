/*
 * Runs a multi-step questionnaire in a ViewPager, choosing the QuestionAdapter from the
 * adapter-type extra that createIntent puts in the launch intent. onCreate checks that extra,
 * installs the adapter and then posts the jump to the adapter's start page. Jumps to a page and
 * changes to the adapter's values both go through setButtonsEnabled, which refreshes the action
 * bar, the progress bars and the next button from the current page's fragment. Back, home and next
 * are routed to adapter.previous and adapter.next. finish(Boolean, Boolean) clears two caches,
 * then either asks about unsaved changes or closes the activity, optionally with RESULT_OK.
 */
package com.dorbeno.app.view.questions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.resources.ResourceIds
import com.airbnb.lottie.SimpleColorFilter
import com.dorbeno.app.R
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.usecase.program.ProgramCacheUseCase
import com.dorbeno.app.usecase.today.TodayTilesCache
import com.dorbeno.app.utils.EnhancedViewPager
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.general.ProgressBarsView
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.questions.questionAdapters.ChangeEmailQuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.ChangePasswordQuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.ChangePasswordRequiredQuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.KaiaBasicsQuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.ProfileQuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import com.dorbeno.app.view.questions.questionAdapters.TrainingScheduleQuestionAdapter

class QuestionActivity() : InjectableQuestionActivity(), QuestionNavigator {

    /**
     * Set only in setUpAdapter; onCreate returns before that point when the adapter-type extra is
     * missing.
     */
    private lateinit var adapter: QuestionAdapter<*>

    /**
     * Written only through setButtonsEnabled; while true, back and home presses are ignored, the
     * up icon is tinted grey and the next button shows its loading state.
     */
    var isLoading: Boolean = false

    /**
     * Assigned outside this class; it must be set before createAdapter builds either
     * training-schedule adapter.
     */
    lateinit var userUpdateUseCase: UserSessionManager

    /**
     * These two must be set before finish(Boolean, Boolean) runs, which calls clear() on both.
     */
    lateinit var clearTodayRepositoryUseCase: TodayTilesCache
    lateinit var clearProgramRepositoryUseCase: ProgramCacheUseCase

    /**
     * The key constants are private, so callers have to build the intent through createIntent.
     */
    companion object IntentFactory {
        private const val PARAM_ADAPTER = "ADAPTER_TYPE"
        private const val PARAM_ANSWERS = "INIT_ANSWERS"
        private const val PARAM_BASIC_CHECKUP_DATA = "BASIC_CHECKUP_DATA"

        /**
         * Nullable extras are stored even when null. For example, createIntent(ctx, EMAIL) carries
         * EMAIL, null answers, both booleans false and no flags set.
         */
        fun createIntent(
            context: Context,
            adapterType: QuestionAdapter.AdapterTypes,
            initAnswers: QuestionValues? = null,
            clearTask: Boolean = false,
            tryToInstantFinish: Boolean = false,
            email: String? = null,
            fromDeepLink: Boolean = false,
            basicCheckupData: BasicCheckupData? = null
        ): Intent {
            val intent = Intent(context, QuestionActivity::class.java)
            intent.putExtra(PARAM_ADAPTER, adapterType)
            intent.putExtra(PARAM_ANSWERS, initAnswers)

            // These keys are plain literals; setUpAdapter and createAdapter read them by the same
            // strings, so a rename must touch both places.
            intent.putExtra("TRY_TO_INSTANT_FINISH", tryToInstantFinish)
            intent.putExtra("EMAIL", email)
            intent.putExtra("FROM_DEEP_LINK", fromDeepLink)
            intent.putExtra(PARAM_BASIC_CHECKUP_DATA, basicCheckupData)

            // The assignment replaces the intent's flags, which is safe here because the intent
            // was just created with none.
            if (clearTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            return intent
        }
    }

    /**
     * Read live from the pager on every access, so it reflects any page change immediately.
     */
    val currentPage: Int
        get() {
            return findViewById<EnhancedViewPager>(ResourceIds.viewPager).currentItem
        }

    override fun setCurrentFragment(position: Int, smoothScroll: Boolean) {
        findViewById<EnhancedViewPager>(ResourceIds.viewPager).setCurrentItem(position, smoothScroll)
        // Passes isLoading back unchanged, so the UI refreshes for the new page without toggling
        // the loading state.
        setButtonsEnabled(isLoading)
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        // The fragment is notified first; the three updates that follow all read currentPage and
        // isLoading as they are at this point.
        isLoading = enabled
        adapter.getItem(currentPage).onUserVisibilityChanged(enabled)

        updateActionBar()
        updateProgressView()
        updateNextButton()
    }

    override fun onBackPressed() {
        // While loading, the press is dropped entirely; otherwise the adapter decides where back
        // leads.
        if (!isLoading) {
            adapter.previous(currentPage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question)

        // If the extra is absent, the error is reported and the activity closes before any adapter
        // or listener exists. If the extra is present but of the wrong type, createAdapter throws
        // instead.
        if (intent.getSerializableExtra(PARAM_ADAPTER) == null) {
            ErrorReporter.report(Throwable("QuestionActivity started without adapter type specified"))
            finish()
            return
        }

        setUpAdapter()

        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpNavigationBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Skippable adapters show progress bars under a flat action bar; the others keep the usual
        // elevation.
        supportActionBar?.setElevation(
            if (adapter.isSkippable) 0f else resources.getDimension(
                R.dimen.action_bar_elevation
            )
        )

        // Cleared here because updateActionBar later sets the title per question.
        title = ""

        findViewById<QuestionButton>(ResourceIds.nextButton).setOnClickListener {
            // Forced validation gates the move forward; the button's enabled state itself uses
            // isValidUnforced.
            if (adapter.getItem(currentPage).isValid(true)) {
                adapter.next(currentPage)
            }
        }

        findViewById<EnhancedViewPager>(ResourceIds.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This is the only callback that does anything: it hands the selected position to the
            // adapter.
            override fun onPageSelected(position: Int) {
                adapter.showPage(position)
            }

        })
    }

    /**
     * The default argument builds the adapter from the intent extras.
     */
    private fun setUpAdapter(adapter: QuestionAdapter<*> = createAdapter()) {
        this.adapter = adapter
        findViewById<EnhancedViewPager>(ResourceIds.viewPager).setAdapter(adapter)

        // Posted so that the start-page jump runs after onCreate has finished, once the pager
        // already holds the adapter.
        findViewById<EnhancedViewPager>(ResourceIds.viewPager).post {
            val current = adapter.startPosition
            setCurrentFragment(current, false)
            adapter.showPage(current)

            // Advances exactly once past the start page. For example, with startPosition 0 this
            // calls next(0) right after showing page 0.
            if (intent.getBooleanExtra("TRY_TO_INSTANT_FINISH", false)) {
                adapter.next(current)
            }
        }

        // Every value change re-evaluates validity, so the next button enables or disables as the
        // user answers.
        this.adapter.values.addOnUpdateListener {
            setButtonsEnabled(isLoading)
        }
    }

    /**
     * Page 0 shows a close icon and later pages show a back arrow. The icon is tinted grey while
     * loading and black otherwise.
     */
    private fun updateActionBar() {
        // back/close
        val icon =
            resources.getDrawable(
                if (currentPage == 0)
                    R.drawable.generic_close
                else
                    R.drawable.generic_arrow_back, theme
            )
        icon.setColorFilter(
            SimpleColorFilter(
                if (isLoading)
                    ContextCompat.getColor(this, R.color.kaiaGrey_35)
                else
                    Color.BLACK
            )
        )
        supportActionBar?.setHomeAsUpIndicator(icon)

        // The title is the string resource that the current fragment returns for its question
        // number.
        title = resources.getString(adapter.getItem(currentPage).getQuestionNumber())
    }

    private fun updateNextButton() {
        val button = findViewById<QuestionButton>(ResourceIds.nextButton)
        button.loading = isLoading

        val fragment = adapter.getItem(currentPage)

        // The label comes from the adapter by position rather than from the fragment.
        button.setText(resources.getString(adapter.resolveActionTextRes(currentPage)))
        button.inverted = fragment.isNavigable()
        button.positionStyle = fragment.getPositionStyle()
        button.setEnabled(fragment.isValidUnforced())
        button.setDrawableStart(fragment.getIconRes())

        // The scheme is reassigned only when it actually differs from the current one.
        if (button.colorScheme != fragment.getColorScheme()) {
            button.colorScheme = adapter.getItem(currentPage).getColorScheme()
        }
    }

    private fun updateProgressView() {
        // With 5 pages and page 2 showing, this animates animateProgress(5, 2, 1f).
        if (adapter.isSkippable) {
            findViewById<ProgressBarsView>(ResourceIds.progressView).setVisibility(View.VISIBLE)
            findViewById<ProgressBarsView>(ResourceIds.progressView).animateProgress(
                adapter.getCount(),
                currentPage,
                1f
            )
        } else {
            findViewById<ProgressBarsView>(ResourceIds.progressView).setVisibility(View.GONE)
        }
    }

    /**
     * Throws if the type extra is not an AdapterTypes value. In each branch, answers from
     * PARAM_ANSWERS that are absent or of another class fall back to a reflective newInstance(),
     * which needs a no-argument constructor.
     */
    private fun createAdapter(): QuestionAdapter<*> {
        return when (
            (intent.getSerializableExtra(PARAM_ADAPTER) as? QuestionAdapter.AdapterTypes)
                ?: throw IllegalArgumentException("The adapter is not valid")
            ) {
            // These four types share ProfileQuestionAdapter, which also receives the type itself.
            QuestionAdapter.AdapterTypes.NOTIFICATIONS,
            QuestionAdapter.AdapterTypes.NAME,
            QuestionAdapter.AdapterTypes.GENDER,
            QuestionAdapter.AdapterTypes.LANGUAGE ->
                ProfileQuestionAdapter(
                    this,
                    (intent.getSerializableExtra(PARAM_ANSWERS) as? ProfileQuestionAdapter.ProfileQuestionValues)
                        ?: ProfileQuestionAdapter.ProfileQuestionValues::class.java.newInstance(),
                    this,
                    supportFragmentManager,
                    (intent.getSerializableExtra(PARAM_ADAPTER)) as QuestionAdapter.AdapterTypes
                )

            QuestionAdapter.AdapterTypes.EMAIL ->
                ChangeEmailQuestionAdapter(
                    this,
                    (intent.getSerializableExtra(PARAM_ANSWERS) as? ChangeEmailQuestionAdapter.ChangeEmailQuestionValues)
                        ?: ChangeEmailQuestionAdapter.ChangeEmailQuestionValues::class.java.newInstance(),
                    this,
                    supportFragmentManager
                )

            QuestionAdapter.AdapterTypes.PASSWORD ->
                ChangePasswordQuestionAdapter(
                    this,
                    (intent.getSerializableExtra(PARAM_ANSWERS) as? ChangePasswordQuestionAdapter.ChangePasswordQuestionValues)
                        ?: ChangePasswordQuestionAdapter.ChangePasswordQuestionValues::class.java.newInstance(),
                    this,
                    supportFragmentManager
                )

            QuestionAdapter.AdapterTypes.PASSWORD_REQUIRED ->
                ChangePasswordRequiredQuestionAdapter(
                    this,
                    (intent.getSerializableExtra(PARAM_ANSWERS) as? ChangePasswordRequiredQuestionAdapter.ChangePasswordRequiredQuestionValues)
                        ?: ChangePasswordRequiredQuestionAdapter.ChangePasswordRequiredQuestionValues::class.java.newInstance(),
                    this,
                    supportFragmentManager
                )

            // Built with required = true, and syncCrm follows the FROM_DEEP_LINK extra, which
            // defaults to false.
            QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_WITHOUT_DISCARD ->
                TrainingScheduleQuestionAdapter(
                    this,
                    (intent.getSerializableExtra(PARAM_ANSWERS) as? TrainingScheduleQuestionAdapter.TrainingScheduleQuestionValues)
                        ?: TrainingScheduleQuestionAdapter.TrainingScheduleQuestionValues::class.java.newInstance(),
                    this,
                    supportFragmentManager,
                    userUpdateUseCase,
                    required = true,
                    gdprCRMUseCase = gdprCRMUseCase,
                    syncCrm = intent?.getBooleanExtra("FROM_DEEP_LINK", false) ?: false
                )

            // Built with required = false, and syncCrm is not passed, so the adapter's own default
            // applies.
            QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_SETTINGS ->
                TrainingScheduleQuestionAdapter(
                    this,
                    (intent.getSerializableExtra(PARAM_ANSWERS) as? TrainingScheduleQuestionAdapter.TrainingScheduleQuestionValues)
                        ?: TrainingScheduleQuestionAdapter.TrainingScheduleQuestionValues::class.java.newInstance(),
                    this,
                    supportFragmentManager,
                    userUpdateUseCase,
                    required = false,
                    gdprCRMUseCase = gdprCRMUseCase
                )

            // This adapter gets no answers or fragment manager, and it throws when the checkup
            // parcel is missing.
            QuestionAdapter.AdapterTypes.KAIA_BASICS_CHECK_UP ->
                KaiaBasicsQuestionAdapter(
                    this,
                    intent.getParcelableExtra(PARAM_BASIC_CHECKUP_DATA)
                        ?: throw IllegalArgumentException("The basics checkup needs its checkup data")
                )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Behaves like onBackPressed and always reports the item as handled, even when it is
            // ignored while loading.
            android.R.id.home -> {
                if (!isLoading) {
                    adapter.previous(currentPage)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun finish(finishWarningSoft: Boolean, isOK: Boolean) {
        val type = intent.getSerializableExtra(QuestionActivity.PARAM_ADAPTER) as? QuestionAdapter.AdapterTypes

        // Both caches are cleared before any branch runs, so they are cleared even if the user
        // then picks Continue in the prompt.
        clearTodayRepositoryUseCase.clear()
        clearProgramRepositoryUseCase.clear()

        // TRAINING_SCHEDULE_WITHOUT_DISCARD never shows the prompt and always closes directly.
        if (finishWarningSoft && type != QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_WITHOUT_DISCARD) {
            val dialog = PromptDialogFragment()

            dialog.setMessage(getString(R.string.generic__alert__unsaved_changes))

            // Continue only dismisses the prompt, so the user stays on the current page.
            dialog.setPrimaryButton(
                getString(R.string.generic__action__continue), R.color.generic_button_text_color
            ) { _, _ ->
                dialog.dismiss()
            }

            // Discard closes the activity without setting RESULT_OK.
            dialog.setSecondaryButton(
                getString(R.string.generic__action__discard),
                R.color.kaiaRedHighlight
            ) { _, _ ->
                dialog.dismiss()
                finish()
            }

            dialog.addToManager(supportFragmentManager)
        } else {
            // When isOK is false, no result is set before the activity closes.
            if (isOK) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }

    }
}
