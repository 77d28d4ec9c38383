/*
 * Maps CheckMeterInfo entities to rows of the SQLite table check_meter_info for greenDAO's
 * AbstractDao base class, which runs inserts, queries, refreshes and updates through the overrides
 * here. One fixed layout of 42 columns is written out four times: the Properties ordinals, the
 * column list in createTable, the 1-based parameters in both bindValues overloads, and the cursor
 * reads in readKey and both readEntity methods. Throughout, the bind parameter is the ordinal plus
 * one and the cursor column is offset plus the ordinal. Writes go through bindValues, reads go
 * through readKey and readEntity, and a new primary key reaches the entity through
 * updateKeyAfterInsert. A column added or moved in one of these places must be added or moved at
 * the same position in all the others, or values end up in the wrong column.
 */
package com.exam.commonbiz.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, Long, is the key type used by readKey, getKey and
 * updateKeyAfterInsert, and it matches the _id column.
 */
public class CheckMeterInfoDao extends AbstractDao<CheckMeterInfo, Long> {
    /**
     * The same table name is also written literally, in quotes, inside createTable and dropTable,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "check_meter_info";

    /**
     * Column metadata for queries. The constructor arguments are ordinal, Java type, property
     * name, primary-key flag and SQL column name. The ordinal is also the entity's cursor column
     * counted from offset.
     */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag set, and it maps to _id, which
         * createTable declares as INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * AccountNo has ordinal 1, so it is read at offset + 1 and bound at parameter 2. Every
         * property below follows the same rule.
         */
        public final static Property AccountNo = new Property(1, String.class, "accountNo", false, "account_no");
        /**
         * TaskId is one of four Integer properties, with State, SyncStatus and Enable, that are
         * stored as INTEGER. All the other properties except Id are String and are stored as TEXT.
         */
        public final static Property TaskId = new Property(2, Integer.class, "taskId", false, "task_id");
        public final static Property MeterTaskId = new Property(3, String.class, "meterTaskId", false, "meter_task_id");
        public final static Property MeterId = new Property(4, String.class, "meterId", false, "meter_id");
        public final static Property MeterNo = new Property(5, String.class, "meterNo", false, "meter_no");
        public final static Property MeterName = new Property(6, String.class, "meterName", false, "meter_name");
        public final static Property MeterType = new Property(7, String.class, "meterType", false, "meter_type");
        public final static Property RemainingTime = new Property(8, String.class, "remainingTime", false, "remaining_time");
        public final static Property Start = new Property(9, String.class, "start", false, "start");
        public final static Property End = new Property(10, String.class, "end", false, "end");
        public final static Property TaskFulfilTime = new Property(11, String.class, "taskFulfilTime", false, "task_fulfil_time");
        public final static Property InstallPosition = new Property(12, String.class, "installPosition", false, "install_position");
        public final static Property State = new Property(13, Integer.class, "state", false, "state");
        public final static Property SyncStatus = new Property(14, Integer.class, "syncStatus", false, "sync_status");
        public final static Property UseClassification = new Property(15, String.class, "useClassification", false, "use_classification");
        public final static Property UpMeterQuantity = new Property(16, String.class, "upMeterQuantity", false, "up_meter_quantity");
        public final static Property UpPhr = new Property(17, String.class, "upPhr", false, "up_phr");
        public final static Property MeterQuantity = new Property(18, String.class, "meterQuantity", false, "meter_quantity");
        public final static Property Phr = new Property(19, String.class, "phr", false, "phr");
        public final static Property LaskYearQuantity = new Property(20, String.class, "laskYearQuantity", false, "lask_year_quantity");
        public final static Property LaskYearPhr = new Property(21, String.class, "laskYearPhr", false, "lask_year_phr");
        public final static Property ImgUrl = new Property(22, String.class, "imgUrl", false, "img_url");
        public final static Property Test = new Property(23, String.class, "test", false, "test");
        public final static Property Remark = new Property(24, String.class, "remark", false, "remark");
        public final static Property CreateTime = new Property(25, String.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(26, String.class, "updateTime", false, "update_time");
        /**
         * Unlike the lower-case snake_case names around it, this column name is upper-case ENABLE.
         * createTable uses the same spelling.
         */
        public final static Property Enable = new Property(27, Integer.class, "enable", false, "ENABLE");
        public final static Property PhotoPath = new Property(28, String.class, "photoPath", false, "photo_path");
        public final static Property PhotoUrl = new Property(29, String.class, "photoUrl", false, "photo_url");
        public final static Property IsReassign = new Property(30, String.class, "isReassign", false, "is_reassign");
        public final static Property OriginalMeterQuantity = new Property(31, String.class, "originalMeterQuantity", false, "original_meter_quantity");
        public final static Property OriginalPhotoPath = new Property(32, String.class, "originalPhotoPath", false, "original_photo_path");
        public final static Property OriginalPhotoUrl = new Property(33, String.class, "originalPhotoUrl", false, "original_photo_url");
        public final static Property NewMeterQuantity = new Property(34, String.class, "newMeterQuantity", false, "new_meter_quantity");
        public final static Property NewPhotoPath = new Property(35, String.class, "newPhotoPath", false, "new_photo_path");
        public final static Property NewPhotoUrl = new Property(36, String.class, "newPhotoUrl", false, "new_photo_url");

        /**
         * From ordinal 37 onward the column names are camelCase and identical to the property
         * names. These five must stay at the end, in this order, in createTable and in both
         * bindValues methods as well.
         */
        public final static Property PaymentUndertaker = new Property(37, String.class, "paymentUndertaker", false, "paymentUndertaker"); // 承担方
        public final static Property ResCode = new Property(38, String.class, "resCode", false, "resCode"); // 表具运行码
        public final static Property OwnerConfirmPath = new Property(39, String.class, "ownerConfirmPath", false, "ownerConfirmPath");  // 表主确认书本地路径
        public final static Property OwnerConfirmUrl = new Property(40, String.class, "ownerConfirmUrl", false, "ownerConfirmUrl");  // 表主确认书网络路径

        /**
         * Ordinal 41 is the last one: it is read at offset + 41 and bound at parameter 42, so a
         * row of this table has 42 columns in total.
         */
        public final static Property AbnormalCause = new Property(41, String.class, "abnormalCause", false, "abnormalCause");  // 表具异常原因
    }

    ;


    /**
     * Builds the DAO from a DaoConfig alone, passing no session to the base class.
     */
    public CheckMeterInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the session to AbstractDao, tying this DAO to that session.
     */
    public CheckMeterInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "check_meter_info" (...), so calling it when the table already exists does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order, which the bind parameters and cursor offsets rely
        // on. Inserting NULL into _id makes SQLite assign a new row id, and AUTOINCREMENT keeps
        // the ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"check_meter_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"account_no\" TEXT," + // 1: accountNo
                "\"task_id\" INTEGER," + // 2: taskId
                "\"meter_task_id\" TEXT," + // 3: meterTaskId
                "\"meter_id\" TEXT," + // 4: meterId
                "\"meter_no\" TEXT," + // 5: meterNo
                "\"meter_name\" TEXT," + // 6: meterName
                "\"meter_type\" TEXT," + // 7: meterType
                "\"remaining_time\" TEXT," + // 8: remainingTime
                "\"start\" TEXT," + // 9: start
                "\"end\" TEXT," + // 10: end
                "\"task_fulfil_time\" TEXT," + // 11: taskFulfilTime
                "\"install_position\" TEXT," + // 12: installPosition
                "\"state\" INTEGER," + // 13: state
                "\"sync_status\" INTEGER," + // 14: syncStatus
                "\"use_classification\" TEXT," + // 15: useClassification
                "\"up_meter_quantity\" TEXT," + // 16: upMeterQuantity
                "\"up_phr\" TEXT," + // 17: upPhr
                "\"meter_quantity\" TEXT," + // 18: meterQuantity
                "\"phr\" TEXT," + // 19: phr
                "\"lask_year_quantity\" TEXT," + // 20: laskYearQuantity
                "\"lask_year_phr\" TEXT," + // 21: laskYearPhr
                "\"img_url\" TEXT," + // 22: imgUrl
                "\"test\" TEXT," + // 23: test
                "\"remark\" TEXT," + // 24: remark
                "\"create_time\" TEXT," + // 25: createTime
                "\"update_time\" TEXT," + // 26: updateTime
                "\"ENABLE\" INTEGER," + // 27: enable
                "\"photo_path\" TEXT," + // 28: photoPath
                "\"photo_url\" TEXT," + // 29: photoUrl
                "\"is_reassign\" TEXT," + // 30: isReassign
                "\"original_meter_quantity\" TEXT," + // 31: originalMeterQuantity
                "\"original_photo_path\" TEXT," + // 32: originalPhotoPath
                "\"original_photo_url\" TEXT," + // 33: originalPhotoUrl
                "\"new_meter_quantity\" TEXT," + // 34: newMeterQuantity
                "\"new_photo_path\" TEXT," + // 35: newPhotoPath
                "\"new_photo_url\" TEXT," + // 36: newPhotoUrl
                "\"paymentUndertaker\" TEXT," +
                "\"resCode\" TEXT," +
                "\"ownerConfirmPath\" TEXT," +
                "\"ownerConfirmUrl\" TEXT," +
                "\"abnormalCause\" TEXT);");
    }

    /**
     * 删除数据表
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. With true,
        // that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"check_meter_info\"";
        db.execSQL(sql);
    }

    /**
     * Fills one insert or update statement from the entity through greenDAO's Database
     * abstraction. Parameter i always receives the property whose ordinal is i - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckMeterInfo entity) {
        // The same statement object can be bound again for another entity, so earlier values are
        // cleared first. Null fields are skipped below and left unbound, which SQLite treats as
        // NULL; without the clear, a field that is null now would keep the previous entity's
        // value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so _id receives NULL on insert and SQLite chooses
        // the id. A non-null id is written exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Any non-null string, whatever its length, is bound as TEXT, so only null fields become
        // NULL in the row.
        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(2, accountNo);
        }

        // Integer fields are widened and bound through bindLong; a taskId of 7, for example, is
        // stored as INTEGER 7.
        Integer taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(3, taskId);
        }

        String meterTaskId = entity.getMeterTaskId();
        if (meterTaskId != null) {
            stmt.bindString(4, meterTaskId);
        }

        String meterId = entity.getMeterId();
        if (meterId != null) {
            stmt.bindString(5, meterId);
        }

        String meterNo = entity.getMeterNo();
        if (meterNo != null) {
            stmt.bindString(6, meterNo);
        }

        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(7, meterName);
        }

        String meterType = entity.getMeterType();
        if (meterType != null) {
            stmt.bindString(8, meterType);
        }

        String remainingTime = entity.getRemainingTime();
        if (remainingTime != null) {
            stmt.bindString(9, remainingTime);
        }

        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(10, start);
        }

        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(11, end);
        }

        String taskFulfilTime = entity.getTaskFulfilTime();
        if (taskFulfilTime != null) {
            stmt.bindString(12, taskFulfilTime);
        }

        String installPosition = entity.getInstallPosition();
        if (installPosition != null) {
            stmt.bindString(13, installPosition);
        }

        // state, syncStatus and enable follow the same Integer-to-bindLong path as taskId.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(14, state);
        }

        Integer syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(15, syncStatus);
        }

        String useClassification = entity.getUseClassification();
        if (useClassification != null) {
            stmt.bindString(16, useClassification);
        }

        String upMeterQuantity = entity.getUpMeterQuantity();
        if (upMeterQuantity != null) {
            stmt.bindString(17, upMeterQuantity);
        }

        String upPhr = entity.getUpPhr();
        if (upPhr != null) {
            stmt.bindString(18, upPhr);
        }

        String meterQuantity = entity.getMeterQuantity();
        if (meterQuantity != null) {
            stmt.bindString(19, meterQuantity);
        }

        String phr = entity.getPhr();
        if (phr != null) {
            stmt.bindString(20, phr);
        }

        String laskYearQuantity = entity.getLaskYearQuantity();
        if (laskYearQuantity != null) {
            stmt.bindString(21, laskYearQuantity);
        }

        String laskYearPhr = entity.getLaskYearPhr();
        if (laskYearPhr != null) {
            stmt.bindString(22, laskYearPhr);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(23, imgUrl);
        }

        String test = entity.getTest();
        if (test != null) {
            stmt.bindString(24, test);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(26, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(27, updateTime);
        }

        // enable has ordinal 27, so it goes to parameter 28, the upper-case ENABLE column.
        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(28, enable);
        }

        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(29, photoPath);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(30, photoUrl);
        }

        String isReassign = entity.getIsReassign();
        if (isReassign != null) {
            stmt.bindString(31, isReassign);
        }

        String originalMeterQuantity = entity.getOriginalMeterQuantity();
        if (originalMeterQuantity != null) {
            stmt.bindString(32, originalMeterQuantity);
        }

        String originalPhotoPath = entity.getOriginalPhotoPath();
        if (originalPhotoPath != null) {
            stmt.bindString(33, originalPhotoPath);
        }

        String originalPhotoUrl = entity.getOriginalPhotoUrl();
        if (originalPhotoUrl != null) {
            stmt.bindString(34, originalPhotoUrl);
        }

        String newMeterQuantity = entity.getNewMeterQuantity();
        if (newMeterQuantity != null) {
            stmt.bindString(35, newMeterQuantity);
        }

        String newPhotoPath = entity.getNewPhotoPath();
        if (newPhotoPath != null) {
            stmt.bindString(36, newPhotoPath);
        }

        String newPhotoUrl = entity.getNewPhotoUrl();
        if (newPhotoUrl != null) {
            stmt.bindString(37, newPhotoUrl);
        }

        // Worked example for the camelCase columns: paymentUndertaker has ordinal 37, so it goes
        // to parameter 38, the 38th column in createTable.
        String paymentUndertaker = entity.getPaymentUndertaker();
        if (paymentUndertaker != null) {
            stmt.bindString(38, paymentUndertaker);
        }
        String resCode = entity.getResCode();
        if (resCode != null) {
            stmt.bindString(39, resCode);
        }
        String ownerConfirmPath = entity.getOwnerConfirmPath();
        if (ownerConfirmPath != null) {
            stmt.bindString(40, ownerConfirmPath);
        }
        String ownerConfirmUrl = entity.getOwnerConfirmUrl();
        if (ownerConfirmUrl != null) {
            stmt.bindString(41, ownerConfirmUrl);
        }

        // abnormalCause fills parameter 42, the last one, matching the 42 columns of the table.
        String abnormalCause = entity.getAbnormalCause();
        if (abnormalCause != null) {
            stmt.bindString(42, abnormalCause);
        }

    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but directly on Android's
     * SQLiteStatement. Both overloads must bind each field at the same index, or one entity would
     * be stored differently depending on which overload runs.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckMeterInfo entity) {
        // Clears leftover bindings for the same reason as the other overload: null fields are
        // skipped, so a stale value would otherwise remain.
        stmt.clearBindings();

        // A null id again leaves _id unbound, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(2, accountNo);
        }

        Integer taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(3, taskId);
        }

        String meterTaskId = entity.getMeterTaskId();
        if (meterTaskId != null) {
            stmt.bindString(4, meterTaskId);
        }

        String meterId = entity.getMeterId();
        if (meterId != null) {
            stmt.bindString(5, meterId);
        }

        String meterNo = entity.getMeterNo();
        if (meterNo != null) {
            stmt.bindString(6, meterNo);
        }

        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(7, meterName);
        }

        String meterType = entity.getMeterType();
        if (meterType != null) {
            stmt.bindString(8, meterType);
        }

        String remainingTime = entity.getRemainingTime();
        if (remainingTime != null) {
            stmt.bindString(9, remainingTime);
        }

        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(10, start);
        }

        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(11, end);
        }

        String taskFulfilTime = entity.getTaskFulfilTime();
        if (taskFulfilTime != null) {
            stmt.bindString(12, taskFulfilTime);
        }

        String installPosition = entity.getInstallPosition();
        if (installPosition != null) {
            stmt.bindString(13, installPosition);
        }

        // The Integer fields state and syncStatus, like taskId, go through bindLong; every field
        // after id that is not Integer is a String.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(14, state);
        }

        Integer syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(15, syncStatus);
        }

        String useClassification = entity.getUseClassification();
        if (useClassification != null) {
            stmt.bindString(16, useClassification);
        }

        String upMeterQuantity = entity.getUpMeterQuantity();
        if (upMeterQuantity != null) {
            stmt.bindString(17, upMeterQuantity);
        }

        String upPhr = entity.getUpPhr();
        if (upPhr != null) {
            stmt.bindString(18, upPhr);
        }

        String meterQuantity = entity.getMeterQuantity();
        if (meterQuantity != null) {
            stmt.bindString(19, meterQuantity);
        }

        String phr = entity.getPhr();
        if (phr != null) {
            stmt.bindString(20, phr);
        }

        String laskYearQuantity = entity.getLaskYearQuantity();
        if (laskYearQuantity != null) {
            stmt.bindString(21, laskYearQuantity);
        }

        String laskYearPhr = entity.getLaskYearPhr();
        if (laskYearPhr != null) {
            stmt.bindString(22, laskYearPhr);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(23, imgUrl);
        }

        String test = entity.getTest();
        if (test != null) {
            stmt.bindString(24, test);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(26, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(27, updateTime);
        }

        Integer enable = entity.getEnable();
        if (enable != null) {
            stmt.bindLong(28, enable);
        }

        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(29, photoPath);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(30, photoUrl);
        }

        String isReassign = entity.getIsReassign();
        if (isReassign != null) {
            stmt.bindString(31, isReassign);
        }

        String originalMeterQuantity = entity.getOriginalMeterQuantity();
        if (originalMeterQuantity != null) {
            stmt.bindString(32, originalMeterQuantity);
        }

        String originalPhotoPath = entity.getOriginalPhotoPath();
        if (originalPhotoPath != null) {
            stmt.bindString(33, originalPhotoPath);
        }

        String originalPhotoUrl = entity.getOriginalPhotoUrl();
        if (originalPhotoUrl != null) {
            stmt.bindString(34, originalPhotoUrl);
        }

        String newMeterQuantity = entity.getNewMeterQuantity();
        if (newMeterQuantity != null) {
            stmt.bindString(35, newMeterQuantity);
        }

        String newPhotoPath = entity.getNewPhotoPath();
        if (newPhotoPath != null) {
            stmt.bindString(36, newPhotoPath);
        }

        String newPhotoUrl = entity.getNewPhotoUrl();
        if (newPhotoUrl != null) {
            stmt.bindString(37, newPhotoUrl);
        }

        // The last five parameters, 38 to 42, keep the same skip-if-null rule as every earlier
        // field.
        String paymentUndertaker = entity.getPaymentUndertaker();
        if (paymentUndertaker != null) {
            stmt.bindString(38, paymentUndertaker);
        }
        String resCode = entity.getResCode();
        if (resCode != null) {
            stmt.bindString(39, resCode);
        }
        String ownerConfirmPath = entity.getOwnerConfirmPath();
        if (ownerConfirmPath != null) {
            stmt.bindString(40, ownerConfirmPath);
        }
        String ownerConfirmUrl = entity.getOwnerConfirmUrl();
        if (ownerConfirmUrl != null) {
            stmt.bindString(41, ownerConfirmUrl);
        }

        String abnormalCause = entity.getAbnormalCause();
        if (abnormalCause != null) {
            stmt.bindString(42, abnormalCause);
        }


    }

    /**
     * Reads only the key, which is the first of this entity's columns at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL column gives a null key rather than whatever getLong
        // returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row. offset is where this entity's columns start; with
     * offset 5, for example, the id is read from column 5 and abnormalCause from column 46.
     */
    @Override
    public CheckMeterInfo readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so NULL becomes a null field instead of 0 or
        // an empty value. Arguments must follow the constructor's parameter order, and the
        // compiler only checks types, so two swapped String arguments would still compile.
        CheckMeterInfo entity = new CheckMeterInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountNo
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // taskId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meterTaskId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // meterId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // meterNo
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // meterName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // meterType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remainingTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // start
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // end
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // taskFulfilTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // installPosition
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // state
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // syncStatus
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // useClassification
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // upMeterQuantity
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // upPhr
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // meterQuantity
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // phr
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // laskYearQuantity
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // laskYearPhr
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // imgUrl
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // test
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // remark
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // createTime
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // updateTime
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // enable
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // photoPath
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // photoUrl
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // isReassign
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // originalMeterQuantity
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // originalPhotoPath
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // originalPhotoUrl
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // newMeterQuantity
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // newPhotoPath
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // newPhotoUrl
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37),
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38),
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39),
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40),
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41)
        );
        return entity;
    }


    /**
     * Refills an existing entity from a row instead of creating one. Every field is overwritten,
     * including the id, and a NULL column sets its field back to null.
     */
    @Override
    public void readEntity(Cursor cursor, CheckMeterInfo entity, int offset) {
        // Setters run in ordinal order with the same offset arithmetic as the constructor-based
        // overload, so the two readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMeterTaskId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMeterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeterNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMeterName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeterType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemainingTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));

        entity.setStart(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnd(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaskFulfilTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInstallPosition(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setState(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSyncStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUseClassification(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpMeterQuantity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpPhr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMeterQuantity(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPhr(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLaskYearQuantity(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLaskYearPhr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImgUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTest(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreateTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUpdateTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));

        // enable is read with getInt from the ENABLE column at offset + 27.
        entity.setEnable(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setPhotoPath(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));

        entity.setPhotoUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsReassign(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOriginalMeterQuantity(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOriginalPhotoPath(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setOriginalPhotoUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setNewMeterQuantity(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setNewPhotoPath(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setNewPhotoUrl(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // The five fields at offsets 37 to 41 use the same null handling as all the others.
        entity.setPaymentUndertaker(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setResCode(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setOwnerConfirmPath(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOwnerConfirmUrl(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setAbnormalCause(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));

    }

    /**
     * Receives the row id of the row just inserted. Because _id is declared INTEGER PRIMARY KEY,
     * that row id and _id are the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(CheckMeterInfo entity, long rowId) {
        // Writing the id back lets a later update, refresh or delete of this same object reach the
        // new row.
        entity.setId(rowId);
        // The same value is returned as the key the base class uses for this entity.
        return rowId;
    }

    /**
     * Returns null for a null entity, and also for an entity that has not been inserted and has no
     * id set.
     */
    @Override
    public Long getKey(CheckMeterInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports true once an id is present, whether the caller set it or updateKeyAfterInsert did.
     */
    @Override
    public boolean hasKey(CheckMeterInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entity fields can be changed after creation, which
     * updateKeyAfterInsert and the in-place readEntity both do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
