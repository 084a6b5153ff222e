package com.renrira.database;

import static org.junit.Assert.assertEquals;

import com.renrira.database.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user lives in Room's "database-gym"; a second insert with the same id replaces the row. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseCreatorTest {

    @Test
    public void userIsStoredAndReplacedById() throws Exception {
        // Room refuses queries on the main thread, as the app's own callers know.
        Thread worker = new Thread(this::storeTwice);
        worker.start();
        worker.join();
        assertEquals("runner", stored);
    }

    private String stored;

    private void storeTwice() {
        UserDao dao = DatabaseCreator.getDatabase(RuntimeEnvironment.getApplication()).userDao();
        User user = new User();
        user.id = "7";
        user.mobile = "13800000000";
        dao.insertUser(user);
        user.nickname = "runner";
        dao.insertUser(user);
        if (dao.getUser().size() == 1) stored = dao.getUser().get(0).nickname;
    }
}
