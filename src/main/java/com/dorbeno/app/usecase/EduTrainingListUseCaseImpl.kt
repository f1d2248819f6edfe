/*
 * Builds a chat-like list of dialog items in LiveData and reveals new items one at a time, with
 * pauses. saveChoice marks the chosen option on the last item of a copied list and posts that
 * list. It then loads the next dialog's messages plus a choice item and hands them to postItems,
 * which appends them one by one. observeDialogItems registers the observer and resets the list to
 * empty. The loading and sleeping in saveChoice run on a background thread, so updates are sent
 * with postValue.
 */
package com.dorbeno.app.usecase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.EduChoice
import com.dorbeno.app.model.EduDialogItem
import com.dorbeno.app.model.EduMessage
import com.dorbeno.app.model.EduUserChoice
import com.dorbeno.app.utils.ErrorReporter
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * loads EduDialogItems including EduMessages and EduChoices of EduDialogs
 */
class EduTrainingListUseCaseImpl(private val owner: LifecycleOwner) :
    EduDialogUseCase {
    /**
     * Holds the whole visible list; every update posts a new list instead of changing the posted
     * one.
     */
    private var dialogItems = MutableLiveData<List<EduDialogItem>>()

    override fun saveChoice(eduDialogId: Long?, option: EduChoice?) {
        thread(start = true) {
            val actualDialogs = mutableListOf<EduDialogItem>()
            // Each item is cloned so the selection below changes only the copy, not objects
            // already posted.
            dialogItems.value?.forEach { actualDialogs.add(it.clone()) }
            if (option != null) {
                // The option is applied only when the last item is an EduUserChoice; otherwise it
                // is ignored.
                val eduChoice = actualDialogs.lastOrNull()
                (eduChoice as? EduUserChoice)?.select(option)
            }
            dialogItems.postValue(actualDialogs)

            if (eduDialogId != null) {
                val dialogs = GlobalContext.kaiaDb.eduDialogDao().loadEduDialogsById(eduDialogId)
                if (dialogs.isNotEmpty()) {
                    val items = mutableListOf<EduDialogItem>()
                    items.addAll(GlobalContext.kaiaDb.eduMessageDao().loadEduMessagesOfDialog(eduDialogId))
                    // The choice item is always appended, even if the dialog has no choice rows.
                    items.add(
                        EduUserChoice(
                            eduDialogId,
                            GlobalContext.kaiaDb.eduChoiceDao().loadEduChoicesOfDialog(eduDialogId)
                        )
                    )
                    // items always holds the choice item, so the log fires only when no messages
                    // were loaded and the choice list is also empty.
                    if (items.isEmpty() || (items.firstOrNull() as? EduUserChoice)?.choices?.isEmpty() == true) {
                        ErrorReporter.logError("no edu_messages or edu_choices for edu_dialog_id $eduDialogId found")
                    }
                    // A null lastItem makes the first message wait 1000 ms.
                    postItems(items, null)
                }
            }
        }
    }

    override fun observeDialogItems(function: (List<EduDialogItem>) -> Unit) {
        // Updates reach the function only while the owner's lifecycle is active.
        dialogItems.observe(owner, Observer { function(it) })
        dialogItems.postValue(emptyList()) //TODO: benoetigt kurze delay?
    }

    /**
     * Recurses once per item; each call sleeps 500 ms before appending its first item.
     */
    private fun postItems(dialogItems: List<EduDialogItem>, lastItem: EduDialogItem?) {
        TimeUnit.MILLISECONDS.sleep(500)

        val eduDialogItem = dialogItems.firstOrNull()
        val actualDialogs = this@EduTrainingListUseCaseImpl.dialogItems.value?.toMutableList() ?: mutableListOf()
        when (eduDialogItem) {
            is EduMessage -> {
                // Snapshot taken before the loading item is added, so the second post replaces the
                // loading placeholder with the finished copy.
                val loadingItems = actualDialogs.toMutableList()
                eduDialogItem.isLoading = true
                actualDialogs.add(eduDialogItem)
                this@EduTrainingListUseCaseImpl.dialogItems.postValue(actualDialogs)
                // The wait depends on the previous item, not on the one being shown.
                val delayFor = delayFor(lastItem)
                TimeUnit.MILLISECONDS.sleep(delayFor)
                val item = eduDialogItem.clone() as EduMessage
                item.isLoading = false
                loadingItems.add(item)
                this@EduTrainingListUseCaseImpl.dialogItems.postValue(loadingItems)
            }
            is EduUserChoice -> {
                actualDialogs.add(eduDialogItem)
                this@EduTrainingListUseCaseImpl.dialogItems.postValue(actualDialogs)
            }
        }

        if (dialogItems.size > 1) {
            postItems(dialogItems.subList(1, dialogItems.size), eduDialogItem)
        }
    }

    companion object {
        /**
         * Example: a previous text message of 50 characters gives 1000 + 10 × 50 = 1500 ms. Video
         * is checked before image and image before link.
         */
        fun delayFor(lastItem: EduDialogItem?) = when (val item = lastItem) {
            null -> 1000L // first message
            !is EduMessage -> 1500L //user choice
            else -> when {
                !item.videoFile.isNullOrBlank() -> 4500L // video file
                !item.imageFile.isNullOrBlank() -> 3500L // image file
                !item.linkHref.isNullOrBlank() -> 1000L + 10 * (item.linkTitle?.length ?: 0)
                else -> 1000L + 10 * (item.text?.length ?: 0)
            }
        }

    }
}
