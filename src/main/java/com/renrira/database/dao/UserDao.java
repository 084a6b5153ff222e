/*
 * Room DAO for the user and account tables that UserRepository uses. REPLACE inserts overwrite a
 * row with the same primary key, delete returns how many rows it removed, and update matches rows
 * by primary key.
 */
package com.renrira.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.renrira.database.Account;
import com.renrira.database.User;

import java.util.List;

@Dao
public interface UserDao{

    /**
     * A one-argument call such as insertUser(user) binds to the fixed-arity overload, since Java
     * prefers it over varargs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(User... user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(User user);

    /**
     * Returns every row. UserRepository treats the first one as the current user.
     */
    @Query("SELECT * FROM user")
    List<User> getUser();

    @Delete
    int deletePerson(User user);

    @Update
    void updatePerson(User user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAccount(Account account);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
        //入账户资金情况
    void insertAccount(Account... account);

    @Query("SELECT * FROM account")
    List<Account> getAccount();

    @Delete
    int deleteAccount(Account user);

    @Update
    void updateAccount(Account user);
}
