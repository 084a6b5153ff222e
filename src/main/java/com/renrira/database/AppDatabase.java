/*
 * Room database over the User and Account entities at schema version 17; userDao exposes its only
 * DAO.
 */
package com.renrira.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.renrira.database.dao.UserDao;

@Database(entities = {User.class, Account.class}, version = 17, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();
}
