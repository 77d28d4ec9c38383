/*
 * Runs greenDAO against a SQLite file under Robolectric. Each test opens a DaoSession on a named
 * database through DaoMaster.newDevSession and closes that database afterwards. One test stores a
 * meter-check task, finds it again by two columns and deletes it; the other orders users by update
 * time and then empties the table.
 */
package com.exam.commonbiz.greendaodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The local tables: created on first open, written and read back through the DaoSession. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionTest {

    private DaoSession session;

    @Before
    public void open() {
        session = DaoMaster.newDevSession(ApplicationProvider.getApplicationContext(), "commonbiz-test.db");
    }

    @After
    public void close() {
        session.getDatabase().close();
    }

    @Test
    public void checkMeterTaskIsInsertedQueriedAndDeleted() {
        CheckMeterInfo task = new CheckMeterInfo();
        task.setAccountNo("staff01");
        task.setTaskId(42);
        task.setState(3);
        task.setEnd("2024-03-31");
        task.setPaymentUndertaker("业主");
        long id = session.getCheckMeterInfoDao().insert(task);
        // insert writes the generated row key back into the entity, so the returned id and getId()
        // agree.
        assertEquals(Long.valueOf(id), task.getId());

        // Clearing the session's identity scope makes the query read rows from the database
        // instead of returning the object just inserted.
        session.clear();
        List<CheckMeterInfo> found = session.getCheckMeterInfoDao().queryBuilder()
                .where(CheckMeterInfoDao.Properties.TaskId.eq(42), CheckMeterInfoDao.Properties.State.eq(3)).list();
        assertEquals(1, found.size());
        assertEquals("2024-03-31", found.get(0).end);
        assertEquals("业主", found.get(0).getPaymentUndertaker());

        session.getCheckMeterInfoDao().delete(found.get(0));
        assertNull(session.getCheckMeterInfoDao().load(id));
    }

    @Test
    public void newestUserInfoComesFirstAndDeleteAllEmptiesTheTable() {
        session.getUserInfoDao().insert(user("old", "2024-01-01 08:00:00"));
        session.getUserInfoDao().insert(user("new", "2024-02-01 08:00:00"));

        // Update times are stored as text. Their year-month-day hour:minute:second layout sorts in
        // the same order as time, so descending order puts the later user first.
        UserInfo newest = session.getUserInfoDao().queryBuilder()
                .orderDesc(UserInfoDao.Properties.UpdateTime).list().get(0);
        assertNotNull(newest.id);
        assertEquals("new", newest.accountNo);

        session.getUserInfoDao().deleteAll();
        assertTrue(session.getUserInfoDao().loadAll().isEmpty());
    }

    /**
     * Creation and update times are set equal; the two users differ only in account and time.
     */
    private static UserInfo user(String account, String updateTime) {
        UserInfo userInfo = new UserInfo();
        userInfo.accountNo = account;
        userInfo.password = "secret";
        userInfo.loginType = "0";
        userInfo.createTime = updateTime;
        userInfo.updateTime = updateTime;
        return userInfo;
    }
}
