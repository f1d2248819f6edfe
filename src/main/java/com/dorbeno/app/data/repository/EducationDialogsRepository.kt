/*
 * Clears and stores education dialogs, their messages and their choices, each through its own DAO,
 * with every call switched onto the IO dispatcher so callers need not leave their own context.
 */
package com.dorbeno.app.data.repository

import com.dorbeno.app.model.EduChoice
import com.dorbeno.app.model.EduChoiceDao
import com.dorbeno.app.model.EduDialog
import com.dorbeno.app.model.EduDialogDao
import com.dorbeno.app.model.EduMessage
import com.dorbeno.app.model.EduMessageDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EducationDialogsRepository(
    private val eduDialogDao: EduDialogDao,
    private val eduMessageDao: EduMessageDao,
    private val eduChoiceDao: EduChoiceDao
) {

    /**
     * The three deletes are separate DAO calls run in order (dialogs, then messages, then
     * choices), so an exception in one stops the ones after it.
     */
    suspend fun deleteAllDialogs() = withContext(Dispatchers.IO) {
        eduDialogDao.deleteAll()
        eduMessageDao.deleteAll()
        eduChoiceDao.deleteAll()
    }

    /**
     * Saving is split by kind, so callers insert dialogs, messages and choices with three separate
     * calls.
     */
    suspend fun saveDialogs(dialogs: List<EduDialog>) = withContext(Dispatchers.IO) {
        eduDialogDao.insertAll(dialogs)
    }

    suspend fun saveMessages(messages: List<EduMessage>) = withContext(Dispatchers.IO) {
        eduMessageDao.insertAll(messages)
    }

    suspend fun saveChoices(choices: List<EduChoice>) = withContext(Dispatchers.IO) {
        eduChoiceDao.insertAll(choices)
    }
}
