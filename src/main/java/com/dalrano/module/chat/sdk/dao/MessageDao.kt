/*
 * Declares the Room operations on the message table: inserts, lookups by message id, paged and
 * full history for each room, and deletes by message or by whole room.
 */
package com.dalrano.module.chat.sdk.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalrano.module.chat.sdk.model.MessageEntity

@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(message: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnore(message: MessageEntity)

    @Query("SELECT * FROM message WHERE messageId = :messageId")
    fun queryMessage(messageId: Long): MessageEntity?

    @Query("""SELECT * FROM message WHERE roomId = :roomId and messageId < :fromIndex
         ORDER BY messageTime DESC LIMIT :size""")
    /**
     * Pages backwards. It returns up to size messages of the room whose messageId is below
     * fromIndex, newest first by messageTime.
     */
    fun queryMessageList(roomId: String, fromIndex: Int, size: Int): List<MessageEntity>

    @Query("SELECT * FROM message WHERE roomId = :roomId ORDER BY messageTime DESC")
    fun queryMessageList(roomId: String): List<MessageEntity>

    @Query("SELECT * FROM message ORDER BY messageTime DESC")
    fun getAllMessage(): List<MessageEntity>

    @Update
    fun update(message: MessageEntity): Int

    @Delete
    fun delete(message: MessageEntity): Int

    @Query("DELETE FROM message WHERE messageId = :messageId")
    fun deleteMessage(messageId: Long): Int

    /**
     * This overload removes every message in the room and returns the number of rows deleted.
     */
    @Query("DELETE FROM message WHERE roomId = :roomId")
    fun deleteMessage(roomId: String): Int
}
