/*
 * Holds one checkup's state for the expanded checkup screen and exposes it as LiveData. init
 * derives minutes left and progress from checkupExpandedData, which the screen must assign first.
 * Starting fetches questionnaire sign-in details. A finished questionnaire updates the user and
 * clears the today cache, then either uses finishEvents or reloads the checkups and re-runs init.
 */
package com.dorbeno.app.view.main.checkups

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.model.checkupMinutesLeft
import com.dorbeno.app.model.totalCheckupMinutes
import com.dorbeno.app.usecase.CheckupExpandedUseCase
import com.dorbeno.app.usecase.CheckupUseCase
import com.dorbeno.app.usecase.SignInParams
import com.dorbeno.app.usecase.today.TodayTilesCache
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData

class CheckupExpandedViewModel(
        private val checkupExpandedUseCase: CheckupExpandedUseCase,
        private val checkupUseCase: CheckupUseCase,
        private val clearTodayRepositoryUseCase: TodayTilesCache
) : CustomViewModel() {

    lateinit var checkupExpandedData: CheckupExpandedData

    val checkupMinutesLeftLiveData = MutableLiveData<Int>()

    val progressLiveData = MutableLiveData<ProgressData>()

    val questionnaireEvents = SingleEventLiveData<SignInParams>()

    val loadingLiveData = MutableLiveData<Boolean>()

    val startButtonEnabledLiveData = MutableLiveData<Boolean>()

    val finishEvents = SingleEventLiveData<Unit>()

    // Created but never read.
    private val spareEvents = SingleEventLiveData<Unit>()

    fun init() {
        // Example: 30 total minutes with 12 left posts 12 and ProgressData(18, 30).
        val minutesLeft = checkupExpandedData.checkup.checkupMinutesLeft
        val totalMinutes = checkupExpandedData.checkup.totalCheckupMinutes
        // postValue lets init run from the checkups callback in refreshQuestionnaireProgress as
        // well as from the main thread.
        checkupMinutesLeftLiveData.postValue(minutesLeft)
        progressLiveData.postValue(ProgressData(totalMinutes - minutesLeft, totalMinutes))
    }

    fun onStartClicked() {
        // Set synchronously so the button shows loading at once; the callback below posts false
        // once sign-in details arrive.
        startButtonEnabledLiveData.value = true
        checkupExpandedUseCase.loadCheckupWebInfo {
            // The token arrives on the API client's background thread.
            questionnaireEvents.postValue(it)
            startButtonEnabledLiveData.postValue(false)
        }
    }

    fun onQuestionnaireFinished(isCompleted: Boolean) {
        checkupExpandedUseCase.updateUser()
        clearTodayRepositoryUseCase.clear()
        if (isCompleted) {
            finishEvents.clear()
        } else {
            refreshQuestionnaireProgress()
        }
    }

    private fun refreshQuestionnaireProgress() {
        loadingLiveData.value = true
        checkupUseCase.observeCheckups { checkups ->
            if (checkups != null) {
                // Matched by id; if the checkup is missing from the list, the old data stays and
                // init posts the same values again.
                val refreshedCheckup = checkups.firstOrNull { checkupExpandedData.checkup.id == it.id }
                if (refreshedCheckup != null) {
                    checkupExpandedData = CheckupExpandedData(
                        checkupExpandedData.expandedInformation,
                        refreshedCheckup
                    )
                }
                init()
            } else {
                messages.clear()
            }
            // Posted on both branches, so the loading state ends whenever the callback runs.
            loadingLiveData.postValue(false)
        }
    }

    data class ProgressData(val progress: Int, val max: Int)
}
