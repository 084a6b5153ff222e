/*
 * Keeps the current user and account both in the Room database and in static fields that other
 * code reads directly. Reads and writes go through UserDao. After each one, login state, ids,
 * phone, token, deposit status and balance are copied into those statics, and numeric events are
 * posted on RxBus2. The constructor loads both rows on a new thread, so the statics are filled
 * only after it runs. That load, addPerson and deletePerson all hold the class monitor.
 */
package com.renrira.database;

import android.content.Context;
import android.text.TextUtils;

import com.renrira.database.dao.UserDao;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.ValidateUtil;

import java.util.List;

public class UserRepository {
      protected Context context;
      private final UserDao personDAO;
      /**
       * Process-wide session state shared by all instances and overwritten by whichever call last
       * read or wrote. Empty strings, false and 0 mean logged out.
       */
      public static String phone = "";
      public static String userId = "";
      public static boolean isLogin = false;
      public static Account mAccount;
      public static User mUser;
      // 是否添加个人信息
      public static boolean isHasUserInfo = true;
      public static String sess_token = "";

      // 0 未缴纳 1已缴纳
      public static int isDepositStatus = 0;
      public static int balance = 0;


      public UserRepository(Context context) {
            this.context = context;
            personDAO = DatabaseCreator.getDatabase(context).userDao();

            // The rows are read off the caller's thread. The class lock keeps this load from
            // interleaving with addPerson or deletePerson.
            new Thread(() -> {
                  synchronized (UserRepository.class) {
                        queryPerson();
                        queryAccount();
                  }
            }).start();

      }

      /**
       * Posts event 101 and then, through refreshUserAccount, event 103, each with 10 as the
       * second argument.
       */
      public static void refreshUserInfo() {
            RxBus2.getIntanceBus().post(101, 10);
            refreshUserAccount();
      }

      public static void refreshUserAccount() {
            RxBus2.getIntanceBus().post(103, 10);
      }

      public void addPerson(User user) {
            synchronized (UserRepository.class) {
                  // deletePerson takes the same class lock again. Java monitors are reentrant, so
                  // the nested call does not block, and the delete and insert run as one locked
                  // step.
                  deletePerson();//每次更新之前删除一波

                  if (user != null) {
                        personDAO.insertUser(user);
                        isLogin = true;
                        mUser = user;
                        userId = mUser.userId;
                        phone = mUser.mobile;
                        // 设置token
                        if ((mUser.sessToken != null && !"null".equals(mUser.sessToken)) &&
                                !ValidateUtil.isEmpty(mUser.sessToken)) {
                              // Reached only for a non-null token that is not the text "null" and
                              // not empty per ValidateUtil. Otherwise sess_token keeps the empty
                              // string deletePerson set.
                              sess_token = mUser.sessToken;
                        }
                        //判断用户信息是否完善
                        isHasUserInfo = isHaveUserInfo(mUser);
                        // Posted after the statics are set, so listeners already see the new user.
                        RxBus2.getIntanceBus().post(109, 10);
                  }
            }
      }

      /**
       * Unlike addPerson, this takes no lock and does not refresh sess_token. user must be
       * non-null, because mUser.userId is read right after.
       */
      public void updatePerson(User user) {
            personDAO.updatePerson(user);
            isLogin = true;
            mUser = user;
            userId = mUser.userId;
            phone = mUser.mobile;
            isHasUserInfo = isHaveUserInfo(mUser);
            RxBus2.getIntanceBus().post(109, 10);
      }

      /**
       * Resets login, ids, token, deposit and balance even when no row existed. Returns the number of
       * rows removed, 0 or 1.
       */
      public int deletePerson() {
            synchronized (UserRepository.class) {
                  // queryPerson refreshes mUser and the statics before the resets below, and mUser
                  // keeps that loaded user afterwards.
                  User user = queryPerson();
                  int i = 0;
                  if (user != null) {
                        i = personDAO.deletePerson(user);
                  }

                  isLogin = false;
                  userId = "";
                  phone = "";
                  sess_token = "";
                  isHasUserInfo = true;
                  isDepositStatus = 0;
                  balance = 0;
                  return i;
            }
      }


      public User queryPerson() {
            User user = null;
            List<User> list = personDAO.getUser();
            //如果从本地获取到用户信息，设置为不为空,并初始化
            if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).userId)) {
                  // Only the first row counts, and a row with an empty userId counts as no user.
                  // In that case null is returned and the statics keep their old values.
                  user = list.get(0);
                  mUser = user;
                  isLogin = true;
                  userId = mUser.userId;
                  phone = mUser.mobile;
                  // 设置token
                  if ((mUser.sessToken != null && !"null".equals(mUser.sessToken)) &&
                          !ValidateUtil.isEmpty(mUser.sessToken)) {
                        // Here an invalid token leaves the earlier sess_token as it was.
                        sess_token = mUser.sessToken;
                  }
                  //判断用户信息是否完善
                  isHasUserInfo = isHaveUserInfo(mUser);
            }
            return user;
      }

      //判断用户信息是否完善
      private boolean isHaveUserInfo(User mUser) {
            // True only when sex is "1" or "0". For example, null or "2" gives false, which marks
            // the profile as incomplete.
            return User.boy.equals(mUser.sex) || User.girl.equals(mUser.sex);
      }

      public void addAccount(Account account) {
            // Deleting before inserting keeps at most one account row. A null account still has
            // its statics reset to 0 but posts no event.
            deleteAccount();//每次更新之前删除一波
            if (account != null) {
                  personDAO.insertAccount(account);
                  setDepositStatus(account);
                  RxBus2.getIntanceBus().post(104, 10);
            }
      }

      public void updateAccount(Account account) {
            personDAO.updateAccount(account);
            setDepositStatus(account);
            RxBus2.getIntanceBus().post(104, 10);
      }

      public int deleteAccount() {
            Account account = queryAccount();
            int i = 0;
            if (account != null) {
                  i = personDAO.deleteAccount(account);
            }
            isDepositStatus = 0;
            balance = 0;
            return i;
      }


      public Account queryAccount() {
            Account account = null;
            List<Account> list = personDAO.getAccount();
            //如果从本地获取到账户信息，设置为不为空,并初始化
            if (list.size() > 0) {
                  account = list.get(0);
                  setDepositStatus(account);
            }
            return account;
      }


      /**
       * The one place that copies depositStatus and balance into the statics and keeps the account
       * reference.
       */
      private void setDepositStatus(Account mAccount) {
            isDepositStatus = mAccount.depositStatus;
            balance = mAccount.balance;
            UserRepository.mAccount = mAccount;
      }
}
