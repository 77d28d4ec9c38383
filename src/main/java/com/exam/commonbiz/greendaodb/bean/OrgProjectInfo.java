/*
 * Holds one organisation row as a greenDAO entity: an org_id and org_name scoped by account_no
 * under an autoincrement row key, with every column except the key stored as text.
 */
package com.exam.commonbiz.greendaodb.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

/**
 * A project (organisation) with energy business; the columns are those of OrgProjectInfoDao.
 */
@Entity(nameInDb = "org_project_info")
public class OrgProjectInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A null id on insert lets SQLite assign the key; org_id has no unique constraint, so the same
     * organisation can be stored twice unless callers look it up first.
     */
    @Id(autoincrement = true)
    public Long id;
    @Property(nameInDb = "account_no")
    public String accountNo;
    @Property(nameInDb = "org_id")
    public String orgId;
    @Property(nameInDb = "org_name")
    public String orgName;
    /**
     * Both times are text that the caller sets; nothing in this class stamps them on insert or
     * update.
     */
    @Property(nameInDb = "create_time")
    public String createTime;
    @Property(nameInDb = "update_time")
    public String updateTime;

    /**
     * Parameters follow declaration order, which is the column order the generated DAO uses when
     * it builds entities from rows.
     */
    public OrgProjectInfo(Long id, String accountNo, String orgId, String orgName,
            String createTime, String updateTime) {
        this.id = id;
        this.accountNo = accountNo;
        this.orgId = orgId;
        this.orgName = orgName;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public OrgProjectInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountNo() {
        return this.accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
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
}
