/*
 * Maps conversation rows in the `conversation` table to and from ConversationEntity objects
 * through Room's statement adapters and cursors. The constructor builds one insert, delete or
 * update statement per write path and keeps them for the object's lifetime. Each write method
 * checks the calling context, opens a transaction, runs one adapter or shared statement, and
 * commits only if no exception escaped. Each read method borrows a pooled query, binds its
 * argument, copies matching rows into new entities, and closes the cursor and returns the query in
 * a finally block. All methods block the calling thread.
 */
package com.dalrano.module.chat.sdk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrano.module.chat.sdk.model.ConversationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ConversationDao over one RoomDatabase; every field is set once in the constructor and
 * reused by each call.
 */
public final class ConversationDao_Impl implements ConversationDao {
    /**
     * Database that supplies the transactions and cursors for every method; the adapters below are
     * built against this same instance.
     */
    private final RoomDatabase db;
    /**
     * Deletes by the `roomId` of the passed entity and ignores its other fields.
     */
    private final EntityDeletionOrUpdateAdapter<ConversationEntity> deletionAdapterOfConversationEntity;
    /**
     * Upserting insert used by insertOrReplace: a row whose key already exists is replaced as a
     * whole.
     */
    private final EntityInsertionAdapter<ConversationEntity> insertionAdapterOfConversationEntity;
    /**
     * Non-overwriting insert used by insertOrIgnore: a row whose key already exists is left
     * untouched.
     */
    private final EntityInsertionAdapter<ConversationEntity> insertionAdapterOfConversationEntity_1;
    /**
     * Reusable compiled statement for deleteConversation, which deletes by a bare roomId string
     * without building an entity.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteConversation;
    /**
     * Rewrites every column of the row whose `roomId` matches the entity's own `roomId`.
     */
    private final EntityDeletionOrUpdateAdapter<ConversationEntity> updateAdapterOfConversationEntity;

    public ConversationDao_Impl(final RoomDatabase __db) {
        this.db = __db;
        // The bind methods below fill the placeholders in the same column order as the column list
        // in createQuery; adding or reordering a column means changing both.
        this.insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With REPLACE, inserting an entity whose roomId "r1" already exists deletes the
                // old "r1" row and writes the new values, so columns left at defaults in the new
                // entity overwrite stored data.
                return "INSERT OR REPLACE INTO `conversation` (`roomId`,`icon`,`name`,`senderId`,`receiverId`,`messageCount`,`draft`,`createTime`,`chatType`,`parentChatType`,`lastMessageId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
                // String columns are checked for null because bindString does not take null; a
                // null value is bound as SQL NULL instead.
                if (value.getRoomId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomId());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIcon());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                // Numeric getters are bound directly with bindLong, so these columns never receive
                // NULL from this adapter; int values widen to long.
                stmt.bindLong(4, value.getSenderId());
                stmt.bindLong(5, value.getReceiverId());
                stmt.bindLong(6, value.getMessageCount());
                if (value.getDraft() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDraft());
                }
                stmt.bindLong(8, value.getCreateTime());
                stmt.bindLong(9, value.getChatType());
                stmt.bindLong(10, value.getParentChatType());
                stmt.bindLong(11, value.getLastMessageId());
            }
        };
        // Same column list and binding order as the REPLACE adapter; only the conflict clause
        // differs.
        this.insertionAdapterOfConversationEntity_1 = new EntityInsertionAdapter<ConversationEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With IGNORE, inserting "r1" when "r1" already exists leaves the stored row
                // unchanged and raises no error.
                return "INSERT OR IGNORE INTO `conversation` (`roomId`,`icon`,`name`,`senderId`,`receiverId`,`messageCount`,`draft`,`createTime`,`chatType`,`parentChatType`,`lastMessageId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
                if (value.getRoomId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomId());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIcon());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getSenderId());
                stmt.bindLong(5, value.getReceiverId());
                stmt.bindLong(6, value.getMessageCount());
                if (value.getDraft() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDraft());
                }
                stmt.bindLong(8, value.getCreateTime());
                stmt.bindLong(9, value.getChatType());
                stmt.bindLong(10, value.getParentChatType());
                stmt.bindLong(11, value.getLastMessageId());
            }
        };
        // Room's deletion adapter binds only the key column, so the entity needs nothing set
        // except roomId.
        this.deletionAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // A null roomId binds NULL, and `roomId = NULL` is never true in SQL, so such a
                // delete removes no row.
                return "DELETE FROM `conversation` WHERE `roomId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
                if (value.getRoomId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomId());
                }
            }
        };
        // Binds 12 values: 11 for the SET list and a 12th for the WHERE key.
        this.updateAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and raise an error
                // instead of replacing or skipping a row.
                return "UPDATE OR ABORT `conversation` SET `roomId` = ?,`icon` = ?,`name` = ?,`senderId` = ?,`receiverId` = ?,`messageCount` = ?,`draft` = ?,`createTime` = ?,`chatType` = ?,`parentChatType` = ?,`lastMessageId` = ? WHERE `roomId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
                if (value.getRoomId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomId());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIcon());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getSenderId());
                stmt.bindLong(5, value.getReceiverId());
                stmt.bindLong(6, value.getMessageCount());
                if (value.getDraft() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDraft());
                }
                stmt.bindLong(8, value.getCreateTime());
                stmt.bindLong(9, value.getChatType());
                stmt.bindLong(10, value.getParentChatType());
                stmt.bindLong(11, value.getLastMessageId());
                // The WHERE key is read from the same entity as the SET value for roomId, so this
                // update can never move a row to a new key. For roomId "r1", both placeholder 1
                // and placeholder 12 receive "r1".
                if (value.getRoomId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRoomId());
                }
            }
        };
        // A SharedSQLiteStatement compiles this SQL once and hands the same statement out through
        // acquire and release.
        this.preparedStmtOfDeleteConversation = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Matches the key by plain string; a null argument matches no row for the same
                // NULL-comparison reason as the entity delete.
                return "delete from conversation where roomId = ?";
            }
        };
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public void insertOrReplace(final ConversationEntity conversation) {
        // Room's guard against running this blocking call while a suspending transaction is in
        // progress; it runs before any transaction is opened.
        this.db.assertNotSuspendingTransaction();
        // The transaction makes the insert all-or-nothing: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        this.db.beginTransaction();
        try {
            // Any conflict on the key resolves to replacement through this adapter's SQL, so the
            // call does not fail on a duplicate roomId.
            this.insertionAdapterOfConversationEntity.insert(conversation);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public void insertOrIgnore(final ConversationEntity conversation) {
        // Same guard-and-transaction pattern as insertOrReplace; nothing is returned, so callers
        // cannot tell whether the row was inserted or ignored.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // A duplicate key is skipped silently through this adapter's IGNORE clause.
            this.insertionAdapterOfConversationEntity_1.insert(conversation);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public int delete(final ConversationEntity conversation) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of rows the DELETE changed, so the result is 1 when a row
            // with that roomId existed and 0 otherwise.
            int total = 0 + this.deletionAdapterOfConversationEntity.handle(conversation);
            this.db.setTransactionSuccessful();
            return total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public int update(final ConversationEntity conversation) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the number of rows changed; 0 means no row had the entity's roomId, and in
            // that case nothing is inserted.
            int total = 0 + this.updateAdapterOfConversationEntity.handle(conversation);
            this.db.setTransactionSuccessful();
            return total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public int deleteConversation(final String roomId) {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and must be released on every path,
        // which the finally block below does.
        SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteConversation.acquire();
        // The argument is bound to the acquired statement before execution; a null roomId binds
        // SQL NULL instead of being rejected.
        if (roomId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, roomId);
        }
        // The transaction opens only after binding, so a failure while binding never leaves an
        // open transaction.
        this.db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of deleted rows, 0 when nothing matched.
            int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            // Release runs after endTransaction so the shared statement is handed back only once
            // the transaction is closed, even on an exception.
            this.preparedStmtOfDeleteConversation.release(_stmt);
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public ConversationEntity queryConversation(final String roomId) {
        // The pooled query is acquired with one argument slot for the roomId placeholder. ORDER BY
        // with LIMIT 1 keeps only the matching row with the smallest createTime.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from conversation where roomId =? ORDER BY createTime ASC limit 1", 1);
        if (roomId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, roomId);
        }
        // The guard runs after binding but before the cursor opens, so a call from inside a
        // suspending transaction fails before touching the database.
        this.db.assertNotSuspendingTransaction();
        ConversationEntity _result = null;
        // The cursor and the pooled query are both released in finally, so an exception while
        // reading rows still frees them.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are resolved by name once up front; a missing column throws at this
            // point rather than while a row is being read.
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
            int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            int _cursorIndexOfParentChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChatType");
            int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
            // If no row matches, moveToFirst is false and the method returns null instead of an
            // empty entity; callers must handle null.
            if (_cursor.moveToFirst()) {
                _result = new ConversationEntity();
                _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _result.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                // messageCount, chatType and parentChatType are read as int while the id and time
                // columns are read as long, matching the setter types.
                _result.setMessageCount(_cursor.getInt(_cursorIndexOfMessageCount));
                _result.setDraft(_cursor.getString(_cursorIndexOfDraft));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
                _result.setParentChatType(_cursor.getInt(_cursorIndexOfParentChatType));
                _result.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
            }
            // The returned entity is a fresh object filled column by column; later changes to it
            // do not touch the database until it is passed back to a write method.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public ConversationEntity queryConversationByLastMessageId(final long lastMsgId) {
        // Binds the id as a long, so any long value matches exactly. When several conversations
        // share one lastMessageId, the one with the smallest createTime is returned.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from conversation where lastMessageId=? ORDER BY createTime ASC limit 1", 1);
        _statement.bindLong(1, lastMsgId);
        this.db.assertNotSuspendingTransaction();
        ConversationEntity _result = null;
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
            int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            int _cursorIndexOfParentChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChatType");
            int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
            // Returns null when no conversation has this lastMessageId.
            if (_cursor.moveToFirst()) {
                _result = new ConversationEntity();
                _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _result.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                _result.setMessageCount(_cursor.getInt(_cursorIndexOfMessageCount));
                _result.setDraft(_cursor.getString(_cursorIndexOfDraft));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
                _result.setParentChatType(_cursor.getInt(_cursorIndexOfParentChatType));
                _result.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public ConversationEntity queryConversationByParentType(final int parentChatType) {
        // Selects the oldest conversation whose parentChatType equals the argument. For example,
        // with rows at createTime 100 and 200 of the same parent type, the row at 100 wins.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from conversation where parentChatType =? ORDER BY createTime ASC limit 1", 1);
        _statement.bindLong(1, parentChatType);
        this.db.assertNotSuspendingTransaction();
        ConversationEntity _result = null;
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
            int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            int _cursorIndexOfParentChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChatType");
            int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
            // Returns null when no row has this parent type, same as the other single-row queries.
            if (_cursor.moveToFirst()) {
                _result = new ConversationEntity();
                _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _result.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                _result.setMessageCount(_cursor.getInt(_cursorIndexOfMessageCount));
                _result.setDraft(_cursor.getString(_cursorIndexOfDraft));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
                _result.setParentChatType(_cursor.getInt(_cursorIndexOfParentChatType));
                _result.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public List<ConversationEntity> getAllConversation() {
        // Takes no arguments, so the query is acquired with zero slots; rows come back in
        // ascending createTime, oldest first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from conversation ORDER BY createTime ASC", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
            int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            int _cursorIndexOfParentChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChatType");
            int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
            // The list is presized from the cursor's row count; with no rows the result is an
            // empty list, never null.
            List<ConversationEntity> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row, so every row is visited exactly once in
            // query order.
            while (_cursor.moveToNext()) {
                ConversationEntity _item = new ConversationEntity();
                _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _item.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                _item.setMessageCount(_cursor.getInt(_cursorIndexOfMessageCount));
                _item.setDraft(_cursor.getString(_cursorIndexOfDraft));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
                _item.setParentChatType(_cursor.getInt(_cursorIndexOfParentChatType));
                _item.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
                // A new entity is built for each row, so list items never share state with one
                // another.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public List<ConversationEntity> getAllConversation(final int type) {
        // Filters on chatType only, with the same oldest-first order; a type with no rows gives an
        // empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from conversation where chatType =? ORDER BY createTime ASC", 1);
        _statement.bindLong(1, type);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "messageCount");
            int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            int _cursorIndexOfParentChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentChatType");
            int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
            List<ConversationEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ConversationEntity _item = new ConversationEntity();
                _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _item.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                _item.setMessageCount(_cursor.getInt(_cursorIndexOfMessageCount));
                _item.setDraft(_cursor.getString(_cursorIndexOfDraft));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
                _item.setParentChatType(_cursor.getInt(_cursorIndexOfParentChatType));
                _item.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.ConversationDao
    public int queryUnreadCount(final int type) {
        // Adds up messageCount over all rows of the given chatType. For example, two rows with
        // counts 3 and 4 give 7. An aggregate without GROUP BY always yields one row, and the sum
        // is SQL NULL when no row matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select sum(messageCount) from conversation where chatType =?", 1);
        _statement.bindLong(1, type);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Starts at 0 and is overwritten only if the cursor has a first row.
            int _result = 0;
            if (_cursor.moveToFirst()) {
                // The single aggregate value sits in column 0 and is read as int, so the total is
                // limited to the int range.
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are freed in finally, as in the other read methods.
            _cursor.close();
            _statement.release();
        }
    }
}
