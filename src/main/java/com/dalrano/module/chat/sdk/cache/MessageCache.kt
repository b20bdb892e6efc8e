/*
 * Implements MessageDao over the database DAO from DaoManager, with an in-memory map keyed by
 * messageId. Single-message writes and lookups go through the map. List queries always read the
 * database and fill rows through ModelHelper.fillMessageEntity without caching them. Deletes drop
 * the matching map entries before the database delete, and clear empties only the map.
 */
package com.dalrano.module.chat.sdk.cache

import com.dalrano.module.chat.sdk.dao.DaoManager
import com.dalrano.module.chat.sdk.dao.MessageDao
import com.dalrano.module.chat.sdk.helper.ModelHelper
import com.dalrano.module.chat.sdk.model.MessageEntity
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * MessageDao的装饰类，加了一层本地缓存
 */
class MessageCache : MessageDao {

    /**
     * Keyed by messageId. Writes update this map, then the database; insertOrIgnore writes the
     * database first and caches the row the database holds.
     */
    private val messageCache = ConcurrentHashMap<Long, MessageEntity>()

    override fun insertOrReplace(message: MessageEntity) {
        messageCache[message.messageId] = message
        DaoManager.get().database.messageDao().insertOrReplace(message)
    }

    /**
     * Reuses queryMessage to load, fill and cache the stored row after the ignore-insert. A
     * messageId already cached is not refreshed, so the earlier instance stays.
     */
    override fun insertOrIgnore(message: MessageEntity) {
        DaoManager.get().database.messageDao().insertOrIgnore(message)
        if (!messageCache.containsKey(message.messageId)) {
            queryMessage(message.messageId)
        }
    }

    override fun delete(message: MessageEntity): Int {
        messageCache.remove(message.messageId)
        return DaoManager.get().database.messageDao().delete(message)
    }

    override fun update(message: MessageEntity): Int {
        messageCache[message.messageId] = message
        return DaoManager.get().database.messageDao().update(message)
    }


    /**
     * Passes fromIndex and size to the DAO unchanged. Returned rows are not cached, so a later
     * queryMessage for one of them still queries the database once.
     */
    override fun queryMessageList(roomId: String, fromIndex: Int, size: Int): List<MessageEntity> {
        val list = DaoManager.get().database.messageDao().queryMessageList(roomId, fromIndex, size);
        ModelHelper.fillMessageEntity(list)
        return list
    }

    override fun queryMessageList(roomId: String): List<MessageEntity> {
        val list = DaoManager.get().database.messageDao().queryMessageList(roomId);
        ModelHelper.fillMessageEntity(list)
        return list
    }

    /**
     * A database hit is filled and cached, so a second call for the same id, say 42, returns the
     * same instance without a query. A missing id returns null and caches nothing.
     */
    override fun queryMessage(messageId: Long): MessageEntity? {
        val entity = messageCache[messageId]
        if (entity != null) {
            return entity;
        } else {
            val dbEntity = DaoManager.get().database.messageDao().queryMessage(messageId);
            if (dbEntity != null) {
                ModelHelper.fillMessageEntity(dbEntity)
                messageCache[messageId] = dbEntity;
            }
            return dbEntity;
        }
    }

    override fun getAllMessage(): List<MessageEntity> {
        val list = DaoManager.get().database.messageDao().getAllMessage();
        ModelHelper.fillMessageEntity(list)
        return list
    }

    override fun deleteMessage(messageId: Long): Int {
        messageCache.remove(messageId)
        return DaoManager.get().database.messageDao().deleteMessage(messageId)
    }

    /**
     * Collects the room's cached messages first and removes them in a second pass. The database
     * delete then covers every row of the room, cached or not.
     */
    override fun deleteMessage(roomId: String): Int {
        val prepareRemove = ArrayList<MessageEntity>()
        for (item in messageCache.entries) {
            if (item.value.roomId == roomId) {
                prepareRemove.add(item.value)
            }
        }
        for (item in prepareRemove) {
            messageCache.remove(item.messageId)
        }
        return DaoManager.get().database.messageDao().deleteMessage(roomId)
    }

    fun clear() {
        messageCache.clear();
    }
}
