/*
 * Declares bulk insert, per-dialog loading and full deletion of stored messages.
 */
package com.dorbeno.app.model

interface EduMessageDao {

    fun insertAll(messages: List<EduMessage>)

    fun loadEduMessagesOfDialog(ediDialogId: Long): List<EduMessage>

    fun deleteAll()
}
