/*
 * Defines the Room database that holds the conversation, message and user tables, with one
 * database file per user id. The companion keeps a single open instance. When the uid changes,
 * init closes the old instance and then builds or reuses one, and the abstract accessors return
 * the DAOs that Room generates.
 */
package com.dalrano.module.chat.sdk.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalrano.module.chat.sdk.model.ConversationEntity
import com.dalrano.module.chat.sdk.model.MessageEntity
import com.dalrano.module.chat.sdk.model.UserEntity

@Database(
        entities = [ConversationEntity::class, MessageEntity::class, UserEntity::class],
        version = 1, exportSchema = false)
abstract class ChatRoomDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: ChatRoomDatabase? = null
        private var uid = 0L

        fun init(context: Context, uid: Long): ChatRoomDatabase {
            // A different user needs its own database file
            if (this.uid != uid) {
                instance?.close()
                instance = null
            }
            this.uid = uid
            // buildDatabase returns the existing instance while one is set, so a repeated init
            // with the same uid reuses the open database and does not build a second one.
            instance = buildDatabase(context)
            return instance!!
        }

        @JvmStatic
        private fun buildDatabase(context: Context): ChatRoomDatabase {
            return instance ?: synchronized(this) {
                // The file name carries the current uid, so uid 42 gives chat_db_42.db; init
                // therefore sets uid before this call.
                val databaseName = String.format("chat_db_%s.db", uid)
                Room.databaseBuilder(context.applicationContext, ChatRoomDatabase::class.java, databaseName)
                        .build()
                        .also { instance = it }
            }
        }
    }

    abstract fun conversationDao(): ConversationDao
    abstract fun messageDao(): MessageDao
    abstract fun userDao(): UserDao
}
