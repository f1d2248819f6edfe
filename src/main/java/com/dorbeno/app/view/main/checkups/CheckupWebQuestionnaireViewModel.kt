/*
 * Holds the screen state for a web questionnaire. Bridge callbacks (back button, progress, info,
 * title) write into private LiveData that the screen observes, and indicatorAndTitle merges the
 * back-button and title streams into one pair. handleDeepLink checks incoming trigger links and
 * raises one of the single-shot events. completedOnce and deepLink should be set before
 * navigateNext or handleDeepLink runs, because both read them to choose which event to fire.
 */
package com.dorbeno.app.view.main.checkups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.R
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.MobileBridgeStateInterface
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.general.deeplink.DeepLink
import usecase.GdprAbTestingUseCase

class CheckupWebQuestionnaireViewModel(
  private val environmentRepository: EnvironmentRepository,
  private val gdprABTestingUseCase: GdprAbTestingUseCase,
) : CustomViewModel() {
  var deepLink: com.dorbeno.app.view.general.deeplink.DeepLink? = null
  val resumeEvent = SingleEventLiveData<Unit>()
  val initialEvent = SingleEventLiveData<Unit>()
  val continueEvent = SingleEventLiveData<Unit>()
  val skipEvent = SingleEventLiveData<Unit>()
  val deepLinkEvent = SingleEventLiveData<com.dorbeno.app.view.general.deeplink.DeepLink?>()

  // Info text
  private val mutableTitle = MutableLiveData<String?>()
  val title: LiveData<String?> = mutableTitle

  private val titleText = MutableLiveData<String>("")

  // Back button
  val backButtonEnabled = MutableLiveData<Boolean>(false)

  // Indicator
  val indicatorAndTitle: MediatorLiveData<Pair<Int?, String?>> =
    MediatorLiveData<Pair<Int?, String?>>().apply {
      // These locals keep the latest value from each source, so either update re-emits the full
      // pair. Because the title starts as "", a back-button update that arrives first gives
      // (indicator, "").
      var currentIndicatorRes: Int? = null
      var currentTitleText: String? = ""
      addSource(backButtonEnabled) { b1 ->
        currentIndicatorRes = if (b1) null else R.drawable.generic_close
        value = currentIndicatorRes to currentTitleText
      }
      addSource(titleText) { text ->
        currentTitleText = text
        value = currentIndicatorRes to currentTitleText
      }
    }

  // Progress bar
  private val progressEnabled = MutableLiveData<Boolean>()
  val progressEnabledLive: LiveData<Boolean> = progressEnabled

  private val progressSegment = MutableLiveData<MobileBridgeStateInterface.ProgressSegment>()
  val progressSegmentLive: LiveData<MobileBridgeStateInterface.ProgressSegment> = progressSegment

  /**
   * Chooses continue over skip in navigateNext, and deepLinkEvent over resume in handleDeepLink.
   */
  var completedOnce = false

  fun navigateNext() {
    if (completedOnce) {
      continueEvent.clear()
    } else {
      skipEvent.clear()
    }
  }

  // region MobileBridgeStateInterface
  fun onBackButtonState(backButton: MobileBridgeStateInterface.BackButton) {
    backButtonEnabled.value = backButton.enabled
  }

  fun onProgressState(progress: MobileBridgeStateInterface.Progress) {
    progressEnabled.value = progress.enabled
    // A null segment keeps the previous one, while enabled is still updated.
    progress.value?.let {
      progressSegment.value = it
    }
  }

  fun onInfoState(info: MobileBridgeStateInterface.Info) {
    // A disabled or empty info text becomes null, so "" and disabled both clear the title.
    mutableTitle.value = if (info.enabled) info.value?.takeIf { it.isNotEmpty() } else null
  }

  fun onTitleState(title: MobileBridgeStateInterface.Title) {
    // Double quotes are stripped: "\"Step 2\"" becomes Step 2. A disabled or null title gives "".
    titleText.value = if (title.enabled) title.value?.replace("\"", "") ?: "" else ""
  }

  fun handleDeepLink(scheme: String?, action: String?, pathSegments: List<String>, step: String?): Boolean {
    // The scheme must match the environment's deeplink scheme and the action must be exactly
    // "trigger".
    val actionEquals = scheme == environmentRepository.deeplinkScheme && action == "trigger"
    val lastSegment = pathSegments.lastOrNull() == "assessment_completed"

    val isDeepLink = actionEquals && lastSegment
    // Branch order matters: with completedOnce true and step "initial", initialEvent still wins.
    when {
      isDeepLink && step == "initial" -> initialEvent.clear()
      isDeepLink && completedOnce -> deepLinkEvent.value = deepLink
      isDeepLink -> resumeEvent.clear()
    }

    // Returns whether the link matched, whichever event branch ran.
    return isDeepLink
  }
  // endregion
}

fun CheckupWebQuestionnaireViewModel.setCompletedOnce(completed: Boolean) {
  completedOnce = completed
}

fun CheckupWebQuestionnaireViewModel.setDeepLink(link: DeepLink?) {
  deepLink = link
}

/**
 * The web assessment for the user's email, signed in by the one-time token when there is one.
 */
fun EnvironmentRepository.getCheckupQuestionnaireUrl(email: String, token: String?) = buildAssessmentUrl(email, token)
