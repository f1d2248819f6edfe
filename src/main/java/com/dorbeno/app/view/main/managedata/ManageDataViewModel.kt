/*
 * Receives row actions from the list's view holders and turns them into work or single events.
 * Buttons start a PDF or JSON export or signal deleteAccountEvent. Switches signal
 * withdrawConsentEvent or save a consent flag under the key from consentKeyOf. Each asynchronous
 * call posts loading true before it starts and false in its callback. After a consent save, the
 * menu is rebuilt from the items provider.
 */
package com.dorbeno.app.view.main.managedata

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import java.io.File

class ManageDataViewModel(
    val manageDataUseCase: ManageDataFileCallbacks,
    private val manageDataMenuUseCase: ManageDataItemsProvider
) : CustomViewModel(), ManageDataItemListener {
    /**
     * The export results are sent as single events, so an observer receives each file once.
     */
    val pdfFileEvent = SingleEventLiveData<File>()
    val jsonFileEvent = SingleEventLiveData<File>()
    val withdrawConsentEvent = SingleEventLiveData<Unit>()
    val loading = SingleEventLiveData<Boolean>()
    val items = MutableLiveData<List<ManageDataItem>>()
    val deleteAccountEvent = SingleEventLiveData<Unit>()

   /**
    * Only the three button types are handled here. Any other type, such as a switch type, throws
    * IllegalArgumentException.
    */
   private fun handleItemAction(type: ActionItemType){
       when(type){
           ActionItemType.EXPORT_TO_PDF -> downloadPDFFile()
           ActionItemType.EXPORT_TO_JSON -> downloadJSONFile()
           ActionItemType.DELETE_ACCOUNT -> deleteAccountEvent.clear()
           else -> throw(IllegalArgumentException("No action of matching type"))
       }
   }

    private fun onSwitchToggle(type: ActionItemType, isChecked: Boolean){
        when(type){
            ActionItemType.WITHDRAW_CONSENT -> withdrawConsentEvent.clear()
            else -> {
                // A type with no consent key returns before loading is posted. For example,
                // EXPORT_TO_JSON arriving here would do nothing.
                val consent = consentKeyOf(type) ?: return
                loading.postValue(true)
                // The menu is reloaded after every save, whatever the callback value. The switch
                // then shows the profile the builder reads, not the local flip done by the view
                // holder.
                manageDataUseCase.confirmFileSave(consent, isChecked) { newValue ->
                    reloadMenu()
                    if (!newValue)
                        messages.clear()
                    loading.postValue(false)
                }
            }
        }
    }

    override fun onItemClick(item: ManageDataActionItem) {
        when(item){
            is ManageDataButtonItem -> handleItemAction(item.actionType)
            is ManageDataSwitchItem -> {
                // The view holder has already flipped isChecked, so this is the state the user
                // just chose.
                onSwitchToggle(item.actionType, item.isChecked)
            }
        }
    }

    fun downloadJSONFile(){
        loading.postValue(true)
        // Loading is set back to false in the callback whether or not a file arrived.
        manageDataUseCase.fetchImportedFile { file ->
            file?.let {
                jsonFileEvent.postValue(it)
            } ?: messages.clear()
            loading.postValue(false)
        }
    }

    fun downloadPDFFile(){
        loading.postValue(true)
        manageDataUseCase.fetchExportedFile { file ->
            file?.let {
                pdfFileEvent.postValue(it)
            } ?: messages.clear()
            loading.postValue(false)
        }
    }

    fun updateConsents(isToggleControlsEnabled: Boolean){
        // Before the first load the value is null, and the method returns without posting
        // anything.
        val updatedList = items.value?.map { item ->
            when(item){
                is ManageDataSwitchItem -> item.copy(isEnabled = isToggleControlsEnabled)
                is ManageDataButtonItem -> item.copy(isEnabled = isToggleControlsEnabled)
                else -> item
            }
        } ?: return

        // copy creates new item objects for buttons and switches, while header rows pass through
        // unchanged.
        items.postValue(updatedList)
    }

    fun reloadMenu(){
        // postValue allows this to be called from a background callback, such as the one from
        // confirmFileSave.
        items.postValue(manageDataMenuUseCase.getManageDataItems())
    }
}
