/*
 * Holds one meter ledger row as a greenDAO entity: each @Property field maps to the snake_case
 * column it names, and the autoincrement @Id field is the row key. Every column other than the
 * key, flags and dates included, is text, so reading code compares or parses strings rather than
 * testing booleans or numbers. Loaded rows arrive through the all-argument constructor in
 * declaration order, and new rows can be built with the empty constructor plus setters or public
 * fields. No method here touches the database, so changes reach storage only when the entity is
 * written back through its DAO.
 */
package com.exam.commonbiz.greendaodb.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

/**
 * One cached meter (device) ledger row; the columns are those of ElectricityWaterMeterInfoDao.
 */
@Entity(nameInDb = "electricity_water_meter_info")
public class ElectricityWaterMeterInfo implements Serializable {

    /**
     * Kept at 1 so serialized copies stay readable after fields are added; removing or retyping a
     * field still breaks older copies.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A null id on insert lets SQLite assign the key, which greenDAO writes back here; a non-null
     * id addresses an existing row.
     */
    @Id(autoincrement = true)
    public Long id;
    /**
     * Present in all four entities shown here, so the ledger can be narrowed to one account by
     * filtering on this column.
     */
    @Property(nameInDb = "account_no")
    public String accountNo;
    @Property(nameInDb = "area_id")
    public String areaId;
    /**
     * org_id and org_name have the same names as the columns of org_project_info, but nothing
     * links the tables, so any match is made by comparing values.
     */
    @Property(nameInDb = "org_id")
    public String orgId;
    @Property(nameInDb = "org_name")
    public String orgName;
    /**
     * meter_id and meter_no also appear in check_meter_info; a task and its ledger row are related
     * only by equal values in these columns.
     */
    @Property(nameInDb = "meter_id")
    public String meterId;
    @Property(nameInDb = "meter_no")
    public String meterNo;
    @Property(nameInDb = "meter_name")
    public String meterName;
    @Property(nameInDb = "meter_type")
    public String meterType;
    @Property(nameInDb = "meter_category")
    public String meterCategory;
    /**
     * device_state is text, so a state test is a string comparison, and a null value matches no
     * string.
     */
    @Property(nameInDb = "device_state")
    public String deviceState;
    /**
     * Snake-case here, while check_meter_info stores its matching field in a camel-case
     * paymentUndertaker column; raw SQL must use each table's spelling.
     */
    @Property(nameInDb = "payment_undertaker")
    public String paymentUndertaker;
    @Property(nameInDb = "meter_power")
    public String meterPower;
    @Property(nameInDb = "surface_base")
    public String surfaceBase;
    /**
     * surface_is_zero and is_install are text flags: "1" and "true" are different strings, and
     * null equals neither.
     */
    @Property(nameInDb = "surface_is_zero")
    public String surfaceIsZero;
    @Property(nameInDb = "is_install")
    public String isInstall;
    /**
     * Dates and times are text, so ORDER BY sorts them by character, which matches time order only
     * when every value uses one fixed-width format.
     */
    @Property(nameInDb = "install_date")
    public String installDate;
    @Property(nameInDb = "install_position")
    public String installPosition;
    /**
     * res_code here corresponds to the camel-case resCode column in check_meter_info.
     */
    @Property(nameInDb = "res_code")
    public String resCode;
    @Property(nameInDb = "model")
    public String model;
    @Property(nameInDb = "device_surface_no")
    public String deviceSurfaceNo;
    @Property(nameInDb = "use_classification")
    public String useClassification;
    @Property(nameInDb = "dosage_calculation")
    public String dosageCalculation;
    @Property(nameInDb = "create_time")
    public String createTime;
    @Property(nameInDb = "update_time")
    public String updateTime;
    @Property(nameInDb = "insert_time")
    public String insertTime;
    /**
     * delete_flg is text like the other flags; queries see every row, whatever this value is,
     * unless they filter on it.
     */
    @Property(nameInDb = "delete_flg")
    public String deleteFlg;

    /**
     * Sets every persisted field in declaration order, which is the column order greenDAO's
     * generated DAO uses when it builds an entity from a row; a new column needs a parameter at
     * the matching position.
     */
    public ElectricityWaterMeterInfo(Long id, String accountNo, String areaId, String orgId,
            String orgName, String meterId, String meterNo, String meterName, String meterType,
            String meterCategory, String deviceState, String paymentUndertaker, String meterPower,
            String surfaceBase, String surfaceIsZero, String isInstall, String installDate,
            String installPosition, String resCode, String model, String deviceSurfaceNo,
            String useClassification, String dosageCalculation, String createTime,
            String updateTime, String insertTime, String deleteFlg) {
        this.id = id;
        this.accountNo = accountNo;
        this.areaId = areaId;
        this.orgId = orgId;
        this.orgName = orgName;
        this.meterId = meterId;
        this.meterNo = meterNo;
        this.meterName = meterName;
        this.meterType = meterType;
        this.meterCategory = meterCategory;
        this.deviceState = deviceState;
        this.paymentUndertaker = paymentUndertaker;
        this.meterPower = meterPower;
        this.surfaceBase = surfaceBase;
        this.surfaceIsZero = surfaceIsZero;
        this.isInstall = isInstall;
        this.installDate = installDate;
        this.installPosition = installPosition;
        this.resCode = resCode;
        this.model = model;
        this.deviceSurfaceNo = deviceSurfaceNo;
        this.useClassification = useClassification;
        this.dosageCalculation = dosageCalculation;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.insertTime = insertTime;
        this.deleteFlg = deleteFlg;
    }

    /**
     * Leaves every field null, id included, so inserting the result gets a fresh row id and unset
     * columns are stored as NULL.
     */
    public ElectricityWaterMeterInfo() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Clearing the id before an insert stores a copy under a new key; keeping it makes update or
     * insertOrReplace target the existing row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountNo() {
        return this.accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getMeterId() {
        return this.meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getMeterNo() {
        return this.meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getMeterName() {
        return this.meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getMeterType() {
        return this.meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getMeterCategory() {
        return this.meterCategory;
    }

    public void setMeterCategory(String meterCategory) {
        this.meterCategory = meterCategory;
    }

    public String getDeviceState() {
        return this.deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getPaymentUndertaker() {
        return this.paymentUndertaker;
    }

    public void setPaymentUndertaker(String paymentUndertaker) {
        this.paymentUndertaker = paymentUndertaker;
    }

    public String getMeterPower() {
        return this.meterPower;
    }

    public void setMeterPower(String meterPower) {
        this.meterPower = meterPower;
    }

    public String getSurfaceBase() {
        return this.surfaceBase;
    }

    public void setSurfaceBase(String surfaceBase) {
        this.surfaceBase = surfaceBase;
    }

    public String getSurfaceIsZero() {
        return this.surfaceIsZero;
    }

    public void setSurfaceIsZero(String surfaceIsZero) {
        this.surfaceIsZero = surfaceIsZero;
    }

    public String getIsInstall() {
        return this.isInstall;
    }

    /**
     * Takes any text, null included; the value is not checked against a set of flags.
     */
    public void setIsInstall(String isInstall) {
        this.isInstall = isInstall;
    }

    public String getInstallDate() {
        return this.installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getInstallPosition() {
        return this.installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

    public String getResCode() {
        return this.resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceSurfaceNo() {
        return this.deviceSurfaceNo;
    }

    public void setDeviceSurfaceNo(String deviceSurfaceNo) {
        this.deviceSurfaceNo = deviceSurfaceNo;
    }

    public String getUseClassification() {
        return this.useClassification;
    }

    public void setUseClassification(String useClassification) {
        this.useClassification = useClassification;
    }

    public String getDosageCalculation() {
        return this.dosageCalculation;
    }

    public void setDosageCalculation(String dosageCalculation) {
        this.dosageCalculation = dosageCalculation;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getInsertTime() {
        return this.insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getDeleteFlg() {
        return this.deleteFlg;
    }

    /**
     * Changes only this object; the stored flag changes when the entity is written back through
     * the DAO.
     */
    public void setDeleteFlg(String deleteFlg) {
        this.deleteFlg = deleteFlg;
    }
}
