/*
 * Loads one edu dialog's messages and its first choice on a worker thread, turns them into
 * training items and reports them through the callback with a progress position. loadRange checks
 * in order that the dialog exists, that it has messages and that it has a choice. Any empty step
 * reports an error and stops, so onSuccess is never called for partial data. Progress comes from
 * following each dialog's first choice to its target dialog, starting at the first dialog.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.EduMessage
import com.dorbeno.app.model.EduMessageType
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.view.trainings.EduChoiceItem
import com.dorbeno.app.view.trainings.EduMessageSimpleItem
import com.dorbeno.app.view.trainings.EduMessageStateItem
import com.dorbeno.app.view.trainings.PlainEduItem
import com.dorbeno.app.view.trainings.SelectableEduItem
import com.dorbeno.app.view.trainings.TrainingItem
import kotlin.concurrent.thread

/**
 * loads the EduMessages and EduChoices of the EduDialog db object with the given id
 */
class EduLinearTrainingUseCaseImpl : ProgressRangeLoader {
    /**
     * Returns at once; the callback is called later on the new thread, not the caller's.
     */
    override fun loadRange(
        dialogId: Long,
        firstEduDialogId: Long,
        callback: Callback<EduLinearData>
    ) {
        thread(start = true) {
            // The loaded dialogs are only checked for emptiness; their contents are not used.
            val dialogs = GlobalContext.kaiaDb.eduDialogDao().loadEduDialogsById(dialogId)
            if (dialogs.isEmpty()) {
                callback.error("There is not dialog", null)
                return@thread
            }

            val eduMessages = loadMessages(dialogId)
            if (eduMessages.isEmpty()) {
                callback.error("There are not messages", null)
                return@thread
            }

            // Messages are added before the choice, so the choice item is always last in the
            // result.
            val items = ArrayList<TrainingItem>()
            items.addAll(eduMessages)

            // loadChoices yields at most one item, so empty here means the dialog has no choice
            // rows at all.
            val eduChoices = loadChoices(dialogId)
            if (eduChoices.isEmpty()) {
                callback.error("There are not eduChoices", null)
                return@thread
            }
            items.addAll(eduChoices)

            val progressData = calculateProgress(dialogId, firstEduDialogId)
            callback.onSuccess(EduLinearData(items, progressData))
        }
    }

    private fun calculateProgress(targetEduDialogId: Long, firstEduDialogId: Long): ProgressData {
        // The chain ends when a dialog has no choice or its first choice has a null target.
        // Example: 1→2→3, where 3 has no choice, gives [1, 2, 3].
        val dialogs = generateSequence(firstEduDialogId) { actualEduDialogId ->
            GlobalContext.kaiaDb.eduChoiceDao().loadEduChoicesOfDialog(actualEduDialogId).firstOrNull()?.targetEduDialogId
        }.toList()
        // With chain [1, 2, 3] and target 2 this gives ProgressData(2, 3); a target not in the
        // chain gives position 0, since indexOf returns -1.
        return ProgressData(dialogs.indexOf(targetEduDialogId) + 1, dialogs.size)

    }

    private fun loadChoices(eduDialogId: Long): List<TrainingItem> {
        val items = ArrayList<TrainingItem>()
        // Only the first choice row becomes an item; any further rows are ignored.
        val eduChoice = GlobalContext.kaiaDb.eduChoiceDao().loadEduChoicesOfDialog(eduDialogId).firstOrNull()
        if (eduChoice != null) {
            items.add(EduChoiceItem(eduChoice))
        }
        return items
    }

    private fun loadMessages(eduDialogId: Long): List<TrainingItem> {
        val items = ArrayList<TrainingItem>()
        val eduMessages: List<EduMessage> = GlobalContext.kaiaDb.eduMessageDao().loadEduMessagesOfDialog(eduDialogId)

        eduMessages.forEach { message ->
            val messageItem = when (message.type) {
                EduMessageType.TextEduMessage -> SelectableEduItem(message)
                EduMessageType.ImageEduMessage -> PlainEduItem(message)
                EduMessageType.VideoEduMessage -> EduMessageSimpleItem(message)
                EduMessageType.AudioEduMessage -> EduMessageStateItem(message)
                else -> {
                    ErrorReporter.logError("unknown EduMessageType received: " + message.type.toString())
                    null
                }
            }
            messageItem?.let { items.add(it) }
        }
        return items
    }
}
