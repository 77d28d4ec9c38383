/*
 * Converts between UserInfo objects and rows of the user_info table for greenDAO's AbstractDao,
 * which calls these hooks rather than user code. createTable and dropTable shape the schema,
 * bindValues turns an entity into statement parameters for writes, and the readKey and readEntity
 * methods turn a cursor row back into objects. After an insert, updateKeyAfterInsert copies the
 * new row id into the entity so that later updates and deletes can find its row.
 */
package com.exam.commonbiz.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.exam.commonbiz.greendaodb.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserInfo to the user_info table, keyed by _id. The Properties ordinals, the CREATE TABLE
 * order, the bind indexes (ordinal + 1) and the cursor offsets must change together.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "user_info";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to the "_id" column; the
         * other properties are plain columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountNo = new Property(1, String.class, "accountNo", false, "account_no");
        public final static Property Password = new Property(2, String.class, "password", false, "password");
        public final static Property LoginType = new Property(3, String.class, "loginType", false, "login_type");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(5, String.class, "updateTime", false, "update_time");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so a changed column list does
        // not reach databases that already have the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id autoincrements when left unbound. The other columns are unconstrained TEXT, so one
        // account may have several rows; the newest update_time is the last sign-in.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"account_no\" TEXT," + // 1: accountNo
                "\"password\" TEXT," + // 2: password
                "\"login_type\" TEXT," + // 3: loginType
                "\"create_time\" TEXT," + // 4: createTime
                "\"update_time\" TEXT);"); // 5: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // A null field below is skipped, not bound, so without this clear a reused statement would
        // keep the previous entity's value; cleared parameters bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(2, accountNo);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(4, loginType);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(6, updateTime);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform statement type; a change
     * to one must be copied to the other, or rows would differ by which path wrote them.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(2, accountNo);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(4, loginType);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(6, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so with offset 3 the id is
        // read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field rather than being read through getLong or
        // getString; the argument order must match UserInfo's constructor.
        UserInfo entity = new UserInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // updateTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor form, so
        // both readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowid is the _id value, so rowId 42
        // makes the entity's id 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives a null key here instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfo entity) {
        // The entity must not be null; an entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write changes back to existing rows through its update
        // methods.
        return true;
    }

}
