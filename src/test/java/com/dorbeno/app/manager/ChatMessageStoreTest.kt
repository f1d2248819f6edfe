/*
 * Tests the chat message DAO against an in-memory Room database that each test instance builds and
 * closes after the test. One test checks that loading returns rows oldest first with their
 * coach-reply and error flags. The other checks that deleteAll followed by insertAll in one
 * transaction leaves only the new rows.
 */
package com.dorbeno.app.manager

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.model.ChatMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMessageStoreTest {

    /**
     * Room rejects queries on the main thread unless they are allowed, and these DAO calls run on
     * the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun chatHistoryComesBackOldestFirstWithItsFlags() {
        val dao = db.chatMessageDao()
        // The rows go in newest first, so getting them back oldest first shows the order is not
        // insertion order.
        dao.insertAll(listOf(ChatMessage("later", Date(2_000), isCoachReply = true), ChatMessage("earlier", Date(1_000))))
        // A message with empty text and the error flag is still stored and returned as its own
        // row.
        dao.insert(ChatMessage("", Date(3_000), isError = true))

        val messages = dao.loadAllChatMessages()

        assertEquals(listOf("earlier", "later", ""), messages.map { it.message })
        assertEquals(listOf(1_000L, 2_000L, 3_000L), messages.map { it.createdAt.time })
        assertEquals(listOf(false, true, false), messages.map { it.isCoachReply })
        assertEquals(listOf(false, false, true), messages.map { it.isError })
    }

    @Test
    fun refillingReplacesTheWholeHistory() {
        val dao = db.chatMessageDao()
        dao.insert(ChatMessage("", Date(1_000), isError = true))

        // The delete and refill run in one transaction, and afterwards only the refilled row
        // remains.
        db.runInTransaction {
            dao.deleteAll()
            dao.insertAll(listOf(ChatMessage("from server", Date(5_000))))
        }

        assertEquals(listOf("from server"), dao.loadAllChatMessages().map { it.message })
    }
}
