/*
 * Holds one meter-reading task row as a greenDAO entity: each @Property field maps to the column
 * it names, the autoincrement @Id field is the row key, and the two @Transient fields live only in
 * memory. Rows loaded from the database arrive through the all-argument constructor, and new ones
 * can be built with the empty constructor plus the public fields or setters. No method here reads
 * or writes the database, so a changed field reaches storage only when the entity is written back
 * through its DAO. Being Serializable, a whole task can be put into a Bundle or Intent.
 */
package com.exam.commonbiz.greendaodb.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * One meter-reading task with the local reading, photos and sync state; the columns are those of
 * CheckMeterInfoDao. state: 0 pending, 1 done, 2 deleted, 3 saved and waiting to submit, 400 returned.
 * isBack and returnReasons come from the server only and are not stored.
 */
@Entity(nameInDb = "check_meter_info")
public class CheckMeterInfo implements Serializable {

    /**
     * Fixed at 1 so a serialized task still deserializes after fields are added; removing a field
     * or changing its type still breaks reading older serialized copies.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long with autoincrement: a null id on insert lets SQLite assign the next row id, which
     * greenDAO writes back into this field, while a non-null id addresses an existing row.
     */
    @Id(autoincrement = true)
    public Long id;
    /**
     * account_no is present in all four entities shown here, so each table can be narrowed to one
     * account by filtering on this column.
     */
    @Property(nameInDb = "account_no")
    public String accountNo;
    /**
     * task_id is numeric while meter_task_id is text, so the two ids are not interchangeable in
     * queries or comparisons.
     */
    @Property(nameInDb = "task_id")
    public Integer taskId;
    @Property(nameInDb = "meter_task_id")
    public String meterTaskId;
    /**
     * The same meter_id and meter_no columns exist in electricity_water_meter_info; nothing here
     * links the two tables, so any match is made by comparing these values.
     */
    @Property(nameInDb = "meter_id")
    public String meterId;
    @Property(nameInDb = "meter_no")
    public String meterNo;
    @Property(nameInDb = "meter_name")
    public String meterName;
    @Property(nameInDb = "meter_type")
    public String meterType;
    @Property(nameInDb = "remaining_time")
    public String remainingTime;
    @Property(nameInDb = "start")
    public String start;
    /**
     * end is an SQL keyword, so raw SQL that names this column has to quote it.
     */
    @Property(nameInDb = "end")
    public String end;
    @Property(nameInDb = "task_fulfil_time")
    public String taskFulfilTime;
    @Property(nameInDb = "install_position")
    public String installPosition;
    /**
     * Boxed, so a row whose state column is NULL reads back as null rather than 0; an unboxing
     * test such as state == 0 then throws NullPointerException instead of returning false.
     */
    @Property(nameInDb = "state")
    public Integer state;
    /**
     * Boxed and nullable like state; no set of values is defined for it in this class.
     */
    @Property(nameInDb = "sync_status")
    public Integer syncStatus;
    @Property(nameInDb = "use_classification")
    public String useClassification;
    /**
     * Readings are stored as text, so arithmetic needs parsing first: "110.5" and "98" differ by
     * 12.5 only after each goes through Double.parseDouble, and a null or empty string makes that
     * parse throw.
     */
    @Property(nameInDb = "up_meter_quantity")
    public String upMeterQuantity;
    @Property(nameInDb = "up_phr")
    public String upPhr;
    @Property(nameInDb = "meter_quantity")
    public String meterQuantity;
    @Property(nameInDb = "phr")
    public String phr;
    /**
     * The lask_year pair is text as well and follows the same parsing rule as the other readings.
     */
    @Property(nameInDb = "lask_year_quantity")
    public String laskYearQuantity;
    @Property(nameInDb = "lask_year_phr")
    public String laskYearPhr;
    /**
     * img_url is a separate column from photo_url below; setting one leaves the other unchanged.
     */
    @Property(nameInDb = "img_url")
    public String imgUrl;
    @Property(nameInDb = "test")
    public String test;
    @Property(nameInDb = "remark")
    public String remark;
    @Property(nameInDb = "create_time")
    public String createTime;
    @Property(nameInDb = "update_time")
    public String updateTime;
    /**
     * The column is named in upper case; SQLite matches identifiers without regard to case, so
     * enable and ENABLE name the same column in raw SQL.
     */
    @Property(nameInDb = "ENABLE")
    public Integer enable;
    /**
     * Photos are kept as a path column plus a URL column (photo, original_photo, new_photo, owner
     * confirm); the two halves of each pair are set independently, so one can be filled while the
     * other is still null.
     */
    @Property(nameInDb = "photo_path")
    public String photoPath;
    @Property(nameInDb = "photo_url")
    public String photoUrl;
    /**
     * is_reassign is text, not a boolean, so a check on it compares strings, and a null value
     * matches no string.
     */
    @Property(nameInDb = "is_reassign")
    public String isReassign;
    /**
     * The original and new quantities are text like the other readings and need the same parsing
     * before any arithmetic.
     */
    @Property(nameInDb = "original_meter_quantity")
    public String originalMeterQuantity;
    @Property(nameInDb = "original_photo_path")
    public String originalPhotoPath;
    @Property(nameInDb = "original_photo_url")
    public String originalPhotoUrl;
    @Property(nameInDb = "new_meter_quantity")
    public String newMeterQuantity;
    @Property(nameInDb = "new_photo_path")
    public String newPhotoPath;
    @Property(nameInDb = "new_photo_url")
    public String newPhotoUrl;
    /**
     * These last five columns use camel-case names, while ElectricityWaterMeterInfo stores its
     * matching fields as payment_undertaker and res_code; raw SQL must use each table's own
     * spelling.
     */
    @Property(nameInDb = "paymentUndertaker")
    public String paymentUndertaker;
    @Property(nameInDb = "resCode")
    public String resCode;
    @Property(nameInDb = "ownerConfirmPath")
    public String ownerConfirmPath;
    @Property(nameInDb = "ownerConfirmUrl")
    public String ownerConfirmUrl;
    @Property(nameInDb = "abnormalCause")
    public String abnormalCause;

    /** 1 when the reading was sent back by the reviewer. */
    @Transient
    public Integer isBack;

    /** Why the reading was sent back. */
    @Transient
    public String returnReasons;

    /**
     * Sets every persisted field in declaration order, which is the column order; greenDAO's
     * generated DAO builds loaded entities through this constructor, so a new column needs a
     * parameter at the matching position. isBack and returnReasons are not parameters, so they
     * stay null on every row read from the database.
     */
    public CheckMeterInfo(Long id, String accountNo, Integer taskId, String meterTaskId,
            String meterId, String meterNo, String meterName, String meterType,
            String remainingTime, String start, String end, String taskFulfilTime,
            String installPosition, Integer state, Integer syncStatus, String useClassification,
            String upMeterQuantity, String upPhr, String meterQuantity, String phr,
            String laskYearQuantity, String laskYearPhr, String imgUrl, String test, String remark,
            String createTime, String updateTime, Integer enable, String photoPath, String photoUrl,
            String isReassign, String originalMeterQuantity, String originalPhotoPath,
            String originalPhotoUrl, String newMeterQuantity, String newPhotoPath,
            String newPhotoUrl, String paymentUndertaker, String resCode, String ownerConfirmPath,
            String ownerConfirmUrl, String abnormalCause) {
        this.id = id;
        this.accountNo = accountNo;
        this.taskId = taskId;
        this.meterTaskId = meterTaskId;
        this.meterId = meterId;
        this.meterNo = meterNo;
        this.meterName = meterName;
        this.meterType = meterType;
        this.remainingTime = remainingTime;
        this.start = start;
        this.end = end;
        this.taskFulfilTime = taskFulfilTime;
        this.installPosition = installPosition;
        this.state = state;
        this.syncStatus = syncStatus;
        this.useClassification = useClassification;
        this.upMeterQuantity = upMeterQuantity;
        this.upPhr = upPhr;
        this.meterQuantity = meterQuantity;
        this.phr = phr;
        this.laskYearQuantity = laskYearQuantity;
        this.laskYearPhr = laskYearPhr;
        this.imgUrl = imgUrl;
        this.test = test;
        this.remark = remark;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.enable = enable;
        this.photoPath = photoPath;
        this.photoUrl = photoUrl;
        this.isReassign = isReassign;
        this.originalMeterQuantity = originalMeterQuantity;
        this.originalPhotoPath = originalPhotoPath;
        this.originalPhotoUrl = originalPhotoUrl;
        this.newMeterQuantity = newMeterQuantity;
        this.newPhotoPath = newPhotoPath;
        this.newPhotoUrl = newPhotoUrl;
        this.paymentUndertaker = paymentUndertaker;
        this.resCode = resCode;
        this.ownerConfirmPath = ownerConfirmPath;
        this.ownerConfirmUrl = ownerConfirmUrl;
        this.abnormalCause = abnormalCause;
    }

    /**
     * Leaves every field null, id included, so inserting the result gets a fresh row id and any
     * field the caller does not fill is stored as NULL.
     */
    public CheckMeterInfo() {
    }

    /**
     * The fields are public as well as having accessors; both routes read and write the same
     * field, with no checks in between.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Clearing the id to null before an insert stores a copy under a new key; keeping it makes
     * update or insertOrReplace target that existing row.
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

    public Integer getTaskId() {
        return this.taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getMeterTaskId() {
        return this.meterTaskId;
    }

    public void setMeterTaskId(String meterTaskId) {
        this.meterTaskId = meterTaskId;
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

    public String getRemainingTime() {
        return this.remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getStart() {
        return this.start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return this.end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getTaskFulfilTime() {
        return this.taskFulfilTime;
    }

    public void setTaskFulfilTime(String taskFulfilTime) {
        this.taskFulfilTime = taskFulfilTime;
    }

    public String getInstallPosition() {
        return this.installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

    /**
     * May return null, as the state field comment explains; compare with an Integer or check for
     * null before unboxing.
     */
    public Integer getState() {
        return this.state;
    }

    /**
     * Changes only this object; the stored state stays as it was until the entity is written back
     * through the DAO, for example with update or insertOrReplace.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getSyncStatus() {
        return this.syncStatus;
    }

    /**
     * Like setState, this only changes memory until the entity is written back.
     */
    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getUseClassification() {
        return this.useClassification;
    }

    public void setUseClassification(String useClassification) {
        this.useClassification = useClassification;
    }

    public String getUpMeterQuantity() {
        return this.upMeterQuantity;
    }

    public void setUpMeterQuantity(String upMeterQuantity) {
        this.upMeterQuantity = upMeterQuantity;
    }

    public String getUpPhr() {
        return this.upPhr;
    }

    public void setUpPhr(String upPhr) {
        this.upPhr = upPhr;
    }

    public String getMeterQuantity() {
        return this.meterQuantity;
    }

    /**
     * Stores the text as given, without validation: an empty string or a non-number is kept and
     * only fails later, when it is parsed.
     */
    public void setMeterQuantity(String meterQuantity) {
        this.meterQuantity = meterQuantity;
    }

    public String getPhr() {
        return this.phr;
    }

    public void setPhr(String phr) {
        this.phr = phr;
    }

    public String getLaskYearQuantity() {
        return this.laskYearQuantity;
    }

    public void setLaskYearQuantity(String laskYearQuantity) {
        this.laskYearQuantity = laskYearQuantity;
    }

    public String getLaskYearPhr() {
        return this.laskYearPhr;
    }

    public void setLaskYearPhr(String laskYearPhr) {
        this.laskYearPhr = laskYearPhr;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTest() {
        return this.test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public Integer getEnable() {
        return this.enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getIsReassign() {
        return this.isReassign;
    }

    public void setIsReassign(String isReassign) {
        this.isReassign = isReassign;
    }

    public String getOriginalMeterQuantity() {
        return this.originalMeterQuantity;
    }

    public void setOriginalMeterQuantity(String originalMeterQuantity) {
        this.originalMeterQuantity = originalMeterQuantity;
    }

    public String getOriginalPhotoPath() {
        return this.originalPhotoPath;
    }

    public void setOriginalPhotoPath(String originalPhotoPath) {
        this.originalPhotoPath = originalPhotoPath;
    }

    public String getOriginalPhotoUrl() {
        return this.originalPhotoUrl;
    }

    public void setOriginalPhotoUrl(String originalPhotoUrl) {
        this.originalPhotoUrl = originalPhotoUrl;
    }

    public String getNewMeterQuantity() {
        return this.newMeterQuantity;
    }

    public void setNewMeterQuantity(String newMeterQuantity) {
        this.newMeterQuantity = newMeterQuantity;
    }

    public String getNewPhotoPath() {
        return this.newPhotoPath;
    }

    public void setNewPhotoPath(String newPhotoPath) {
        this.newPhotoPath = newPhotoPath;
    }

    public String getNewPhotoUrl() {
        return this.newPhotoUrl;
    }

    public void setNewPhotoUrl(String newPhotoUrl) {
        this.newPhotoUrl = newPhotoUrl;
    }

    public String getPaymentUndertaker() {
        return this.paymentUndertaker;
    }

    public void setPaymentUndertaker(String paymentUndertaker) {
        this.paymentUndertaker = paymentUndertaker;
    }

    public String getResCode() {
        return this.resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getOwnerConfirmPath() {
        return this.ownerConfirmPath;
    }

    /**
     * Does not touch ownerConfirmUrl; the path and URL agree only if both setters are called.
     */
    public void setOwnerConfirmPath(String ownerConfirmPath) {
        this.ownerConfirmPath = ownerConfirmPath;
    }

    public String getOwnerConfirmUrl() {
        return this.ownerConfirmUrl;
    }

    public void setOwnerConfirmUrl(String ownerConfirmUrl) {
        this.ownerConfirmUrl = ownerConfirmUrl;
    }

    public String getAbnormalCause() {
        return this.abnormalCause;
    }

    /**
     * Any text, null included, replaces the previous cause in memory only.
     */
    public void setAbnormalCause(String abnormalCause) {
        this.abnormalCause = abnormalCause;
    }
}
