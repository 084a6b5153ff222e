/*
 * Tests UserRepository against its database. Adding users keeps a single row and fills the static
 * session fields, adding an account sets deposit and balance, and each delete resets them. Every
 * repository call and DAO read runs on a worker thread joined at once by off. Bus events are
 * collected by subscribing this test to RxBus2 under a code before acting.
 */
package com.renrira.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.altedor.dalverix.AccountCase;
import com.renrira.rxjava.RxBus2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user: one stored row, mirrored in UserRepository's statics, with bus 109 on each change. */
public class UserRepositoryTest extends AccountCase {

    /**
     * Collects the payloads posted on the subscribed bus code.
     */
    private final List<Object> bus = new ArrayList<>();

    /**
     * join makes the work complete before off returns. An exception thrown in the worker does not
     * reach the test; it shows only through later failing asserts.
     */
    private static void off(Runnable work) throws Exception {
        Thread worker = new Thread(work);
        worker.start();
        worker.join();
    }

    /**
     * The mobile is "1380013800" plus the id, so id "2" gives 13800138002, and the token is
     * "token2".
     */
    private static User user(String id, String sex) {
        User user = new User();
        user.id = id;
        user.userId = id;
        user.mobile = "1380013800" + id;
        user.sex = sex;
        user.sessToken = "token" + id;
        return user;
    }

    @Test
    public void addKeepsOneUserAndSetsTheSession() throws Exception {
        RxBus2.getIntanceBus().doSubscribe(this, 109, Integer.class, bus::add);
        settle(200);
        UserRepository repository = new UserRepository(RuntimeEnvironment.getApplication());
        off(() -> repository.addPerson(user("1", User.girl)));
        // The second add replaces the first, leaving one row for user 2. Its empty sex leaves
        // isHasUserInfo false.
        off(() -> repository.addPerson(user("2", "")));
        settle(200);
        int[] rows = new int[1];
        off(() -> rows[0] = DatabaseCreator.getDatabase(RuntimeEnvironment.getApplication()).userDao().getUser().size());
        assertEquals(1, rows[0]);
        assertEquals("2", stored().userId);
        assertEquals("2", UserRepository.userId);
        assertEquals("13800138002", UserRepository.phone);
        assertEquals("token2", UserRepository.sess_token);
        assertFalse(UserRepository.isHasUserInfo);
        // The payload posted under code 109 is the Integer 10.
        assertEquals(10, bus.get(0));

        // deletePerson removes the row, clears isLogin, and resets userId to an empty string
        // rather than null.
        off(repository::deletePerson);
        assertNull(stored());
        assertFalse(UserRepository.isLogin);
        assertEquals("", UserRepository.userId);
    }

    @Test
    public void accountSetsDepositAndBalance() throws Exception {
        RxBus2.getIntanceBus().doSubscribe(this, 104, Integer.class, bus::add);
        settle(200);
        UserRepository repository = new UserRepository(RuntimeEnvironment.getApplication());
        Account account = new Account();
        // depositStatus 1 and balance 5000 are plain ints, and they are mirrored unchanged into
        // the statics.
        account.depositStatus = 1;
        account.balance = 5000;
        off(() -> repository.addAccount(account));
        settle(200);
        assertEquals(1, UserRepository.isDepositStatus);
        assertEquals(5000, UserRepository.balance);
        assertEquals(10, bus.get(0));
        off(repository::deleteAccount);
        // deleteAccount resets the static balance to 0.
        assertEquals(0, UserRepository.balance);
    }
}
