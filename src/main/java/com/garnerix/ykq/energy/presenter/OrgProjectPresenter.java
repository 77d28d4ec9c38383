/*
 * Static greenDAO helpers for org/project rows scoped to the current account, plus a conversion of
 * those rows into search-list items of id and name. addCacheList stamps each incoming record and
 * inserts it only when no row with that orgId exists for the account, doing one query and one
 * insert per record. EnergyDbService calls deleteAll just before addCacheList, so on that path the
 * table is replaced rather than merged.
 */
package com.garnerix.ykq.energy.presenter;

import android.text.TextUtils;

import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.greendaodb.OrgProjectInfoDao;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.exam.commonbiz.utils.DateUtil;
import com.garnerix.ykq.energy.bean.SearchInstrucmentListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class OrgProjectPresenter {
    /**
     * Unlike the other lookups, the account filter is applied only when the account number is
     * non-empty, so an empty account number returns rows of every account. The method never
     * returns null, because an empty result becomes a fresh ArrayList.
     */
    public static List<OrgProjectInfo> getList(){
        QueryBuilder<OrgProjectInfo> orgProjectInfoQueryBuilder = CommonApplication.getInstance().getDaoSession().getOrgProjectInfoDao().queryBuilder();
        String accountNo = CommonApplication.getInstance().getAccountNo();
        if(!TextUtils.isEmpty(accountNo)){
            orgProjectInfoQueryBuilder.where(OrgProjectInfoDao.Properties.AccountNo.eq(accountNo));
        }
        Query<OrgProjectInfo> build = orgProjectInfoQueryBuilder.build();
        List<OrgProjectInfo> list = build.list();
        if(CollectionUtils.isEmpty(list)){
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Matches orgId AND the current account number. It returns null when nothing matches, and the
     * first row the database returns when several do.
     */
    public static OrgProjectInfo getOrgProjectInfoByOrgId(String orgId){
        QueryBuilder<OrgProjectInfo> orgProjectInfoQueryBuilder = CommonApplication.getInstance().getDaoSession().getOrgProjectInfoDao().queryBuilder();
        String accountNo = CommonApplication.getInstance().getAccountNo();
        orgProjectInfoQueryBuilder.where(OrgProjectInfoDao.Properties.OrgId.eq(orgId));
        orgProjectInfoQueryBuilder.where(OrgProjectInfoDao.Properties.AccountNo.eq(accountNo));
        Query<OrgProjectInfo> build = orgProjectInfoQueryBuilder.build();
        List<OrgProjectInfo> list = build.list();
        if(CollectionUtils.isEmpty(list)){
            return null;
        }
        return list.get(0);
    }

    /**
     * Clears the table for all accounts.
     */
    public static void deleteAll(){
        CommonApplication.getInstance().getDaoSession().getOrgProjectInfoDao().deleteAll();
    }
    public static void deleteByOrgProjectInfo(OrgProjectInfo orgProjectInfo){
        if(orgProjectInfo == null){
            return ;
        }
        CommonApplication.getInstance().getDaoSession().getOrgProjectInfoDao().delete(orgProjectInfo);
    }
    public static void insertData(OrgProjectInfo orgProjectInfo){
        if(orgProjectInfo == null){
            return ;
        }
        CommonApplication.getInstance().getDaoSession().getOrgProjectInfoDao().insert(orgProjectInfo);
    }

    /**
     * Copies orgId into id and orgName into name, keeping the input order. Null or empty input
     * gives an empty list, never null.
     */
    public static List<SearchInstrucmentListInfo> orgInfoConvertToSearchInfo(List<OrgProjectInfo> orgList){
        List<SearchInstrucmentListInfo> searchInfoList = new ArrayList<>();
        if(CollectionUtils.isEmpty(orgList)){
            return searchInfoList;
        }
        int size = orgList.size();
        for(int i = 0; i < size; i++){
            OrgProjectInfo orgProjectInfo = orgList.get(i);
            SearchInstrucmentListInfo searchInstrucmentListInfo = new SearchInstrucmentListInfo();
            searchInstrucmentListInfo.id = orgProjectInfo.orgId;
            searchInstrucmentListInfo.name = orgProjectInfo.getOrgName();
            searchInfoList.add(searchInstrucmentListInfo);
        }
        return searchInfoList;
    }

    /**
     * A null or empty batch does nothing.
     */
    public static void addCacheList(List<OrgProjectInfo> records){
        if(CollectionUtils.isEmpty(records)){
            return ;
        }
        String accountNo = CommonApplication.getInstance().getAccountNo();
        int size = records.size();
        for(int i = 0 ; i < size; i++){
            OrgProjectInfo orgProjectInfo = records.get(i);
            orgProjectInfo.setAccountNo(accountNo);
            // createTime and updateTime each call getCurDateStr separately, so the two strings can
            // differ if the time string changes between the calls.
            orgProjectInfo.setCreateTime(DateUtil.getCurDateStr());
            orgProjectInfo.setUpdateTime(DateUtil.getCurDateStr());
                // The lookup runs after earlier records in the same batch were inserted, so a
                // repeated orgId within one batch is skipped. For example, [A(org1), B(org1),
                // C(org2)] inserts A and C only.
                OrgProjectInfo orgProjectInfoDB = OrgProjectPresenter.getOrgProjectInfoByOrgId(orgProjectInfo.getOrgId());
                if(orgProjectInfoDB == null){
                    OrgProjectPresenter.insertData(orgProjectInfo);
                }
        }
    }
}
