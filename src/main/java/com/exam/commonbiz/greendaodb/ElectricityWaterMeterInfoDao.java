/*
 * Maps ElectricityWaterMeterInfo objects to rows of one SQLite table through greenDAO's
 * AbstractDao, using the row id as a Long key. The static Properties table, the CREATE TABLE
 * column list, the bind indices and the cursor offsets all follow one column order: id first, then
 * 26 text columns. Writes go through bindValues, which turns entity getters into statement
 * parameters. Reads go through readEntity, which turns cursor columns back into constructor
 * arguments or setter calls. After an insert, updateKeyAfterInsert writes the new row id back into
 * the entity so later updates and deletes can find the row.
 */
package com.exam.commonbiz.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, Long, is the key type. It matches the "_id" INTEGER column and what
 * getKey and readKey return.
 */
public class ElectricityWaterMeterInfoDao extends AbstractDao<ElectricityWaterMeterInfo, Long> {

    /**
     * Both createTable and dropTable quote this name. Changing it means an existing table under
     * the old name is no longer seen by this class.
     */
    public static final String TABLENAME = "electricity_water_meter_info";

    /**
     * Properties of entity ElectricityWaterMeterInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. The ordinal is the cursor offset read in
         * readEntity, and the statement bind index is that ordinal plus one. Only Id has the
         * primary-key flag set to true, and it maps to the "_id" column rather than to "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountNo = new Property(1, String.class, "accountNo", false, "account_no");
        public final static Property AreaId = new Property(2, String.class, "areaId", false, "area_id");
        public final static Property OrgId = new Property(3, String.class, "orgId", false, "org_id");
        public final static Property OrgName = new Property(4, String.class, "orgName", false, "org_name");
        public final static Property MeterId = new Property(5, String.class, "meterId", false, "meter_id");
        public final static Property MeterNo = new Property(6, String.class, "meterNo", false, "meter_no");
        public final static Property MeterName = new Property(7, String.class, "meterName", false, "meter_name");
        public final static Property MeterType = new Property(8, String.class, "meterType", false, "meter_type");
        public final static Property MeterCategory = new Property(9, String.class, "meterCategory", false, "meter_category");
        public final static Property DeviceState = new Property(10, String.class, "deviceState", false, "device_state");
        public final static Property PaymentUndertaker = new Property(11, String.class, "paymentUndertaker", false, "payment_undertaker");
        public final static Property MeterPower = new Property(12, String.class, "meterPower", false, "meter_power");
        public final static Property SurfaceBase = new Property(13, String.class, "surfaceBase", false, "surface_base");
        /**
         * This property and every property from here on are declared as String and stored as TEXT,
         * even where a name suggests a flag, date or number. Queries built from them therefore
         * compare and sort values as text: "10" sorts before "9", for example.
         */
        public final static Property SurfaceIsZero = new Property(14, String.class, "surfaceIsZero", false, "surface_is_zero");
        public final static Property IsInstall = new Property(15, String.class, "isInstall", false, "is_install");
        public final static Property InstallDate = new Property(16, String.class, "installDate", false, "install_date");
        public final static Property InstallPosition = new Property(17, String.class, "installPosition", false, "install_position");
        public final static Property ResCode = new Property(18, String.class, "resCode", false, "res_code");
        public final static Property Model = new Property(19, String.class, "model", false, "model");
        public final static Property DeviceSurfaceNo = new Property(20, String.class, "deviceSurfaceNo", false, "device_surface_no");
        public final static Property UseClassification = new Property(21, String.class, "useClassification", false, "use_classification");
        public final static Property DosageCalculation = new Property(22, String.class, "dosageCalculation", false, "dosage_calculation");
        public final static Property CreateTime = new Property(23, String.class, "createTime", false, "create_time");
        public final static Property UpdateTime = new Property(24, String.class, "updateTime", false, "update_time");
        public final static Property InsertTime = new Property(25, String.class, "insertTime", false, "insert_time");
        public final static Property DeleteFlg = new Property(26, String.class, "deleteFlg", false, "delete_flg");
    }


    /**
     * Builds the DAO without a session.
     */
    public ElectricityWaterMeterInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the owning session, which is passed on to AbstractDao.
     */
    public ElectricityWaterMeterInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists, so it is
        // safe to run on every database open. Without it, a second call fails because the table is
        // already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must stay in step with the Properties ordinals, both bindValues
        // methods and both readEntity methods. AUTOINCREMENT on "_id" makes SQLite assign a new,
        // larger id whenever a row is inserted with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"account_no\" TEXT," + // 1: accountNo
                "\"area_id\" TEXT," + // 2: areaId
                "\"org_id\" TEXT," + // 3: orgId
                "\"org_name\" TEXT," + // 4: orgName
                "\"meter_id\" TEXT," + // 5: meterId
                "\"meter_no\" TEXT," + // 6: meterNo
                "\"meter_name\" TEXT," + // 7: meterName
                "\"meter_type\" TEXT," + // 8: meterType
                "\"meter_category\" TEXT," + // 9: meterCategory
                "\"device_state\" TEXT," + // 10: deviceState
                "\"payment_undertaker\" TEXT," + // 11: paymentUndertaker
                "\"meter_power\" TEXT," + // 12: meterPower
                "\"surface_base\" TEXT," + // 13: surfaceBase
                "\"surface_is_zero\" TEXT," + // 14: surfaceIsZero
                "\"is_install\" TEXT," + // 15: isInstall
                "\"install_date\" TEXT," + // 16: installDate
                "\"install_position\" TEXT," + // 17: installPosition
                "\"res_code\" TEXT," + // 18: resCode
                "\"model\" TEXT," + // 19: model
                "\"device_surface_no\" TEXT," + // 20: deviceSurfaceNo
                "\"use_classification\" TEXT," + // 21: useClassification
                "\"dosage_calculation\" TEXT," + // 22: dosageCalculation
                "\"create_time\" TEXT," + // 23: createTime
                "\"update_time\" TEXT," + // 24: updateTime
                "\"insert_time\" TEXT," + // 25: insertTime
                "\"delete_flg\" TEXT);"); // 26: deleteFlg
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement from the entity. Parameter positions are 1-based, so a
     * column's index is its Properties ordinal plus one. For example, meterNo has ordinal 6 and
     * binds at position 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ElectricityWaterMeterInfo entity) {
        // The statement object can be reused across entities. Clearing it first resets every
        // parameter to NULL, so a field that is null on this entity cannot inherit the value bound
        // for the previous one.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, which means NULL. On insert, SQLite then picks the id, and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountNo = entity.getAccountNo();
        // The same pattern holds for every text column below: a null field is skipped and stored
        // as SQL NULL. An empty string is still bound and stored as an empty string.
        if (accountNo != null) {
            stmt.bindString(2, accountNo);
        }

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(3, areaId);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(4, orgId);
        }

        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(5, orgName);
        }

        String meterId = entity.getMeterId();
        if (meterId != null) {
            stmt.bindString(6, meterId);
        }

        String meterNo = entity.getMeterNo();
        if (meterNo != null) {
            stmt.bindString(7, meterNo);
        }

        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(8, meterName);
        }

        String meterType = entity.getMeterType();
        if (meterType != null) {
            stmt.bindString(9, meterType);
        }

        String meterCategory = entity.getMeterCategory();
        if (meterCategory != null) {
            stmt.bindString(10, meterCategory);
        }

        String deviceState = entity.getDeviceState();
        if (deviceState != null) {
            stmt.bindString(11, deviceState);
        }

        String paymentUndertaker = entity.getPaymentUndertaker();
        if (paymentUndertaker != null) {
            stmt.bindString(12, paymentUndertaker);
        }

        String meterPower = entity.getMeterPower();
        if (meterPower != null) {
            stmt.bindString(13, meterPower);
        }

        String surfaceBase = entity.getSurfaceBase();
        if (surfaceBase != null) {
            stmt.bindString(14, surfaceBase);
        }

        String surfaceIsZero = entity.getSurfaceIsZero();
        if (surfaceIsZero != null) {
            stmt.bindString(15, surfaceIsZero);
        }

        String isInstall = entity.getIsInstall();
        if (isInstall != null) {
            stmt.bindString(16, isInstall);
        }

        String installDate = entity.getInstallDate();
        if (installDate != null) {
            stmt.bindString(17, installDate);
        }

        String installPosition = entity.getInstallPosition();
        if (installPosition != null) {
            stmt.bindString(18, installPosition);
        }

        String resCode = entity.getResCode();
        if (resCode != null) {
            stmt.bindString(19, resCode);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(20, model);
        }

        String deviceSurfaceNo = entity.getDeviceSurfaceNo();
        if (deviceSurfaceNo != null) {
            stmt.bindString(21, deviceSurfaceNo);
        }

        String useClassification = entity.getUseClassification();
        if (useClassification != null) {
            stmt.bindString(22, useClassification);
        }

        String dosageCalculation = entity.getDosageCalculation();
        if (dosageCalculation != null) {
            stmt.bindString(23, dosageCalculation);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(24, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(25, updateTime);
        }

        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(26, insertTime);
        }

        String deleteFlg = entity.getDeleteFlg();
        if (deleteFlg != null) {
            // Position 27 is the last of the 27 columns. Adding a column means adding a matching
            // block here, in the SQLiteStatement overload, and in both readEntity methods.
            stmt.bindString(27, deleteFlg);
        }
    }

    /**
     * This overload does the same work for Android's own SQLiteStatement. Its indices and null
     * handling must stay identical to the DatabaseStatement version; otherwise the two write paths
     * would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ElectricityWaterMeterInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(2, accountNo);
        }

        String areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindString(3, areaId);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(4, orgId);
        }

        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(5, orgName);
        }

        String meterId = entity.getMeterId();
        if (meterId != null) {
            stmt.bindString(6, meterId);
        }

        String meterNo = entity.getMeterNo();
        if (meterNo != null) {
            stmt.bindString(7, meterNo);
        }

        String meterName = entity.getMeterName();
        if (meterName != null) {
            stmt.bindString(8, meterName);
        }

        String meterType = entity.getMeterType();
        if (meterType != null) {
            stmt.bindString(9, meterType);
        }

        String meterCategory = entity.getMeterCategory();
        if (meterCategory != null) {
            stmt.bindString(10, meterCategory);
        }

        String deviceState = entity.getDeviceState();
        if (deviceState != null) {
            stmt.bindString(11, deviceState);
        }

        String paymentUndertaker = entity.getPaymentUndertaker();
        if (paymentUndertaker != null) {
            stmt.bindString(12, paymentUndertaker);
        }

        String meterPower = entity.getMeterPower();
        if (meterPower != null) {
            stmt.bindString(13, meterPower);
        }

        String surfaceBase = entity.getSurfaceBase();
        if (surfaceBase != null) {
            stmt.bindString(14, surfaceBase);
        }

        String surfaceIsZero = entity.getSurfaceIsZero();
        if (surfaceIsZero != null) {
            stmt.bindString(15, surfaceIsZero);
        }

        String isInstall = entity.getIsInstall();
        if (isInstall != null) {
            stmt.bindString(16, isInstall);
        }

        String installDate = entity.getInstallDate();
        if (installDate != null) {
            stmt.bindString(17, installDate);
        }

        String installPosition = entity.getInstallPosition();
        if (installPosition != null) {
            stmt.bindString(18, installPosition);
        }

        String resCode = entity.getResCode();
        if (resCode != null) {
            stmt.bindString(19, resCode);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(20, model);
        }

        String deviceSurfaceNo = entity.getDeviceSurfaceNo();
        if (deviceSurfaceNo != null) {
            stmt.bindString(21, deviceSurfaceNo);
        }

        String useClassification = entity.getUseClassification();
        if (useClassification != null) {
            stmt.bindString(22, useClassification);
        }

        String dosageCalculation = entity.getDosageCalculation();
        if (dosageCalculation != null) {
            stmt.bindString(23, dosageCalculation);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(24, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(25, updateTime);
        }

        String insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindString(26, insertTime);
        }

        String deleteFlg = entity.getDeleteFlg();
        if (deleteFlg != null) {
            stmt.bindString(27, deleteFlg);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row. It is not always zero, for
     * example when the columns come after other selected columns. The key is read from the first
     * of those columns, and a NULL there yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ElectricityWaterMeterInfo readEntity(Cursor cursor, int offset) {
        // Each column at offset plus its ordinal is passed as a constructor argument in column
        // order. isNull is checked first because getLong on a NULL column returns 0, which would
        // turn a missing id into a real-looking key. For strings, the check keeps the mapping from
        // NULL to null explicit.
        ElectricityWaterMeterInfo entity = new ElectricityWaterMeterInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // areaId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orgName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // meterId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // meterNo
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // meterName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // meterType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // meterCategory
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deviceState
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // paymentUndertaker
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // meterPower
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // surfaceBase
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // surfaceIsZero
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isInstall
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // installDate
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // installPosition
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // resCode
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // model
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // deviceSurfaceNo
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // useClassification
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // dosageCalculation
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // createTime
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // updateTime
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // insertTime
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // deleteFlg
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElectricityWaterMeterInfo entity, int offset) {
        // Refills an existing entity instead of building a new one. Every setter is called, so any
        // field whose column is NULL is set to null, and no earlier in-memory value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrgName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeterId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMeterNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeterName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMeterType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMeterCategory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceState(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPaymentUndertaker(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMeterPower(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSurfaceBase(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSurfaceIsZero(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsInstall(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInstallDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInstallPosition(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setResCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setModel(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDeviceSurfaceNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUseClassification(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDosageCalculation(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreateTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUpdateTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setInsertTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDeleteFlg(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ElectricityWaterMeterInfo entity, long rowId) {
        // rowId is the id SQLite reported for the newly inserted row. Storing it on the entity
        // makes hasKey return true from now on. For example, after inserting an entity with a null
        // id that gets row 42, getId() returns 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ElectricityWaterMeterInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ElectricityWaterMeterInfo entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException. An entity counts as stored only once its id is non-null, whether
        // it was set by hand, read from a cursor or filled in after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that entities of this type can be changed in place, which the
        // setter-based readEntity and updateKeyAfterInsert depend on.
        return true;
    }

}
