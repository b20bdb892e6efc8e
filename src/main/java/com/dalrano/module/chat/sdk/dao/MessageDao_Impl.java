/*
 * Carries out the MessageDao operations against the `message` table through prepared statements.
 * It uses two insert adapters that differ only in conflict handling, a delete adapter and an
 * update adapter keyed by messageId, and two reusable delete statements. Each write is wrapped in
 * a transaction that commits only when its statement completes. Each read turns every cursor row
 * into a new MessageEntity with the same column-to-field mapping. All calls block the calling
 * thread and first pass the database's assertNotSuspendingTransaction guard.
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

import com.dalrano.module.chat.sdk.model.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the `message` table, keyed by `messageId`. The message body is kept as JSON
 * in `content`; body, sender and receiver are filled in by ModelHelper after a read.
 */
public final class MessageDao_Impl implements MessageDao {
    private final RoomDatabase db;
    /**
     * The first insert adapter replaces a row with the same messageId, and the second (_1) leaves
     * such a row alone.
     */
    private final EntityInsertionAdapter<MessageEntity> insertionAdapterOfMessageEntity;
    private final EntityInsertionAdapter<MessageEntity> insertionAdapterOfMessageEntity_1;
    private final EntityDeletionOrUpdateAdapter<MessageEntity> deletionAdapterOfMessageEntity;
    private final EntityDeletionOrUpdateAdapter<MessageEntity> updateAdapterOfMessageEntity;
    /**
     * These statements are compiled once and shared. Each use acquires one, binds it and releases
     * it in a finally block.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteMessage;
    private final SharedSQLiteStatement preparedStmtOfDeleteMessage_1;

    public MessageDao_Impl(final RoomDatabase __db) {
        this.db = __db;
        // On a messageId clash, SQLite deletes the old row and inserts this one. So a stored id
        // 100 with sendState 0, followed by an insert of id 100 with sendState 1, leaves one row
        // with sendState 1.
        this.insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `message` (`messageId`,`roomId`,`senderId`,`receiverId`,`createTime`,`isSend`,`sendState`,`type`,`content`,`chatType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                // Parameters are 1-based and follow the column order in createQuery. Reordering
                // one without the other would store values in the wrong columns.
                stmt.bindLong(1, value.getMessageId());
                // A null roomId or content is bound as SQL NULL.
                if (value.getRoomId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRoomId());
                }
                stmt.bindLong(3, value.getSenderId());
                stmt.bindLong(4, value.getReceiverId());
                stmt.bindLong(5, value.getCreateTime());
                // isSend is stored as 1 or 0, and the reads below treat any nonzero value as true.
                final int _tmpIsSend = value.isSend() ? 1 : 0;
                stmt.bindLong(6, _tmpIsSend);
                stmt.bindLong(7, value.getSendState());
                stmt.bindLong(8, value.getType());
                if (value.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContent());
                }
                stmt.bindLong(10, value.getChatType());
            }
        };
        this.insertionAdapterOfMessageEntity_1 = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With IGNORE, a second insert of messageId 100 leaves the first row, including
                // its sendState and content, unchanged, and the call reports no error.
                return "INSERT OR IGNORE INTO `message` (`messageId`,`roomId`,`senderId`,`receiverId`,`createTime`,`isSend`,`sendState`,`type`,`content`,`chatType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                stmt.bindLong(1, value.getMessageId());
                if (value.getRoomId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRoomId());
                }
                stmt.bindLong(3, value.getSenderId());
                stmt.bindLong(4, value.getReceiverId());
                stmt.bindLong(5, value.getCreateTime());
                final int _tmpIsSend = value.isSend() ? 1 : 0;
                stmt.bindLong(6, _tmpIsSend);
                stmt.bindLong(7, value.getSendState());
                stmt.bindLong(8, value.getType());
                if (value.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContent());
                }
                stmt.bindLong(10, value.getChatType());
            }
        };
        // Deletion binds only messageId, so the other fields of the entity passed in do not
        // matter.
        this.deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `message` WHERE `messageId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                stmt.bindLong(1, value.getMessageId());
            }
        };
        this.updateAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Every column is rewritten, including messageId itself, and the row is found by
                // the same messageId bound again as the eleventh parameter. With ABORT, a
                // constraint failure undoes this statement and throws.
                return "UPDATE OR ABORT `message` SET `messageId` = ?,`roomId` = ?,`senderId` = ?,`receiverId` = ?,`createTime` = ?,`isSend` = ?,`sendState` = ?,`type` = ?,`content` = ?,`chatType` = ? WHERE `messageId` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
                stmt.bindLong(1, value.getMessageId());
                if (value.getRoomId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRoomId());
                }
                stmt.bindLong(3, value.getSenderId());
                stmt.bindLong(4, value.getReceiverId());
                stmt.bindLong(5, value.getCreateTime());
                final int _tmpIsSend = value.isSend() ? 1 : 0;
                stmt.bindLong(6, _tmpIsSend);
                stmt.bindLong(7, value.getSendState());
                stmt.bindLong(8, value.getType());
                if (value.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContent());
                }
                stmt.bindLong(10, value.getChatType());
                // Both messageId bindings come from getMessageId, so the key of the row never
                // changes through this update.
                stmt.bindLong(11, value.getMessageId());
            }
        };
        this.preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The first statement deletes one message by id; the second deletes every message
                // of a room.
                return "delete from message where messageId = ?";
            }
        };
        this.preparedStmtOfDeleteMessage_1 = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "delete from message where roomId = ?";
            }
        };
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public void insertOrReplace(final MessageEntity message) {
        this.db.assertNotSuspendingTransaction();
        // endTransaction in finally commits only if setTransactionSuccessful was reached. An
        // exception from insert rolls the transaction back and propagates to the caller.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfMessageEntity.insert(message);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public void insertOrIgnore(final MessageEntity message) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Uses the IGNORE adapter and is otherwise identical to insertOrReplace.
            this.insertionAdapterOfMessageEntity_1.insert(message);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public int delete(final MessageEntity message) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of rows affected: 1 when a row with this messageId
            // existed, 0 when none did.
            int total = 0 + this.deletionAdapterOfMessageEntity.handle(message);
            this.db.setTransactionSuccessful();
            return total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public int update(final MessageEntity message) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns 0 when no row has this messageId; no row is inserted in that case.
            int total = 0 + this.updateAdapterOfMessageEntity.handle(message);
            this.db.setTransactionSuccessful();
            return total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public int deleteMessage(final long messageId) {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so it
        // goes back for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteMessage.acquire();
        _stmt.bindLong(1, messageId);
        this.db.beginTransaction();
        try {
            // The number of deleted rows is 0 or 1 here, since messageId is the key.
            int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteMessage.release(_stmt);
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public int deleteMessage(final String roomId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteMessage_1.acquire();
        if (roomId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, roomId);
        }
        this.db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteMessage_1.release(_stmt);
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public MessageEntity queryMessage(final long messageId) {
        // Null when no message has this id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from message where messageId = ? limit 1", 1);
        _statement.bindLong(1, messageId);
        this.db.assertNotSuspendingTransaction();
        MessageEntity _result = null;
        // false means no in-memory copy of the cursor is requested, and null means no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
            int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            // An empty cursor leaves _result null.
            if (_cursor.moveToFirst()) {
                _result = new MessageEntity();
                _result.setMessageId(_cursor.getLong(_cursorIndexOfMessageId));
                _result.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _result.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _result.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                final boolean _tmpIsSend;
                final int _tmpIsSend_1 = _cursor.getInt(_cursorIndexOfIsSend);
                _tmpIsSend = _tmpIsSend_1 != 0;
                _result.setSend(_tmpIsSend);
                _result.setSendState(_cursor.getInt(_cursorIndexOfSendState));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setContent(_cursor.getString(_cursorIndexOfContent));
                _result.setChatType(_cursor.getInt(_cursorIndexOfChatType));
            }
            return _result;
        } finally {
            // The cursor is closed and the query object returned to Room's pool on every path,
            // including exceptions.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public List<MessageEntity> queryMessageList(final String roomId, final int fromIndex, final int size) {
        // One page of a room, newest first: fromIndex rows are skipped and at most size rows returned.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from message where roomId = ? ORDER BY createTime DESC limit ? offset ?", 3);
        if (roomId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, roomId);
        }
        // In SQL, limit comes before offset, so size goes to parameter 2 and fromIndex to
        // parameter 3. With fromIndex 20 and size 20, the result is the 21st to 40th newest
        // messages; an offset past the end gives an empty list.
        _statement.bindLong(2, size);
        _statement.bindLong(3, fromIndex);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
            int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            // The list is presized to the row count, and a room with no rows gives an empty list,
            // never null.
            List<MessageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MessageEntity _item = new MessageEntity();
                _item.setMessageId(_cursor.getLong(_cursorIndexOfMessageId));
                _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _item.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _item.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                final boolean _tmpIsSend;
                final int _tmpIsSend_1 = _cursor.getInt(_cursorIndexOfIsSend);
                _tmpIsSend = _tmpIsSend_1 != 0;
                _item.setSend(_tmpIsSend);
                _item.setSendState(_cursor.getInt(_cursorIndexOfSendState));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public List<MessageEntity> queryMessageList(final String roomId) {
        // The whole room, newest first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from message where roomId = ? ORDER BY createTime DESC", 1);
        if (roomId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, roomId);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Rows are mapped exactly as in the paged query; only the limit and offset are absent.
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
            int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            List<MessageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MessageEntity _item = new MessageEntity();
                _item.setMessageId(_cursor.getLong(_cursorIndexOfMessageId));
                _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _item.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _item.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                final boolean _tmpIsSend;
                final int _tmpIsSend_1 = _cursor.getInt(_cursorIndexOfIsSend);
                _tmpIsSend = _tmpIsSend_1 != 0;
                _item.setSend(_tmpIsSend);
                _item.setSendState(_cursor.getInt(_cursorIndexOfSendState));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.MessageDao
    public List<MessageEntity> getAllMessage() {
        // Messages from every room in one list, newest first across rooms.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from message ORDER BY createTime DESC", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
            int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
            int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            // An empty table yields an empty list.
            List<MessageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MessageEntity _item = new MessageEntity();
                _item.setMessageId(_cursor.getLong(_cursorIndexOfMessageId));
                _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
                _item.setSenderId(_cursor.getLong(_cursorIndexOfSenderId));
                _item.setReceiverId(_cursor.getLong(_cursorIndexOfReceiverId));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                final boolean _tmpIsSend;
                final int _tmpIsSend_1 = _cursor.getInt(_cursorIndexOfIsSend);
                _tmpIsSend = _tmpIsSend_1 != 0;
                _item.setSend(_tmpIsSend);
                _item.setSendState(_cursor.getInt(_cursorIndexOfSendState));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setContent(_cursor.getString(_cursorIndexOfContent));
                _item.setChatType(_cursor.getInt(_cursorIndexOfChatType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
