/*
 * Declares the Room operations on the user table. Lookups go by uid, REPLACE inserts overwrite a
 * conflicting row, IGNORE inserts keep it, and update and delete return the number of rows they
 * affected.
 */
package com.dalrano.module.chat.sdk.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalrano.module.chat.sdk.model.UserEntity

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(user: UserEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnore(user: UserEntity)

    @Query("SELECT * FROM user WHERE uid = :uid")
    fun queryUser(uid: Long): UserEntity?

    @Query("SELECT * FROM user")
    fun getAllUser(): List<UserEntity>

    @Update
    fun update(user: UserEntity): Int

    @Delete
    fun delete(user: UserEntity): Int
}
