/*
 * Maps User and Account objects to and from the SQLite tables `User` and `Account` through one
 * RoomDatabase. The constructor builds six statement adapters. Each pairs one SQL text with a bind
 * method that copies object fields into numbered placeholders. The insert, delete and update
 * methods pass their arguments to those adapters inside a database transaction. The two read
 * methods run SELECT * queries and copy each cursor row back into a new object, rebuilding the
 * Rank held by a User from seven columns. In every adapter, the placeholder numbers must follow
 * the same order as the column list in its SQL text.
 */
package com.renrira.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.renrira.database.Account;
import com.renrira.database.Rank;
import com.renrira.database.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserDao with one adapter per write operation and entity. The adapters are created
 * once in the constructor and kept in final fields, so each write method only hands its argument
 * to the matching adapter and manages the transaction around it.
 */
public class UserDao_Impl implements UserDao {
    /**
     * Database that every adapter and query below runs against. It also supplies the
     * beginTransaction, setTransactionSuccessful and endTransaction calls that wrap each write
     * method.
     */
    private final RoomDatabase __db;
    /**
     * Writes a User as a 58-column row with INSERT OR REPLACE. A row that clashes on a unique key
     * is replaced instead of making the insert fail.
     */
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    /**
     * Deletes a User row chosen only by its `id`; every other field of the passed object is
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;
    /**
     * Overwrites all 58 columns of the User row whose `id` equals the object's id. The id is bound
     * a second time for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;
    /**
     * Account counterpart of the User insertion adapter: 13 columns, also written with INSERT OR
     * REPLACE.
     */
    private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;
    /**
     * Deletes an Account row by its integer `id` alone.
     */
    private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;
    /**
     * Overwrites all 13 Account columns where `id` matches, with the id bound again as the
     * fourteenth value.
     */
    private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

    /**
     * Only builds the adapters against the given database. No SQL runs here, so the tables are
     * first touched when a DAO method is called.
     */
    public UserDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // The 58 column names and 58 question marks pair up in order with the bind indexes
                // below: column n takes the value bound at index n. Adding a field means adding a
                // column name, a placeholder and a bind call at the matching position, and also
                // updating the update adapter and getUser. The last seven columns, rankValue
                // through iconUrl, hold the fields of the embedded Rank.
                return "INSERT OR REPLACE INTO `User`(`id`,`birthday`,`age`,`desc_weight`,`city`,`sportGoal`,`invited_code`,`shake_descr`,`is_shield`,`platform`,`scale_name`,`planBodyTypeId`,`planRankId`,`planTypeId`,`planMedicalId`,`bmi`,`updateTime`,`province`,`total_out_calory`,`nickname`,`continuous_sport_days`,`createTime`,`headImg`,`head_img`,`sex`,`vocation`,`start_weight`,`descr`,`userId`,`bodyHigh`,`continuous_food_days`,`first_weight`,`v`,`shake_name`,`continuous_weight`,`scale_descr`,`sessToken`,`mobile`,`weight`,`creditScore`,`loginTimes`,`uniqueToken`,`gymExperience`,`monthlyCard`,`payPassword`,`faceCollectTime`,`faceImg`,`faceSign`,`noviceSign`,`alertSign`,`count`,`rankValue`,`delSign`,`effectiveStatus`,`fitnessBaseLv`,`rankDesc`,`strengthLv`,`iconUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Each reference field is checked for null first, so a missing value is stored as
                // SQL NULL through bindNull rather than passed to bindString. The same two-way
                // pattern repeats for every String field of User and Rank.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.birthday == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.birthday);
                }
                // age is a primitive int and cannot be null, so it goes straight to bindLong. An
                // unset age is stored as 0, not NULL.
                stmt.bindLong(3, value.age);
                if (value.desc_weight == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.desc_weight);
                }
                if (value.city == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.city);
                }
                if (value.sportGoal == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.sportGoal);
                }
                if (value.invited_code == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.invited_code);
                }
                if (value.shake_descr == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.shake_descr);
                }
                if (value.is_shield == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.is_shield);
                }
                if (value.platform == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.platform);
                }
                if (value.scale_name == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.scale_name);
                }
                // The three plan ids are primitive ints and are stored as numbers. planMedicalId
                // at index 15 is a String and may be NULL, so these id-like fields do not share
                // one column type.
                stmt.bindLong(12, value.planBodyTypeId);
                stmt.bindLong(13, value.planRankId);
                stmt.bindLong(14, value.planTypeId);
                if (value.planMedicalId == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.planMedicalId);
                }
                if (value.bmi == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.bmi);
                }
                if (value.updateTime == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.updateTime);
                }
                if (value.province == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.province);
                }
                if (value.total_out_calory == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.total_out_calory);
                }
                if (value.nickname == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.nickname);
                }
                if (value.continuous_sport_days == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.continuous_sport_days);
                }
                if (value.createTime == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.createTime);
                }
                if (value.headImg == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.headImg);
                }
                if (value.head_img == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.head_img);
                }
                if (value.sex == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.sex);
                }
                if (value.vocation == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.vocation);
                }
                if (value.start_weight == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.start_weight);
                }
                if (value.descr == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.descr);
                }
                if (value.userId == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.userId);
                }
                if (value.bodyHigh == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.bodyHigh);
                }
                if (value.continuous_food_days == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.continuous_food_days);
                }
                if (value.first_weight == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.first_weight);
                }
                // `v` is a primitive, so this column always receives a number, never NULL.
                stmt.bindLong(33, value.v);
                if (value.shake_name == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.shake_name);
                }
                if (value.continuous_weight == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.continuous_weight);
                }
                if (value.scale_descr == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.scale_descr);
                }
                if (value.sessToken == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.sessToken);
                }
                if (value.mobile == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.mobile);
                }
                if (value.weight == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.weight);
                }
                if (value.creditScore == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.creditScore);
                }
                // loginTimes, gymExperience, monthlyCard and the flag and count fields further
                // down are primitives. They are always stored as numbers, with 0 when unset.
                stmt.bindLong(41, value.loginTimes);
                if (value.uniqueToken == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.uniqueToken);
                }
                stmt.bindLong(43, value.gymExperience);
                stmt.bindLong(44, value.monthlyCard);
                if (value.payPassword == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.payPassword);
                }
                stmt.bindLong(46, value.faceCollectTime);
                if (value.faceImg == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.faceImg);
                }
                stmt.bindLong(48, value.faceSign);
                stmt.bindLong(49, value.noviceSign);
                stmt.bindLong(50, value.alertSign);
                stmt.bindLong(51, value.count);
                // The embedded Rank is read once into a local. When it is null, all seven of its
                // columns are set to NULL below, which is exactly the state getUser treats as
                // having no Rank when the row is read back.
                final Rank _tmpRank = value.rank;
                if (_tmpRank != null) {
                    if (_tmpRank.rankValue == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindString(52, _tmpRank.rankValue);
                    }
                    // delSign and effectiveStatus are primitives, so any non-null Rank stores
                    // numbers at 53 and 54. Example: a Rank whose five String fields are all null
                    // is still written with delSign 0 and effectiveStatus 0. getUser then rebuilds
                    // it as a Rank rather than null, because those two columns are not NULL.
                    stmt.bindLong(53, _tmpRank.delSign);
                    stmt.bindLong(54, _tmpRank.effectiveStatus);
                    if (_tmpRank.fitnessBaseLv == null) {
                        stmt.bindNull(55);
                    } else {
                        stmt.bindString(55, _tmpRank.fitnessBaseLv);
                    }
                    if (_tmpRank.rankDesc == null) {
                        stmt.bindNull(56);
                    } else {
                        stmt.bindString(56, _tmpRank.rankDesc);
                    }
                    if (_tmpRank.strengthLv == null) {
                        stmt.bindNull(57);
                    } else {
                        stmt.bindString(57, _tmpRank.strengthLv);
                    }
                    if (_tmpRank.iconUrl == null) {
                        stmt.bindNull(58);
                    } else {
                        stmt.bindString(58, _tmpRank.iconUrl);
                    }
                } else {
                    // All seven Rank indexes, 52 through 58, are set here. A User without a Rank
                    // therefore ends up with NULL in every Rank column, which matches the all-NULL
                    // test getUser applies.
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                }
            }
        };
        this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                // Thirteen columns and thirteen placeholders. bind fills them in this exact order,
                // so the list and the bind indexes must change together.
                return "INSERT OR REPLACE INTO `Account`(`id`,`userId`,`deposit`,`depositMoney`,`depositStatus`,`balance`,`payPassword`,`realName`,`idcard`,`createTime`,`updateTime`,`birthday`,`rechargeTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Account value) {
                // id, userId, deposit, depositMoney, depositStatus and balance are primitive ints.
                // They are bound as numbers with no null case, so 0 is stored when they are unset.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.userId);
                stmt.bindLong(3, value.deposit);
                stmt.bindLong(4, value.depositMoney);
                stmt.bindLong(5, value.depositStatus);
                stmt.bindLong(6, value.balance);
                if (value.payPassword == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.payPassword);
                }
                if (value.realName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.realName);
                }
                if (value.idcard == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.idcard);
                }
                // createTime and updateTime are boxed Longs here, unlike the primitive fields, so
                // a missing time is stored as NULL. getAccount keeps that NULL by checking isNull
                // before getLong.
                if (value.createTime == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.createTime);
                }
                if (value.updateTime == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.updateTime);
                }
                if (value.birthday == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.birthday);
                }
                // rechargeTotal is primitive and is bound last, at 13, matching the final column
                // in the SQL list.
                stmt.bindLong(13, value.rechargeTotal);
            }
        };
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Only `id` identifies the row. If the User's id is null, NULL is bound, and `id`
                // = NULL is never true in SQL, so the delete then removes zero rows.
                return "DELETE FROM `User` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                // Account ids are primitive ints, so the key is always a number. An Account whose
                // id was never set carries 0 and deletes only a row stored with id 0.
                return "DELETE FROM `Account` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Account value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // 58 SET placeholders are followed by one WHERE placeholder, 59 in all. OR ABORT
                // makes a constraint violation abort this statement and throw. That skips
                // setTransactionSuccessful in updatePerson, so endTransaction rolls the
                // transaction back.
                return "UPDATE OR ABORT `User` SET `id` = ?,`birthday` = ?,`age` = ?,`desc_weight` = ?,`city` = ?,`sportGoal` = ?,`invited_code` = ?,`shake_descr` = ?,`is_shield` = ?,`platform` = ?,`scale_name` = ?,`planBodyTypeId` = ?,`planRankId` = ?,`planTypeId` = ?,`planMedicalId` = ?,`bmi` = ?,`updateTime` = ?,`province` = ?,`total_out_calory` = ?,`nickname` = ?,`continuous_sport_days` = ?,`createTime` = ?,`headImg` = ?,`head_img` = ?,`sex` = ?,`vocation` = ?,`start_weight` = ?,`descr` = ?,`userId` = ?,`bodyHigh` = ?,`continuous_food_days` = ?,`first_weight` = ?,`v` = ?,`shake_name` = ?,`continuous_weight` = ?,`scale_descr` = ?,`sessToken` = ?,`mobile` = ?,`weight` = ?,`creditScore` = ?,`loginTimes` = ?,`uniqueToken` = ?,`gymExperience` = ?,`monthlyCard` = ?,`payPassword` = ?,`faceCollectTime` = ?,`faceImg` = ?,`faceSign` = ?,`noviceSign` = ?,`alertSign` = ?,`count` = ?,`rankValue` = ?,`delSign` = ?,`effectiveStatus` = ?,`fitnessBaseLv` = ?,`rankDesc` = ?,`strengthLv` = ?,`iconUrl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Indexes 1 to 58 repeat the insertion adapter's bind order exactly. A change to
                // one of the two User bind methods must be made in the other as well, or the
                // columns would receive each other's values.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.birthday == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.birthday);
                }
                stmt.bindLong(3, value.age);
                if (value.desc_weight == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.desc_weight);
                }
                if (value.city == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.city);
                }
                if (value.sportGoal == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.sportGoal);
                }
                if (value.invited_code == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.invited_code);
                }
                if (value.shake_descr == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.shake_descr);
                }
                if (value.is_shield == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.is_shield);
                }
                if (value.platform == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.platform);
                }
                if (value.scale_name == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.scale_name);
                }
                stmt.bindLong(12, value.planBodyTypeId);
                stmt.bindLong(13, value.planRankId);
                stmt.bindLong(14, value.planTypeId);
                if (value.planMedicalId == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.planMedicalId);
                }
                if (value.bmi == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.bmi);
                }
                if (value.updateTime == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.updateTime);
                }
                if (value.province == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.province);
                }
                if (value.total_out_calory == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.total_out_calory);
                }
                if (value.nickname == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.nickname);
                }
                if (value.continuous_sport_days == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.continuous_sport_days);
                }
                if (value.createTime == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.createTime);
                }
                if (value.headImg == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.headImg);
                }
                if (value.head_img == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.head_img);
                }
                if (value.sex == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.sex);
                }
                if (value.vocation == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.vocation);
                }
                if (value.start_weight == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.start_weight);
                }
                if (value.descr == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.descr);
                }
                if (value.userId == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.userId);
                }
                if (value.bodyHigh == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.bodyHigh);
                }
                if (value.continuous_food_days == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.continuous_food_days);
                }
                if (value.first_weight == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.first_weight);
                }
                stmt.bindLong(33, value.v);
                if (value.shake_name == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.shake_name);
                }
                if (value.continuous_weight == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.continuous_weight);
                }
                if (value.scale_descr == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.scale_descr);
                }
                if (value.sessToken == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.sessToken);
                }
                if (value.mobile == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.mobile);
                }
                if (value.weight == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.weight);
                }
                if (value.creditScore == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.creditScore);
                }
                stmt.bindLong(41, value.loginTimes);
                if (value.uniqueToken == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.uniqueToken);
                }
                stmt.bindLong(43, value.gymExperience);
                stmt.bindLong(44, value.monthlyCard);
                if (value.payPassword == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.payPassword);
                }
                stmt.bindLong(46, value.faceCollectTime);
                if (value.faceImg == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.faceImg);
                }
                stmt.bindLong(48, value.faceSign);
                stmt.bindLong(49, value.noviceSign);
                stmt.bindLong(50, value.alertSign);
                stmt.bindLong(51, value.count);
                final Rank _tmpRank = value.rank;
                if (_tmpRank != null) {
                    if (_tmpRank.rankValue == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindString(52, _tmpRank.rankValue);
                    }
                    stmt.bindLong(53, _tmpRank.delSign);
                    stmt.bindLong(54, _tmpRank.effectiveStatus);
                    if (_tmpRank.fitnessBaseLv == null) {
                        stmt.bindNull(55);
                    } else {
                        stmt.bindString(55, _tmpRank.fitnessBaseLv);
                    }
                    if (_tmpRank.rankDesc == null) {
                        stmt.bindNull(56);
                    } else {
                        stmt.bindString(56, _tmpRank.rankDesc);
                    }
                    if (_tmpRank.strengthLv == null) {
                        stmt.bindNull(57);
                    } else {
                        stmt.bindString(57, _tmpRank.strengthLv);
                    }
                    if (_tmpRank.iconUrl == null) {
                        stmt.bindNull(58);
                    } else {
                        stmt.bindString(58, _tmpRank.iconUrl);
                    }
                } else {
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                }
                // Index 59 fills the WHERE placeholder with the same id bound at index 1. The
                // update therefore rewrites columns but never moves a row to a different id. A
                // null id binds NULL, matches no row and updates nothing.
                if (value.id == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.id);
                }
            }
        };
        this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                // 13 SET placeholders plus the WHERE placeholder make 14 values to bind.
                return "UPDATE OR ABORT `Account` SET `id` = ?,`userId` = ?,`deposit` = ?,`depositMoney` = ?,`depositStatus` = ?,`balance` = ?,`payPassword` = ?,`realName` = ?,`idcard` = ?,`createTime` = ?,`updateTime` = ?,`birthday` = ?,`rechargeTotal` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Account value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.userId);
                stmt.bindLong(3, value.deposit);
                stmt.bindLong(4, value.depositMoney);
                stmt.bindLong(5, value.depositStatus);
                stmt.bindLong(6, value.balance);
                if (value.payPassword == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.payPassword);
                }
                if (value.realName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.realName);
                }
                if (value.idcard == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.idcard);
                }
                if (value.createTime == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.createTime);
                }
                if (value.updateTime == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.updateTime);
                }
                if (value.birthday == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.birthday);
                }
                stmt.bindLong(13, value.rechargeTotal);
                // The WHERE key repeats value.id from index 1, so the row is found by its current
                // id and rewritten with that same id.
                stmt.bindLong(14, value.id);
            }
        };
    }

    @Override
    public void insertUser(final User user) {
        // The transaction begins before the adapter call, so the write is committed only if
        // setTransactionSuccessful is reached. If insert throws, endTransaction in finally rolls
        // it back and the exception reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertUser(final User... user) {
        // Every user in the array is written inside one transaction, so if any single insert
        // throws, none of the array's rows is kept. An empty array loops over nothing and writes
        // nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAccount(final Account account) {
        // Same transaction pattern as insertUser, applied to one Account.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAccount.insert(account);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAccount(final Account... account) {
        // One transaction covers the whole array, as in the User varargs insert, so the accounts
        // are stored all together or not at all.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAccount.insert(account);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deletePerson(final User user) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows the DELETE removed. It is 0 when no row has that
            // id, including when the id is null.
            int _total = __deletionAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
            // The count is returned from inside try, but finally still runs endTransaction after
            // the transaction was marked successful. The delete is therefore committed before the
            // caller receives the number.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAccount(final Account account) {
        __db.beginTransaction();
        try {
            // Same pattern as deletePerson; the count is 0 when no Account row carries this
            // integer id.
            int _total = __deletionAdapterOfAccount.handle(account);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePerson(final User user) {
        __db.beginTransaction();
        try {
            // The count of changed rows from handle is discarded. A caller cannot tell an update
            // that matched no row, such as one with a null or unknown id, from one that changed a
            // row.
            __updateAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAccount(final Account account) {
        __db.beginTransaction();
        try {
            // As in updatePerson, the changed-row count is dropped, so an Account whose id is not
            // in the table is silently left unwritten.
            __updateAdapterOfAccount.handle(account);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<User> getUser() {
        // Lower-case `user` names the same table as `User` in the write statements, because SQLite
        // compares table names without regard to case. There is no WHERE clause, so every stored
        // user is returned.
        final String _sql = "SELECT * FROM user";
        // acquire takes the SQL and the number of bound arguments, here 0. The pooled statement is
        // released in finally, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The read runs outside any transaction of its own, unlike the write methods above.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Each column index is looked up once, before the loop, and reused for every row.
            // getColumnIndexOrThrow throws when the result lacks a named column, so a table
            // missing any User or Rank column fails here rather than yielding half-filled objects.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
            final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
            final int _cursorIndexOfDescWeight = _cursor.getColumnIndexOrThrow("desc_weight");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfSportGoal = _cursor.getColumnIndexOrThrow("sportGoal");
            final int _cursorIndexOfInvitedCode = _cursor.getColumnIndexOrThrow("invited_code");
            final int _cursorIndexOfShakeDescr = _cursor.getColumnIndexOrThrow("shake_descr");
            final int _cursorIndexOfIsShield = _cursor.getColumnIndexOrThrow("is_shield");
            final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
            final int _cursorIndexOfScaleName = _cursor.getColumnIndexOrThrow("scale_name");
            final int _cursorIndexOfPlanBodyTypeId = _cursor.getColumnIndexOrThrow("planBodyTypeId");
            final int _cursorIndexOfPlanRankId = _cursor.getColumnIndexOrThrow("planRankId");
            final int _cursorIndexOfPlanTypeId = _cursor.getColumnIndexOrThrow("planTypeId");
            final int _cursorIndexOfPlanMedicalId = _cursor.getColumnIndexOrThrow("planMedicalId");
            final int _cursorIndexOfBmi = _cursor.getColumnIndexOrThrow("bmi");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
            final int _cursorIndexOfTotalOutCalory = _cursor.getColumnIndexOrThrow("total_out_calory");
            final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
            final int _cursorIndexOfContinuousSportDays = _cursor.getColumnIndexOrThrow("continuous_sport_days");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfHeadImg = _cursor.getColumnIndexOrThrow("headImg");
            // The table has both `headImg` and `head_img`, so this index gets a numeric suffix to
            // keep the two apart. They fill the fields headImg and head_img respectively.
            final int _cursorIndexOfHeadImg2 = _cursor.getColumnIndexOrThrow("head_img");
            final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
            final int _cursorIndexOfVocation = _cursor.getColumnIndexOrThrow("vocation");
            final int _cursorIndexOfStartWeight = _cursor.getColumnIndexOrThrow("start_weight");
            final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfBodyHigh = _cursor.getColumnIndexOrThrow("bodyHigh");
            final int _cursorIndexOfContinuousFoodDays = _cursor.getColumnIndexOrThrow("continuous_food_days");
            final int _cursorIndexOfFirstWeight = _cursor.getColumnIndexOrThrow("first_weight");
            final int _cursorIndexOfV = _cursor.getColumnIndexOrThrow("v");
            final int _cursorIndexOfShakeName = _cursor.getColumnIndexOrThrow("shake_name");
            final int _cursorIndexOfContinuousWeight = _cursor.getColumnIndexOrThrow("continuous_weight");
            final int _cursorIndexOfScaleDescr = _cursor.getColumnIndexOrThrow("scale_descr");
            final int _cursorIndexOfSessToken = _cursor.getColumnIndexOrThrow("sessToken");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfCreditScore = _cursor.getColumnIndexOrThrow("creditScore");
            final int _cursorIndexOfLoginTimes = _cursor.getColumnIndexOrThrow("loginTimes");
            final int _cursorIndexOfUniqueToken = _cursor.getColumnIndexOrThrow("uniqueToken");
            final int _cursorIndexOfGymExperience = _cursor.getColumnIndexOrThrow("gymExperience");
            final int _cursorIndexOfMonthlyCard = _cursor.getColumnIndexOrThrow("monthlyCard");
            final int _cursorIndexOfPayPassword = _cursor.getColumnIndexOrThrow("payPassword");
            final int _cursorIndexOfFaceCollectTime = _cursor.getColumnIndexOrThrow("faceCollectTime");
            final int _cursorIndexOfFaceImg = _cursor.getColumnIndexOrThrow("faceImg");
            final int _cursorIndexOfFaceSign = _cursor.getColumnIndexOrThrow("faceSign");
            final int _cursorIndexOfNoviceSign = _cursor.getColumnIndexOrThrow("noviceSign");
            final int _cursorIndexOfAlertSign = _cursor.getColumnIndexOrThrow("alertSign");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final int _cursorIndexOfRankValue = _cursor.getColumnIndexOrThrow("rankValue");
            final int _cursorIndexOfDelSign = _cursor.getColumnIndexOrThrow("delSign");
            final int _cursorIndexOfEffectiveStatus = _cursor.getColumnIndexOrThrow("effectiveStatus");
            final int _cursorIndexOfFitnessBaseLv = _cursor.getColumnIndexOrThrow("fitnessBaseLv");
            final int _cursorIndexOfRankDesc = _cursor.getColumnIndexOrThrow("rankDesc");
            final int _cursorIndexOfStrengthLv = _cursor.getColumnIndexOrThrow("strengthLv");
            final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final User _item;
                final Rank _tmpRank;
                // A Rank is built only if at least one of its seven columns is non-NULL. Example:
                // a row written with rank null has NULL in all seven, the conjunction inside the
                // negation is true, and rank stays null. A row with only iconUrl set yields a Rank
                // whose other String fields are null.
                if (! (_cursor.isNull(_cursorIndexOfRankValue) && _cursor.isNull(_cursorIndexOfDelSign) && _cursor.isNull(_cursorIndexOfEffectiveStatus) && _cursor.isNull(_cursorIndexOfFitnessBaseLv) && _cursor.isNull(_cursorIndexOfRankDesc) && _cursor.isNull(_cursorIndexOfStrengthLv) && _cursor.isNull(_cursorIndexOfIconUrl))) {
                    _tmpRank = new Rank();
                    _tmpRank.rankValue = _cursor.getString(_cursorIndexOfRankValue);
                    // delSign and effectiveStatus are primitive fields, so they take whatever
                    // number getInt returns even when their own column is NULL but another Rank
                    // column is set.
                    _tmpRank.delSign = _cursor.getInt(_cursorIndexOfDelSign);
                    _tmpRank.effectiveStatus = _cursor.getInt(_cursorIndexOfEffectiveStatus);
                    _tmpRank.fitnessBaseLv = _cursor.getString(_cursorIndexOfFitnessBaseLv);
                    _tmpRank.rankDesc = _cursor.getString(_cursorIndexOfRankDesc);
                    _tmpRank.strengthLv = _cursor.getString(_cursorIndexOfStrengthLv);
                    _tmpRank.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                } else {
                    _tmpRank = null;
                }
                // The User is created after its Rank, so the finished Rank can be attached once
                // all other fields are copied.
                _item = new User();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.birthday = _cursor.getString(_cursorIndexOfBirthday);
                _item.age = _cursor.getInt(_cursorIndexOfAge);
                _item.desc_weight = _cursor.getString(_cursorIndexOfDescWeight);
                _item.city = _cursor.getString(_cursorIndexOfCity);
                _item.sportGoal = _cursor.getString(_cursorIndexOfSportGoal);
                _item.invited_code = _cursor.getString(_cursorIndexOfInvitedCode);
                _item.shake_descr = _cursor.getString(_cursorIndexOfShakeDescr);
                _item.is_shield = _cursor.getString(_cursorIndexOfIsShield);
                _item.platform = _cursor.getString(_cursorIndexOfPlatform);
                _item.scale_name = _cursor.getString(_cursorIndexOfScaleName);
                _item.planBodyTypeId = _cursor.getInt(_cursorIndexOfPlanBodyTypeId);
                _item.planRankId = _cursor.getInt(_cursorIndexOfPlanRankId);
                _item.planTypeId = _cursor.getInt(_cursorIndexOfPlanTypeId);
                _item.planMedicalId = _cursor.getString(_cursorIndexOfPlanMedicalId);
                _item.bmi = _cursor.getString(_cursorIndexOfBmi);
                _item.updateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _item.province = _cursor.getString(_cursorIndexOfProvince);
                _item.total_out_calory = _cursor.getString(_cursorIndexOfTotalOutCalory);
                _item.nickname = _cursor.getString(_cursorIndexOfNickname);
                _item.continuous_sport_days = _cursor.getString(_cursorIndexOfContinuousSportDays);
                _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.headImg = _cursor.getString(_cursorIndexOfHeadImg);
                _item.head_img = _cursor.getString(_cursorIndexOfHeadImg2);
                _item.sex = _cursor.getString(_cursorIndexOfSex);
                _item.vocation = _cursor.getString(_cursorIndexOfVocation);
                _item.start_weight = _cursor.getString(_cursorIndexOfStartWeight);
                _item.descr = _cursor.getString(_cursorIndexOfDescr);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.bodyHigh = _cursor.getString(_cursorIndexOfBodyHigh);
                _item.continuous_food_days = _cursor.getString(_cursorIndexOfContinuousFoodDays);
                _item.first_weight = _cursor.getString(_cursorIndexOfFirstWeight);
                _item.v = _cursor.getInt(_cursorIndexOfV);
                _item.shake_name = _cursor.getString(_cursorIndexOfShakeName);
                _item.continuous_weight = _cursor.getString(_cursorIndexOfContinuousWeight);
                _item.scale_descr = _cursor.getString(_cursorIndexOfScaleDescr);
                _item.sessToken = _cursor.getString(_cursorIndexOfSessToken);
                _item.mobile = _cursor.getString(_cursorIndexOfMobile);
                _item.weight = _cursor.getString(_cursorIndexOfWeight);
                _item.creditScore = _cursor.getString(_cursorIndexOfCreditScore);
                _item.loginTimes = _cursor.getInt(_cursorIndexOfLoginTimes);
                _item.uniqueToken = _cursor.getString(_cursorIndexOfUniqueToken);
                _item.gymExperience = _cursor.getInt(_cursorIndexOfGymExperience);
                _item.monthlyCard = _cursor.getInt(_cursorIndexOfMonthlyCard);
                _item.payPassword = _cursor.getString(_cursorIndexOfPayPassword);
                // faceCollectTime is the one User field read with getLong, matching its long
                // binding, so time values larger than an int are not cut down. The other numeric
                // User fields are read with getInt.
                _item.faceCollectTime = _cursor.getLong(_cursorIndexOfFaceCollectTime);
                _item.faceImg = _cursor.getString(_cursorIndexOfFaceImg);
                _item.faceSign = _cursor.getInt(_cursorIndexOfFaceSign);
                _item.noviceSign = _cursor.getInt(_cursorIndexOfNoviceSign);
                _item.alertSign = _cursor.getInt(_cursorIndexOfAlertSign);
                _item.count = _cursor.getInt(_cursorIndexOfCount);
                // rank ends up null exactly when all seven Rank columns were NULL in this row,
                // mirroring how a User without a Rank is bound.
                _item.rank = _tmpRank;
                _result.add(_item);
            }
            // The list is returned from inside try, yet finally still closes the cursor and
            // releases the pooled statement, whether the loop finishes or a getter throws.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Account> getAccount() {
        // Reads every Account row with no filter. As in getUser, the lower-case table name matches
        // the `Account` table used by the writes.
        final String _sql = "SELECT * FROM account";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfDeposit = _cursor.getColumnIndexOrThrow("deposit");
            final int _cursorIndexOfDepositMoney = _cursor.getColumnIndexOrThrow("depositMoney");
            final int _cursorIndexOfDepositStatus = _cursor.getColumnIndexOrThrow("depositStatus");
            final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
            final int _cursorIndexOfPayPassword = _cursor.getColumnIndexOrThrow("payPassword");
            final int _cursorIndexOfRealName = _cursor.getColumnIndexOrThrow("realName");
            final int _cursorIndexOfIdcard = _cursor.getColumnIndexOrThrow("idcard");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
            final int _cursorIndexOfRechargeTotal = _cursor.getColumnIndexOrThrow("rechargeTotal");
            // Presized to the number of rows; an empty table returns an empty list.
            final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Account _item;
                _item = new Account();
                // Primitive int fields are copied straight from getInt with no null check, so they
                // mirror the unconditional bindLong calls in the adapters.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                _item.deposit = _cursor.getInt(_cursorIndexOfDeposit);
                _item.depositMoney = _cursor.getInt(_cursorIndexOfDepositMoney);
                _item.depositStatus = _cursor.getInt(_cursorIndexOfDepositStatus);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.payPassword = _cursor.getString(_cursorIndexOfPayPassword);
                _item.realName = _cursor.getString(_cursorIndexOfRealName);
                _item.idcard = _cursor.getString(_cursorIndexOfIdcard);
                // createTime and updateTime are boxed, so isNull is checked first to keep a stored
                // NULL as null instead of the number getLong would return. Example: an Account
                // inserted with updateTime null reads back with updateTime null, not a number.
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _item.createTime = null;
                } else {
                    _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _item.updateTime = null;
                } else {
                    _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _item.birthday = _cursor.getString(_cursorIndexOfBirthday);
                _item.rechargeTotal = _cursor.getInt(_cursorIndexOfRechargeTotal);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen on every exit path, including
            // a getColumnIndexOrThrow failure before the loop.
            _cursor.close();
            _statement.release();
        }
    }
}
