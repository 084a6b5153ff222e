/*
 * Concrete AppDatabase that builds the SQLite open helper, creates and validates the User and
 * Account tables, and serves the DAO. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates tables on first open, drops them for destructive rebuilds, checks the live schema after
 * a migration, and relays create and open events to any registered callbacks. The same identity
 * hash string is written into room_master_table and passed to RoomOpenHelper, so a schema that
 * changes without the hash changing is caught on open. The invalidation tracker and clearAllTables
 * both cover the same two tables.
 */
package com.renrira.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.renrira.database.dao.UserDao;
import com.renrira.database.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // volatile so the double-checked lock in userDao publishes a fully built UserDao_Impl to other
  // threads.
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 17 here matches the @Database version on AppDatabase; RoomOpenHelper compares it
    // with the file's version to decide between create, migrate or rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table and its rows untouched; id is the primary key and
        // every other column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT, `birthday` TEXT, `age` INTEGER, `desc_weight` TEXT, `city` TEXT, `sportGoal` TEXT, `invited_code` TEXT, `shake_descr` TEXT, `is_shield` TEXT, `platform` TEXT, `scale_name` TEXT, `planBodyTypeId` INTEGER, `planRankId` INTEGER, `planTypeId` INTEGER, `planMedicalId` TEXT, `bmi` TEXT, `updateTime` TEXT, `province` TEXT, `total_out_calory` TEXT, `nickname` TEXT, `continuous_sport_days` TEXT, `createTime` TEXT, `headImg` TEXT, `head_img` TEXT, `sex` TEXT, `vocation` TEXT, `start_weight` TEXT, `descr` TEXT, `userId` TEXT, `bodyHigh` TEXT, `continuous_food_days` TEXT, `first_weight` TEXT, `v` INTEGER, `shake_name` TEXT, `continuous_weight` TEXT, `scale_descr` TEXT, `sessToken` TEXT, `mobile` TEXT, `weight` TEXT, `creditScore` TEXT, `loginTimes` INTEGER, `uniqueToken` TEXT, `gymExperience` INTEGER, `monthlyCard` INTEGER, `payPassword` TEXT, `faceCollectTime` INTEGER, `faceImg` TEXT, `faceSign` INTEGER, `noviceSign` INTEGER, `alertSign` INTEGER, `count` INTEGER, `rankValue` TEXT, `delSign` INTEGER, `effectiveStatus` INTEGER, `fitnessBaseLv` TEXT, `rankDesc` TEXT, `strengthLv` TEXT, `iconUrl` TEXT, PRIMARY KEY(`id`))");
        // The column list and types must stay in step with the Account fields and with the
        // expected map in validateMigration, or validation throws after a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER, `userId` INTEGER, `deposit` INTEGER, `depositMoney` INTEGER, `depositStatus` INTEGER, `balance` INTEGER, `payPassword` TEXT, `realName` TEXT, `idcard` TEXT, `createTime` INTEGER, `updateTime` INTEGER, `birthday` TEXT, `rechargeTotal` INTEGER, PRIMARY KEY(`id`))");
        // Holds the schema identity hash that RoomOpenHelper reads back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under a fixed id, so recreating tables overwrites
        // the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1caf7eaf81cd4633ce2602a2ef1680d0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes only the entity tables; room_master_table is left in place and createAllTables
        // rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Account`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered on the builder, so the loop is
        // skipped then.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the callbacks run so that database calls made from inside them find an
        // open database.
        mDatabase = _db;
        // Starts change tracking on this connection before user callbacks can run queries.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Initial capacity 58 matches the number of User columns put below.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(58);
        // Arguments are name, type, not-null flag and primary-key position; only id is not-null
        // and is key column 1, all others are 0.
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", false, 0));
        _columnsUser.put("desc_weight", new TableInfo.Column("desc_weight", "TEXT", false, 0));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsUser.put("sportGoal", new TableInfo.Column("sportGoal", "TEXT", false, 0));
        _columnsUser.put("invited_code", new TableInfo.Column("invited_code", "TEXT", false, 0));
        _columnsUser.put("shake_descr", new TableInfo.Column("shake_descr", "TEXT", false, 0));
        _columnsUser.put("is_shield", new TableInfo.Column("is_shield", "TEXT", false, 0));
        _columnsUser.put("platform", new TableInfo.Column("platform", "TEXT", false, 0));
        _columnsUser.put("scale_name", new TableInfo.Column("scale_name", "TEXT", false, 0));
        _columnsUser.put("planBodyTypeId", new TableInfo.Column("planBodyTypeId", "INTEGER", false, 0));
        _columnsUser.put("planRankId", new TableInfo.Column("planRankId", "INTEGER", false, 0));
        _columnsUser.put("planTypeId", new TableInfo.Column("planTypeId", "INTEGER", false, 0));
        _columnsUser.put("planMedicalId", new TableInfo.Column("planMedicalId", "TEXT", false, 0));
        _columnsUser.put("bmi", new TableInfo.Column("bmi", "TEXT", false, 0));
        _columnsUser.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0));
        _columnsUser.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsUser.put("total_out_calory", new TableInfo.Column("total_out_calory", "TEXT", false, 0));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsUser.put("continuous_sport_days", new TableInfo.Column("continuous_sport_days", "TEXT", false, 0));
        _columnsUser.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsUser.put("headImg", new TableInfo.Column("headImg", "TEXT", false, 0));
        _columnsUser.put("head_img", new TableInfo.Column("head_img", "TEXT", false, 0));
        _columnsUser.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsUser.put("vocation", new TableInfo.Column("vocation", "TEXT", false, 0));
        _columnsUser.put("start_weight", new TableInfo.Column("start_weight", "TEXT", false, 0));
        _columnsUser.put("descr", new TableInfo.Column("descr", "TEXT", false, 0));
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsUser.put("bodyHigh", new TableInfo.Column("bodyHigh", "TEXT", false, 0));
        _columnsUser.put("continuous_food_days", new TableInfo.Column("continuous_food_days", "TEXT", false, 0));
        _columnsUser.put("first_weight", new TableInfo.Column("first_weight", "TEXT", false, 0));
        _columnsUser.put("v", new TableInfo.Column("v", "INTEGER", false, 0));
        _columnsUser.put("shake_name", new TableInfo.Column("shake_name", "TEXT", false, 0));
        _columnsUser.put("continuous_weight", new TableInfo.Column("continuous_weight", "TEXT", false, 0));
        _columnsUser.put("scale_descr", new TableInfo.Column("scale_descr", "TEXT", false, 0));
        _columnsUser.put("sessToken", new TableInfo.Column("sessToken", "TEXT", false, 0));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsUser.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsUser.put("creditScore", new TableInfo.Column("creditScore", "TEXT", false, 0));
        _columnsUser.put("loginTimes", new TableInfo.Column("loginTimes", "INTEGER", false, 0));
        _columnsUser.put("uniqueToken", new TableInfo.Column("uniqueToken", "TEXT", false, 0));
        _columnsUser.put("gymExperience", new TableInfo.Column("gymExperience", "INTEGER", false, 0));
        _columnsUser.put("monthlyCard", new TableInfo.Column("monthlyCard", "INTEGER", false, 0));
        _columnsUser.put("payPassword", new TableInfo.Column("payPassword", "TEXT", false, 0));
        _columnsUser.put("faceCollectTime", new TableInfo.Column("faceCollectTime", "INTEGER", false, 0));
        _columnsUser.put("faceImg", new TableInfo.Column("faceImg", "TEXT", false, 0));
        _columnsUser.put("faceSign", new TableInfo.Column("faceSign", "INTEGER", false, 0));
        _columnsUser.put("noviceSign", new TableInfo.Column("noviceSign", "INTEGER", false, 0));
        _columnsUser.put("alertSign", new TableInfo.Column("alertSign", "INTEGER", false, 0));
        _columnsUser.put("count", new TableInfo.Column("count", "INTEGER", false, 0));
        _columnsUser.put("rankValue", new TableInfo.Column("rankValue", "TEXT", false, 0));
        _columnsUser.put("delSign", new TableInfo.Column("delSign", "INTEGER", false, 0));
        _columnsUser.put("effectiveStatus", new TableInfo.Column("effectiveStatus", "INTEGER", false, 0));
        _columnsUser.put("fitnessBaseLv", new TableInfo.Column("fitnessBaseLv", "TEXT", false, 0));
        _columnsUser.put("rankDesc", new TableInfo.Column("rankDesc", "TEXT", false, 0));
        _columnsUser.put("strengthLv", new TableInfo.Column("strengthLv", "TEXT", false, 0));
        _columnsUser.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
        // Neither table declares foreign keys, so the expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser);
        // Reads the live column layout of User from the database so it can be compared with the
        // expected one.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // Any difference in column names, types, nullability or key position fails the open with
        // both layouts in the message.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.renrira.database.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Capacity 13 matches the Account columns put below, one per public field of Account.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(13);
        _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAccount.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsAccount.put("deposit", new TableInfo.Column("deposit", "INTEGER", false, 0));
        _columnsAccount.put("depositMoney", new TableInfo.Column("depositMoney", "INTEGER", false, 0));
        _columnsAccount.put("depositStatus", new TableInfo.Column("depositStatus", "INTEGER", false, 0));
        _columnsAccount.put("balance", new TableInfo.Column("balance", "INTEGER", false, 0));
        _columnsAccount.put("payPassword", new TableInfo.Column("payPassword", "TEXT", false, 0));
        _columnsAccount.put("realName", new TableInfo.Column("realName", "TEXT", false, 0));
        _columnsAccount.put("idcard", new TableInfo.Column("idcard", "TEXT", false, 0));
        _columnsAccount.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsAccount.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        _columnsAccount.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsAccount.put("rechargeTotal", new TableInfo.Column("rechargeTotal", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount);
        // Same check as for User; throwing here aborts the open instead of running on a table that
        // does not match the entity.
        final TableInfo _existingAccount = TableInfo.read(_db, "Account");
        if (! _infoAccount.equals(_existingAccount)) {
          throw new IllegalStateException("Migration didn't properly handle Account(com.renrira.database.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
      }
    }, "1caf7eaf81cd4633ce2602a2ef1680d0");
    // Uses the configured file name and the callback above; the factory from the configuration
    // decides which SQLite helper backs it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Needs a writable connection because the statements below change data.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // DELETE keeps both tables and their schema and only empties their rows.
    _db.execSQL("DELETE FROM `User`");
    _db.execSQL("DELETE FROM `Account`");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists both tables so observers are told when either one changes.
    return new InvalidationTracker(this, "User","Account");
  }

  @Override
  public UserDao userDao() {
    // Fast path without locking once the DAO exists.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Second null check under the lock, so two threads arriving together create only one
      // UserDao_Impl.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
