/*
 * Connects an educational training list screen to its use cases. init registers a callback that
 * publishes dialog items into LiveData, and postEduDialog forwards a chosen option. The two ending
 * actions record tracking first and then emit a one-shot finish event.
 */
package com.dorbeno.app.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.EduDialogUseCase
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.SingleEventLiveData

class EduTrainingListViewModel(
    private val eduTrainingListUseCase: EduDialogUseCase,
    private val cardTrackingUseCase: CardTrackingUseCase,
) : ViewModel() {

    val eduDialogItemList = MutableLiveData<List<EduDialogItem>>()
    val finishScreen = SingleEventLiveData<Unit>()
    val finishScreenWithSuccess = SingleEventLiveData<Unit>()

    /**
     * Must run before eduDialogItemList carries any items; each call invokes observeDialogItems
     * again.
     */
    fun init() {
        eduTrainingListUseCase.observeDialogItems { items ->
            eduDialogItemList.value = items
        }
    }

    fun postEduDialog(
        eduDialogId: Long?,
        option: EduChoice? = null
    ) {
        eduTrainingListUseCase.saveChoice(eduDialogId, option)
    }

    fun cancelExercise() {
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
        finishScreen.clear()
    }

    fun finishTraining() {
        cardTrackingUseCase.recordElapsedTime()
        finishScreenWithSuccess.clear()

    }

}
