/*
 * Holds sign-in details as a greenDAO entity: the account number, password and login type as text,
 * plus create and update times, under an autoincrement row key.
 */
package com.exam.commonbiz.greendaodb.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.io.Serializable;

/**
 * The credentials of the last sign-in, kept for the silent re-login; the columns are those of
 * UserInfoDao.
 */
@Entity(nameInDb = "user_info")
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * account_no has no unique constraint, so inserting again for the same account adds a second
     * row; replacing the stored details needs the existing row's id.
     */
    @Id(autoincrement = true)
    public Long id;
    @Property(nameInDb = "account_no")
    public String accountNo;
    @Property(nameInDb = "password")
    public String password;
    /**
     * Text, with no set of values defined in this class.
     */
    @Property(nameInDb = "login_type")
    public String loginType;
    /**
     * Both times are caller-set text; nothing here fills them automatically.
     */
    @Property(nameInDb = "create_time")
    public String createTime;
    @Property(nameInDb = "update_time")
    public String updateTime;

    /**
     * Parameters follow declaration order, the column order the generated DAO uses when it builds
     * an entity from a row.
     */
    public UserInfo(Long id, String accountNo, String password, String loginType, String createTime,
            String updateTime) {
        this.id = id;
        this.accountNo = accountNo;
        this.password = password;
        this.loginType = loginType;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public UserInfo() {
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

    public String getPassword() {
        return this.password;
    }

    /**
     * Changes only this object; the stored value changes when the entity is written back through
     * the DAO.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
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
