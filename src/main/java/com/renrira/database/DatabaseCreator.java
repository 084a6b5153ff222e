/*
 * Lazily builds one shared AppDatabase, backed by the file "database-gym", and returns it on every
 * call.
 */
package com.renrira.database;

import android.arch.persistence.room.Room;
import android.content.Context;

public class DatabaseCreator {

    private static AppDatabase personDatabase;

    private final static Object LOCK = new Object();

    /**
     * Both the synchronized method and LOCK guard creation; only the context passed on the first
     * call is used to build the database.
     */
    public synchronized static AppDatabase getDatabase(Context context) {

        if (personDatabase == null) {
            synchronized (LOCK) {
                if (personDatabase == null) {
                    personDatabase = Room.databaseBuilder(
                            context,
                            AppDatabase.class,
                            "database-gym")
                            .build();
                }
            }
        }
        return personDatabase;
    }
}
