/*
 * Wires the welcome screen to its view model. onCreate builds the model, connects its events to
 * navigation and button state, and asks it to load day one. A checkup event opens the web
 * questionnaire for a result, and a successful return asks the model to retry the load. The done
 * event opens the primer with the day one held by the coach session. The errorMessage observer
 * repaints the progress steps and greets the user by the received name.
 */
package com.dorbeno.app.view.general.integrateddayone

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.dorbeno.app.R
import com.dorbeno.app.manager.CoachSessionHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.usecase.CheckupExpandedUseCaseImpl
import com.dorbeno.app.usecase.IntegratedDayWelcomeUseCaseImpl
import com.dorbeno.app.usecase.OneTimeTokenUseCaseImpl
import com.dorbeno.app.usecase.SignInParams
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.general.deeplink.DeepLink
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.main.checkups.CheckupWebQuestionnaireActivity

/**
 * Day one welcome screen. It loads day one state, may detour through a checkup questionnaire, and
 * then opens the day one primer.
 */
class IntegratedDayWelcomeActivity : CustomActivity() {
    /**
     * Assigned in onCreate after the click listener is bound. The listener only reads it on a
     * click, which comes after onCreate.
     */
    private lateinit var viewModel: IntegratedDayWelcomeViewModel

    private fun bindContinueClick() {
        val continueButton = findViewById<ProgressButton>(R.id.continue_button)
        continueButton.setOnClickListener {
            viewModel.onContinueClicked()
        }
    }

    /**
     * Passes the name and email from the event to the questionnaire. Request code 5 routes its
     * result back to onActivityResult.
     */
    private fun openCheckupQuestionnaire(checkupItem: SignInParams) {
        startActivityForResult(
            CheckupWebQuestionnaireActivity.createIntent(this, checkupItem.name, checkupItem.email),
            5
        )
    }

    private fun setContinueLoading(isLoading: Boolean) {
        findViewById<ProgressButton>(R.id.continue_button).loading = isLoading
    }

    /**
     * Opens the day one primer with the day one content loaded here.
     */
    private fun openMainScreen() {
        // Read from CoachSessionHolder at the moment the done event fires, not from the view
        // model.
        val dayOne = CoachSessionHolder.getDayOne()
        // The primer throws in onCreate if this extra is null.
        startActivity(Intent(this, IntegratedDayOnePrimerActivity::class.java).putExtra(IntegratedDayOnePrimerActivity.DAY_ONE, dayOne))
    }

    /**
     * Marks the first two steps as done and the third as in progress in bold, then fills the
     * title, description and button text.
     */
    private fun showCompletedProgress(userName: String) {
        findViewById<ImageView>(R.id.fill_out_image).setImageResource(R.drawable.integrated_day_one_fill_out_done)
        findViewById<TextView>(R.id.fill_out_label).setTypeface(ResourcesCompat.getFont(this, R.font.space_grotesk_regular), Typeface.NORMAL)

        findViewById<ImageView>(R.id.get_your_image).setImageResource(R.drawable.integrated_day_one_get_your_done)
        findViewById<ImageView>(R.id.get_your_image).setImageResource(R.drawable.integrated_day_one_get_your_done)
        findViewById<ImageView>(R.id.jump_into_image).setImageResource(R.drawable.integrated_day_one_jump_progress)
        findViewById<TextView>(R.id.jump_into_label).setTypeface(ResourcesCompat.getFont(this, R.font.space_grotesk_bold), Typeface.BOLD)
        // The string resource takes the user name as its format argument.
        findViewById<TextView>(R.id.welcome_title).text = getString(R.string.day_one__welcome__label__welcome_to_kaia, userName)
        findViewById<TextView>(R.id.description).text = getString(R.string.day_one__welcome__label__your_day_1)
        findViewById<ProgressButton>(R.id.continue_button).text = getString(R.string.day_one__welcome__action__day_1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 5 is the checkup questionnaire
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Only a successful return triggers the retry. A cancel leaves the screen as it was.
            viewModel.retryDayOneLoad()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integrated_day_welcome)
        applyStatusBarColorResource(R.color.kaiaSky)
        setUpNavigationBarWithColorResource(R.color.kaiaWhite)

        bindContinueClick()

        // WelcomeViewModelFactory.create calls this lambda and casts its result. The lambda wires
        // both use cases from app-wide singletons.
        viewModel = getViewModel(IntegratedDayWelcomeViewModel::class.java, WelcomeViewModelFactory {
            IntegratedDayWelcomeViewModel(
                integratedDayWelcomeUseCase = IntegratedDayWelcomeUseCaseImpl(
                    eventsUseCase = Events,
                    apiRepository = GlobalContext.kaiaApi,
                    globalContextRepository = GlobalContext,
                    sharedPreferencesRepository = CoachSessionHolder
                ),
                checkupExpandedUseCase = CheckupExpandedUseCaseImpl(
                    oneTimeTokenUseCase = OneTimeTokenUseCaseImpl(GlobalContext.kaiaApi, GlobalContext),
                    globalContextRepository = GlobalContext,
                    apiRepository = GlobalContext.kaiaApi
                )
            )
        })

        // Each observer is tied to this activity's lifecycle, so it stops receiving updates when
        // the activity is destroyed.
        viewModel.checkupEvent.observe(this, this::openCheckupQuestionnaire)
        viewModel.dayOneDoneEvent.observe(this) {
            openMainScreen()
        }
        viewModel.loading.observe(this, this::setContinueLoading)
        // The observed string is passed to showCompletedProgress as the user name.
        viewModel.errorMessage.observe(this, this::showCompletedProgress)

        // The extra defaults to true when the intent does not set it.
        viewModel.loadDayOne(intent.getBooleanExtra("CHECK_UP_STATE", true))
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the questionnaire or the primer.
        viewModel.onStart()
    }
}
