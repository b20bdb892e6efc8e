/*
 * Implements ConversationDao over the database DAO from DaoManager, with an in-memory map keyed by
 * roomId in front of it. Writes change the map and the database together. Single-row lookups read
 * the map first and fall back to the database. List reads and lookups by lastMessageId or
 * parentChatType repopulate the map from the rows the database returns. Rows read from the
 * database pass through ModelHelper.fillConversationEntity before they are returned or cached.
 * clear empties only the map and leaves stored rows untouched.
 */
package com.dalrano.module.chat.sdk.cache

import com.dalrano.module.chat.sdk.dao.ConversationDao
import com.dalrano.module.chat.sdk.dao.DaoManager
import com.dalrano.module.chat.sdk.helper.ModelHelper
import com.dalrano.module.chat.sdk.model.ConversationEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * ConversationDao的装饰类，加了一层本地缓存
 */
class ConversationCache : ConversationDao {

    /**
     * Keyed by roomId. Writes update this map, then the database DAO; insertOrIgnore writes the
     * database first and caches the row the database holds.
     */
    private val conversationCache = ConcurrentHashMap<String, ConversationEntity>()

    override fun insertOrReplace(conversation: ConversationEntity) {
        conversationCache[conversation.roomId] = conversation
        DaoManager.get().database.conversationDao().insertOrReplace(conversation)
    }

    /**
     * The database reload happens only for a roomId not yet cached. An already cached roomId keeps
     * its existing instance even if the database row differs.
     */
    override fun insertOrIgnore(conversation: ConversationEntity) {
        DaoManager.get().database.conversationDao().insertOrIgnore(conversation)
        if (!conversationCache.containsKey(conversation.roomId)) {
            val stored = DaoManager.get().database.conversationDao().queryConversation(conversation.roomId)
            if (stored != null) {
                ModelHelper.fillConversationEntity(stored)
                conversationCache[conversation.roomId] = stored
            }
        }
    }

    /**
     * Returns the DAO's affected-row count, but the map entry is dropped whatever that count is.
     */
    override fun delete(conversation: ConversationEntity): Int {
        conversationCache.remove(conversation.roomId)
        return DaoManager.get().database.conversationDao().delete(conversation)
    }

    override fun update(conversation: ConversationEntity): Int {
        conversationCache[conversation.roomId] = conversation
        return DaoManager.get().database.conversationDao().update(conversation)
    }

    /**
     * A cache hit returns the cached instance itself, so changes a caller makes to it are seen by
     * later lookups.
     */
    override fun queryConversation(roomId: String): ConversationEntity? {
        val entity = conversationCache[roomId]

        if (entity != null) {
            return entity
        } else {
            val dbEntity = DaoManager.get().database.conversationDao().queryConversation(roomId);
            ModelHelper.fillConversationEntity(dbEntity)
            return dbEntity;
        }
    }

    /**
     * Scans the map linearly before querying. If several cached rows share lastMsgId, which one is
     * returned depends on the map's iteration order. On a miss, the database row is filled and
     * cached under its own roomId.
     */
    override fun queryConversationByLastMessageId(lastMsgId: Long): ConversationEntity? {
        for (item in conversationCache.entries) {
            if (item.value.lastMessageId == lastMsgId) {
                return item.value;
            }
        }
        val entity = DaoManager.get().database.conversationDao().queryConversationByLastMessageId(lastMsgId);
        if (entity != null) {
            ModelHelper.fillConversationEntity(entity)
            conversationCache[entity.roomId] = entity
        }
        return entity;
    }

    /**
     * Follows the same map-then-database pattern, matching parentChatType. Only one match is
     * returned, so a parentType shared by several conversations yields just one of them.
     */
    override fun queryConversationByParentType(parentType: Int): ConversationEntity? {
        for (item in conversationCache.entries) {
            if (item.value.parentChatType == parentType) {
                return item.value;
            }
        }
        val entity = DaoManager.get().database.conversationDao().queryConversationByParentType(parentType);
        if (entity != null) {
            ModelHelper.fillConversationEntity(entity)
            conversationCache[entity.roomId] = entity
        }
        return entity;
    }

    /**
     * The count comes straight from the database; the map is not consulted.
     */
    override fun queryUnreadCount(chatType: Int): Int {
        return DaoManager.get().database.conversationDao().queryUnreadCount(chatType);
    }

    /**
     * Overwrites the cached entry for every returned roomId with the freshly filled copy. Cached
     * entries whose roomId the database no longer returns stay in the map.
     */
    override fun getAllConversation(): List<ConversationEntity> {
        val list = DaoManager.get().database.conversationDao().getAllConversation();
        ModelHelper.fillConversationEntity(list)
        for (item in list) {
            conversationCache[item.roomId] = item
        }
        return list
    }

    /**
     * Does the same refresh as the unfiltered variant, limited to rows of one chatType.
     */
    override fun getAllConversation(chatType: Int): List<ConversationEntity> {
        val list = DaoManager.get().database.conversationDao().getAllConversation(chatType);
        ModelHelper.fillConversationEntity(list)
        for (item in list) {
            conversationCache[item.roomId] = item
        }
        return list
    }

    override fun deleteConversation(roomId: String): Int {
        conversationCache.remove(roomId)
        return DaoManager.get().database.conversationDao().deleteConversation(roomId);
    }

    fun clear() {
        conversationCache.clear();
    }

    /**
     * Returns the live map rather than a copy, so changes made through it bypass the database.
     */
    fun getCache(): MutableMap<String, ConversationEntity> {
        return conversationCache;
    }

}
