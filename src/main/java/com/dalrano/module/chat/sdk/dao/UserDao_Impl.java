/*
 * Maps UserEntity objects to and from rows of the `user` table through Room. The constructor
 * builds four statement adapters once: two inserts, one delete and one update. Each write method
 * checks it is not inside a suspending transaction, opens a transaction, runs one adapter and
 * marks it successful, so an exception from the adapter rolls the write back. The two read methods
 * take a pooled RoomSQLiteQuery, bind their arguments, and close the cursor and release the query
 * in a finally block. Every adapter binds uid as a long, and the adapters that write avatar and
 * name bind each one as text, or as SQL NULL when its getter returns null.
 */
package com.dalrano.module.chat.sdk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrano.module.chat.sdk.model.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the `user` table, keyed by `uid`.
 */
public final class UserDao_Impl implements UserDao {
    /**
     * Every adapter below is created against this database, and both read methods query it
     * directly.
     */
    private final RoomDatabase db;
    /**
     * Used by insertOrReplace. A row whose uid already exists is replaced as a whole, so a null
     * avatar or name in the new entity overwrites the stored value.
     */
    private final EntityInsertionAdapter<UserEntity> insertionAdapterOfUserEntity;
    /**
     * Used by insertOrIgnore. When the row conflicts with an existing one, the stored row stays
     * unchanged and the call finishes without an error.
     */
    private final EntityInsertionAdapter<UserEntity> insertionAdapterOfUserEntity_1;
    /**
     * Matches on uid only, so the avatar and name of the passed entity are never read.
     */
    private final EntityDeletionOrUpdateAdapter<UserEntity> deletionAdapterOfUserEntity;
    /**
     * Used by update. It finds the row by uid and rewrites all three columns.
     */
    private final EntityDeletionOrUpdateAdapter<UserEntity> updateAdapterOfUserEntity;

    public UserDao_Impl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user` (`uid`,`avatar`,`name`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                // Placeholder indexes follow the column order in the query: 1 is uid, 2 is avatar,
                // 3 is name.
                stmt.bindLong(1, value.getUid());
                // A null getter result is bound as SQL NULL instead of being passed to bindString.
                if (value.getAvatar() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvatar());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };
        this.insertionAdapterOfUserEntity_1 = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user` (`uid`,`avatar`,`name`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                stmt.bindLong(1, value.getUid());
                if (value.getAvatar() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvatar());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };
        this.deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `user` WHERE `uid` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        this.updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // The same uid is both set and matched, so the key value stays the same; if no
                // stored row has this uid, no row is affected.
                return "UPDATE OR ABORT `user` SET `uid` = ?,`avatar` = ?,`name` = ? WHERE `uid` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                stmt.bindLong(1, value.getUid());
                if (value.getAvatar() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvatar());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                // Placeholder 4 belongs to the WHERE clause and takes the same uid as placeholder
                // 1.
                stmt.bindLong(4, value.getUid());
            }
        };
    }

    @Override // com.dalrano.module.chat.sdk.dao.UserDao
    public void insertOrReplace(final UserEntity user) {
        // Throws when the caller is inside a suspending transaction, because this blocking call is
        // not allowed there.
        this.db.assertNotSuspendingTransaction();
        // endTransaction in the finally block commits only if setTransactionSuccessful ran; an
        // exception from insert skips that call and the write is rolled back.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfUserEntity.insert(user);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.UserDao
    public void insertOrIgnore(final UserEntity user) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfUserEntity_1.insert(user);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.UserDao
    public int delete(final UserEntity user) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle returns the number of rows affected, for example 0 when no stored row has
            // this uid; adding 0 leaves that count unchanged.
            int total = 0 + this.deletionAdapterOfUserEntity.handle(user);
            this.db.setTransactionSuccessful();
            return total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.UserDao
    public int update(final UserEntity user) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Returns the number of rows changed. A result of 0 means no stored user matched, and
            // nothing is inserted in that case.
            int total = 0 + this.updateAdapterOfUserEntity.handle(user);
            this.db.setTransactionSuccessful();
            return total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.UserDao
    public UserEntity queryUser(final long uid) {
        // Null when the user is not stored yet.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user where uid = ? limit 1", 1);
        // The query has one placeholder, which is why acquire was given 1, and the uid is bound to
        // it.
        _statement.bindLong(1, uid);
        this.db.assertNotSuspendingTransaction();
        UserEntity _result = null;
        // The read blocks on the calling thread.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before any row is read; a missing column
            // throws instead of reading from a wrong index.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Because of limit 1 there is at most one row; an empty cursor leaves _result null.
            if (_cursor.moveToFirst()) {
                _result = new UserEntity();
                _result.setUid(_cursor.getLong(_cursorIndexOfUid));
                // getString returns null for SQL NULL, so a stored null avatar or name comes back
                // as null.
                _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                _result.setName(_cursor.getString(_cursorIndexOfName));
            }
            return _result;
        } finally {
            // The cursor is closed and the query is released back to Room's pool even when reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalrano.module.chat.sdk.dao.UserDao
    public List<UserEntity> getAllUser() {
        // The query has no arguments and returns every row of the table, in no guaranteed order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // The list is sized to the row count in advance; an empty table gives an empty list,
            // never null.
            List<UserEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                UserEntity _item = new UserEntity();
                _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
