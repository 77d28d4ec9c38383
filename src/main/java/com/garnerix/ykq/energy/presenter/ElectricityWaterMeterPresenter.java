/*
 * Static helpers over the greenDAO meter table, reached through the application's DaoSession.
 * Reads filter by the current account number, while deleteAll clears every account's rows.
 * addCacheList is the batch entry point. It stamps each record with the account and a creation
 * time and inserts the batch in one transaction. It then saves the last record's insertTime and
 * meterId to shared preferences, and DownloadEnergyManager.initData reads those keys back as the
 * resume point for meter paging.
 */
package com.garnerix.ykq.energy.presenter;

import android.text.TextUtils;

import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.config.ConfigSP;
import com.exam.commonbiz.greendaodb.ElectricityWaterMeterInfoDao;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ElectricityWaterMeterPresenter {

    /**
     * Returns the current account's row with the newest InsertTime, with ties broken by the
     * highest MeterId, or null when the account has no rows. The InsertTime ordering is added
     * first, so it is the primary key and MeterId only orders rows that tie on it. For example,
     * rows (5,A), (5,B), (3,C) sort as B, A, C and B is returned. The whole ordered list is loaded
     * even though only element 0 is used.
     */
    public static ElectricityWaterMeterInfo findMaxInsertTime(){
        QueryBuilder<ElectricityWaterMeterInfo> electricityWaterMeterInfoQueryBuilder = CommonApplication.getInstance().getDaoSession().getElectricityWaterMeterInfoDao().queryBuilder();
        String accountNo = CommonApplication.getInstance().getAccountNo();
        electricityWaterMeterInfoQueryBuilder.where(ElectricityWaterMeterInfoDao.Properties.AccountNo.eq(accountNo));
        electricityWaterMeterInfoQueryBuilder.orderDesc(ElectricityWaterMeterInfoDao.Properties.InsertTime);
        electricityWaterMeterInfoQueryBuilder.orderDesc(ElectricityWaterMeterInfoDao.Properties.MeterId);
        Query<ElectricityWaterMeterInfo> build = electricityWaterMeterInfoQueryBuilder.build();
        List<ElectricityWaterMeterInfo> list = build.list();
        if(CollectionUtils.isEmpty(list)){
            return null;
        }
        return list.get(0);
    }

    /**
     * Removes rows of every account, not only the current one.
     */
    public static void deleteAll(){
        CommonApplication.getInstance().getDaoSession().getElectricityWaterMeterInfoDao().deleteAll();
    }

    public static void insertData(ElectricityWaterMeterInfo electricityWaterMeterInfo){
        if(electricityWaterMeterInfo == null){
            return ;
        }
        CommonApplication.getInstance().getDaoSession().getElectricityWaterMeterInfoDao().insert(electricityWaterMeterInfo);
    }

    /**
     * insertInTx writes the whole list in one transaction. A null list is ignored, but an empty
     * list still reaches the DAO.
     */
    public static void insertData(List<ElectricityWaterMeterInfo> electricityWaterMeterInfoList){
        if(electricityWaterMeterInfoList == null){
            return ;
        }
        CommonApplication.getInstance().getDaoSession().getElectricityWaterMeterInfoDao().insertInTx(electricityWaterMeterInfoList);
    }

    public static void deleteByElectricityWaterMeterInfo(ElectricityWaterMeterInfo electricityWaterMeterInfo){
        if(electricityWaterMeterInfo == null){
            return ;
        }
        CommonApplication.getInstance().getDaoSession().getElectricityWaterMeterInfoDao().delete(electricityWaterMeterInfo);
    }
    /**
     * A null or empty id returns null without querying. The two where calls are combined with AND,
     * and if several rows match, the first one the database returns is used.
     */
    public static ElectricityWaterMeterInfo getByMeterId(String meterId){
        if(TextUtils.isEmpty(meterId)){
            return null;
        }
        QueryBuilder<ElectricityWaterMeterInfo> electricityWaterMeterInfoQueryBuilder = CommonApplication.getInstance().getDaoSession().getElectricityWaterMeterInfoDao().queryBuilder();
        String accountNo = CommonApplication.getInstance().getAccountNo();
        electricityWaterMeterInfoQueryBuilder.where(ElectricityWaterMeterInfoDao.Properties.MeterId.eq(meterId));
        electricityWaterMeterInfoQueryBuilder.where(ElectricityWaterMeterInfoDao.Properties.AccountNo.eq(accountNo));
        Query<ElectricityWaterMeterInfo> build = electricityWaterMeterInfoQueryBuilder.build();
        List<ElectricityWaterMeterInfo> list = build.list();
        if(CollectionUtils.isEmpty(list)){
            return null;
        }
        return list.get(0);
    }

    /**
     * A null or empty batch does nothing.
     */
    public static void addCacheList(List<ElectricityWaterMeterInfo> records){
        if(CollectionUtils.isEmpty(records)){
            return ;
        }
        // The account number is read once, so every record in the batch gets the same value.
        String accountNo = CommonApplication.getInstance().getAccountNo();
        int size = records.size();
        for(int i = 0 ; i < size; i++){
            ElectricityWaterMeterInfo electricityWaterMeterInfo = records.get(i);
            electricityWaterMeterInfo.setAccountNo(accountNo);
            electricityWaterMeterInfo.setCreateTime(DateUtil.getCurDateStr());
        }

        // The insert runs before the progress keys are written, so the stored markers only move
        // forward once the insert has returned.
        ElectricityWaterMeterPresenter.insertData(records);

        // The progress markers come from the last element in the order received, which is not
        // sorted here. The caller must therefore deliver records in ascending insert-time order
        // for the markers to point at the newest row.
        int lastIndex = size - 1;
        ElectricityWaterMeterInfo lastInfo = records.get(lastIndex);
        if (lastInfo != null) {
            SharedPreferencesUtils.setParam(BasicApplication.getInstance(), ConfigSP.getSpMaxInsertTimeKey(), lastInfo.insertTime);
            SharedPreferencesUtils.setParam(BasicApplication.getInstance(), ConfigSP.getSpMaxInsertTimeMeterIdKey(), lastInfo.meterId);
        }
    }


}
