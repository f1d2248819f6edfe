/*
 * Room access to the chat_messages table. Both loaders return rows oldest first, one as a plain
 * list and one as LiveData that updates when the table changes. Inserts replace rows with a
 * clashing primary key, and deleteAll empties the table.
 */
package com.dorbeno.app.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatMessageDao {
    @Query("SELECT * FROM chat_messages ORDER BY createdAt ASC")
    fun loadAllChatMessages(): List<ChatMessage>

    @Query("SELECT * FROM chat_messages ORDER BY createdAt ASC")
    fun loadAllChatMessagesSync(): LiveData<List<ChatMessage>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(chatMessages: List<ChatMessage>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chatMessage: ChatMessage)

    @Query("DELETE FROM chat_messages")
    fun deleteAll()
}
