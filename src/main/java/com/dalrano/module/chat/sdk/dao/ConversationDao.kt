/*
 * Declares the Room operations on the conversation table, which Room implements at build time.
 * Callers read rows by room, by last message or by parent type, list them in display order, and
 * count the rooms that have unread messages.
 */
package com.dalrano.module.chat.sdk.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalrano.module.chat.sdk.model.ConversationEntity

@Dao
interface ConversationDao {
    /**
     * REPLACE overwrites a row that conflicts on its key. The IGNORE variant below keeps the
     * existing row and drops the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(conversation: ConversationEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnore(conversation: ConversationEntity)

    @Query("SELECT * FROM conversation WHERE roomId = :roomId")
    fun queryConversation(roomId: String): ConversationEntity?

    @Query("SELECT * FROM conversation WHERE lastMsgId = :lastMsgId")
    fun queryConversationByLastMessageId(lastMsgId: Long): ConversationEntity?

    @Query("SELECT * FROM conversation WHERE parentType = :parentType")
    fun queryConversationByParentType(parentType: Int): ConversationEntity?

    @Query("SELECT * FROM conversation ORDER BY top DESC, lastMsgTime DESC")
    fun getAllConversation(): List<ConversationEntity>

    /**
     * Rows with a larger top value come first. Within an equal top value, the row with the latest
     * lastMsgTime comes first.
     */
    @Query("SELECT * FROM conversation where parentType = :chatType ORDER BY top DESC, lastMsgTime DESC")
    fun getAllConversation(chatType: Int): List<ConversationEntity>

    @Update
    fun update(conversation: ConversationEntity): Int

    @Delete
    fun delete(conversation: ConversationEntity): Int

    @Query("DELETE FROM conversation WHERE roomId = :roomId")
    fun deleteConversation(roomId: String): Int

    /**
     * Counts conversations with at least one unread message, not the sum of unreadCount. Rooms
     * with 5, 0 and 2 unread give 2.
     */
    @Query("select count(1) from conversation where parentType = :chatType and unreadCount > 0")
    fun queryUnreadCount(chatType: Int): Int
}
