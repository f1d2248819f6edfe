/*
 * Shows the feedback screen after a card is finished. The intent carries a CompleteParameter, and
 * the view model completes the card and supplies the title, subtitle and button loading state. The
 * activity goes to the main screen only when the view model's close event fires. Back, the toolbar
 * arrow and the button all go through the view model, which delays closing until completion ends.
 * A missing or wrongly typed extra is logged and sends the user straight to the main screen.
 */
package com.dorbeno.app.view.trainings.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.model.AudioCompleteParameter
import com.dorbeno.app.model.CompleteParameter
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.MetricsUseCase
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.MainActivity
import javax.inject.Inject

class TrainingFeedbackActivity : TrainingFeedbackBaseActivity() {
  companion object {
    private const val COMPLETE_PARAMETER = "COMPLETE_PARAMETER"

    /**
     * The named argument selects the CompleteParameter overload; a positional call would resolve
     * to this overload and recurse.
     */
    fun createIntent(context: Context, audioCompleteParameter: AudioCompleteParameter): Intent =
      createIntent(context, completeParameter = audioCompleteParameter)

    fun createIntent(context: Context, completeParameter: CompleteParameter): Intent {
      val intent = Intent(context, TrainingFeedbackActivity::class.java)
      // Stored as a Parcelable extra and read back in observeViewModel.
      intent.putExtra(COMPLETE_PARAMETER, completeParameter)
      return intent
    }
  }

  override val screenName: ScreenName = ScreenName.Congratulations

  @Inject
  lateinit var todayRepository: TodayRepository

  @Inject
  lateinit var userManager: UserSessionManager

  @Inject
  lateinit var screenUseCase: MetricsUseCase

  /**
   * Uses the factory from App, falling back to the default one when App returns null.
   */
  private val viewModel: TrainingFeedbackViewModel by viewModels {
    (application as App).createViewModelFactory(
      TrainingFeedbackViewModel::class.java
    ) ?: defaultViewModelProviderFactory
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar arrow takes the same path as the system back button.
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else super.onOptionsItemSelected(item)
  }

  private fun setTitleText(text: String) {
    findViewById<TextView>(ResourceIds.feedbackTitle).text = text
  }

  private fun setSubtitleText(text: String) {
    findViewById<TextView>(ResourceIds.feedbackSubtitle).text = text
  }

  private fun setButtonLoading(loading: Boolean) {
    findViewById<ProgressButton>(ResourceIds.feedbackButton).loading = loading
  }

  /**
   * Back does not finish the activity here; navigation waits for closeEvent.
   */
  override fun onBackPressed() {
    viewModel.onBackPressed()
  }

  private fun navigateToMain() {
    // finish removes this screen so that back from the main screen does not return here.
    startActivity(MainActivity.createIntent(this, needIgnoreEmptySchedule = true))
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registering observers before setContentView still works, because LiveData notifies
    // lifecycle-bound observers only once the activity is started, after the layout exists.
    observeViewModel()
    setContentView(R.layout.activity_training_feedback)
    setupButton()
    setUpNavigationBar()
  }


  private fun setupButton() {
    // The button behaves exactly like back.
    findViewById<ProgressButton>(ResourceIds.feedbackButton).setOnClickListener { viewModel.onBackPressed() }
  }

  private fun observeViewModel() {
    viewModel.closeEvent.observe(this) { navigateToMain() }
    viewModel.loading.observe(this) { setButtonLoading(it) }
    viewModel.subtitle.observe(this) { setSubtitleText(it) }
    viewModel.title.observe(this) { setTitleText(it) }
    //validate complete parameter
    val completeParameter = intent.getParcelableExtra<Parcelable>(COMPLETE_PARAMETER) as? CompleteParameter
    // This fallback opens the main screen without the needIgnoreEmptySchedule flag.
    if (completeParameter != null) {
      viewModel.start(completeParameter)
    } else {
      AppLogger.logException(IllegalStateException("Wrong complete parameter"))
      startActivity(MainActivity.createIntent(this))
      finish()
    }
  }


}
