/*
 * Holds the state for the first-session onboarding screen: three single-event signals for the
 * activity's navigation and Continue button, the two answer keys, and the loaded today state.
 * Selections arrive through onItemSelected and onSelectionChanged, and loadTodayData fills
 * viewState from the today loader, optionally reusing a state that is already loaded.
 */
package com.dorbeno.app.view.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorbeno.app.usecase.today.LoadedTodayData
import com.dorbeno.app.usecase.today.TodayEmptyState
import com.dorbeno.app.usecase.today.TodayStateLoader
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.today.TodayFeatureFlag
import com.dorbeno.app.view.main.today.TodayState
import com.dorbeno.app.view.questions.questionFragments.SelectionItem
import javax.inject.Inject
import kotlinx.coroutines.launch

class RecommendedFirstSessionViewModel @Inject constructor(
    private val guidedTodayUseCase: TodayStateLoader,
    private val hasCachedTodayTodayDataUseCase: TodayFeatureFlag,
) : CustomViewModel() {

    val readyToExerciseEvent = SingleEventLiveData<Unit?>()
    val notReadyToExerciseEvent = SingleEventLiveData<Unit?>()
    val continueEvent = SingleEventLiveData<Unit?>()

    val readyKey = "answer_ready_to_exercise"
    val notReadyKey = "answer_not_ready_to_exercise"

    fun onItemSelected(item: SelectionItem) {
        if (item.isChecked) {
            // Only a checked item raises the continue signal; unchecking an item sends nothing.
            continueEvent.clear()
        }
    }

    fun onSelectionChanged(selectedKeys: List<String>) {
        with(selectedKeys) {
            when (size) {
                // An empty selection does nothing, and more than one key means the list was not
                // single-select, so it throws.
                0 -> return
                1 -> {
                    handleSelection(first())
                }
                else -> throw IllegalStateException("this form should be single select")
            }
        }
    }

    private fun handleSelection(selectedKey: String) {
        // Unknown keys are reported rather than thrown, and no navigation event fires for them.
        when (selectedKey) {
            readyKey -> readyToExerciseEvent.clear()
            notReadyKey -> notReadyToExerciseEvent.clear()
            else -> ErrorReporter.logError("Received invalid selection key: $selectedKey")
        }
    }

    val viewState = MutableLiveData<TodayState>()

    fun loadTodayData() {
        viewModelScope.launch {
            // When the flag is on and data is already loaded, assigning the same value again makes
            // LiveData dispatch it to observers once more, so the activity redraws without calling
            // the loader.
            if (hasCachedTodayTodayDataUseCase.isEnabled() && viewState.value is TodayState.Loaded) {
                viewState.value = viewState.value
                return@launch
            }

            // Idle is set first so that the activity shows its progress bar while loadState runs.
            viewState.value = TodayState.Idle

            when (val todayData = guidedTodayUseCase.loadState()) {
                is LoadedTodayData -> {
                    viewState.value = TodayState.Loaded(todayData.tiles)
                }

                is TodayEmptyState -> viewState.value = TodayState.Retry()
            }
        }
    }
}
