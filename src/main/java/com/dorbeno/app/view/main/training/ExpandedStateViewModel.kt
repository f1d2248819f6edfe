/*
 * Holds the expanded card data for ExpandedStateActivity and turns its state into UI events. init
 * posts the information and the optional button label. onButtonClicked picks either the offline
 * event or the proceed event. offlineDialogShown sends one press while offline to the offline
 * event; until resetOfflineDialogShown is called, further presses go to proceedEvent.
 */
package com.dorbeno.app.view.main.training

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.model.Offline
import com.dorbeno.app.usecase.ConnectivityStateUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData

class ExpandedStateViewModel(private val connectivityStateUseCase: ConnectivityStateUseCase) : CustomViewModel() {
  /**
   * Must be set before init() is called; the activity sets it in setUpViewModel.
   */
  lateinit var expandedInformation: ExpandedInformation
  val expandedInformationEvent = SingleEventLiveData<ExpandedInformation>()
  val buttonLabel = MutableLiveData<Int>()
  val proceedEvent = SingleEventLiveData<Unit>()
  val offlineRetryEvent = SingleEventLiveData<Unit>()
  private var offlineDialogShown = false

  private fun postButtonLabel() {
    // A null label posts nothing, so the button keeps the text from its layout.
    expandedInformation.startButtonLabel?.let {
      buttonLabel.postValue(it)
    }
  }

  private fun postExpandedInformation() {
    expandedInformationEvent.postValue(expandedInformation)
  }

  fun onButtonClicked() {
    (if (connectivityStateUseCase.connectivityState.value == Offline && !offlineDialogShown) {
      offlineDialogShown = true
      offlineRetryEvent
    } else proceedEvent).clear()
  }

  fun resetOfflineDialogShown() {
    offlineDialogShown = false
  }

  fun init() {
    postExpandedInformation()
    postButtonLabel()
  }

}
