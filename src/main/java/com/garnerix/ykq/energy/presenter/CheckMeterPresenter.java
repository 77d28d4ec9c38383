/*
 * Static helpers read and write the greenDAO CheckMeterInfo table of meter-reading tasks, and most
 * queries are limited to the signed-in account. Database methods reach the table through the
 * application's DAO session, and the class keeps no state of its own beyond that table and
 * SharedPreferences. Two checks flag unusual usage: one compares with the previous reading, the
 * other with last year, and both use a warning limit given as a percentage. addTaskList and
 * addCacheList merge task lists from the server into the table. They rely on state codes 0, 1, 2,
 * 3 and 400, and addTaskList also stores the last item's updateTime and taskId as sync markers.
 */
package com.garnerix.ykq.energy.presenter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.config.ConfigSP;
import com.exam.commonbiz.greendaodb.CheckMeterInfoDao;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.MathUtil;
import com.exam.commonbiz.utils.SharedPreferencesUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * There are no fields or instances; every member is static, so callers share only the database and
 * preferences behind it.
 */
public class CheckMeterPresenter {

    /**
     * 获取更新时间最大的抄表信息
     */
    public static CheckMeterInfo findMaxUpdateTime() {
        // The query is limited to the signed-in account; the two descending sorts put the newest
        // updateTime first and break ties by the larger taskId, so the head row is the latest sync
        // point.
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        String accountNo = CommonApplication.getInstance().getAccountNo();
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        qb = qb.orderDesc(CheckMeterInfoDao.Properties.UpdateTime);
        qb = qb.orderDesc(CheckMeterInfoDao.Properties.TaskId);

        // All matching rows are loaded and only the first is kept; null is returned when the
        // account has no rows.
        List<CheckMeterInfo> datas = qb.build().list();
        if (CollectionUtils.isEmpty(datas)) {
            return null;
        }
        return datas.get(0);
    }

    /**
     * 获取最新的一条待处理任务
     *
     * @param meterId   表计编号
     * @param accountNo 用户的账号
     * @return {@link CheckMeterInfo} 抄表信息类
     */
    public static CheckMeterInfo getLatestWaitHandleTask(String meterId,String accountNo) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        qb = qb.where(CheckMeterInfoDao.Properties.MeterId.eq(meterId));
        // Only pending rows (state "0") for this meter and the given account qualify, and ordering
        // by Start descending makes the first row the task that begins latest.
        qb = qb.where(CheckMeterInfoDao.Properties.State.eq("0"));
        qb = qb.orderDesc(CheckMeterInfoDao.Properties.Start);

        List<CheckMeterInfo> datas = qb.list();
        if (CollectionUtils.isEmpty(datas)) {
            return null;
        }
        return datas.get(0);
    }

    /**
     * 删除对象
     */
    public static void deleteInTx(CheckMeterInfo data) {
        // A null argument returns without touching the DAO.
        if (data == null) {
            return;
        }

        CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().deleteInTx(data);
    }

    /**
     * 删除对象
     */
    public static void deleteInTx(List<CheckMeterInfo> data) {
        // An empty list returns before the DAO is reached.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().deleteInTx(data);
    }

    /**
     * 获得目标账号下的抄表信息
     *
     * @param accountNo 目标账号
     */
    public static List<CheckMeterInfo> getByAccountNo(String accountNo) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        // The account comes from the caller here, not from the signed-in account, and no order is
        // set.
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));

        return qb.list();
    }

    /**
     * 获得信息（根据meterTaskId）
     */
    public static List<CheckMeterInfo> getByMeterTaskId(String meterTaskId) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        String accountNo = CommonApplication.getInstance().getAccountNo();
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        // One meter task can own several rows, such as its task row plus a state-400 copy written
        // by the sync methods, so every match is returned.
        qb = qb.where(CheckMeterInfoDao.Properties.MeterTaskId.eq(meterTaskId));

        List<CheckMeterInfo> datas = qb.list();

        return datas;
    }

    /**
     * 获得还未完成的抄表信息
     */
    public static CheckMeterInfo getByTaskIdWithoutComplete(Integer taskId) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        String accountNo = CommonApplication.getInstance().getAccountNo();
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        qb = qb.where(CheckMeterInfoDao.Properties.TaskId.eq(taskId));
        // Any state other than 1 counts as unfinished, including state-400 copies; when several
        // rows match, no order is set, so which one comes back is not fixed.
        qb = qb.where(CheckMeterInfoDao.Properties.State.notEq(1));

        List<CheckMeterInfo> datas = qb.list();
        if (CollectionUtils.isEmpty(datas)) {
            return null;
        }

        return datas.get(0);
    }

    /**
     * 获得信息（根据taskId）
     */
    public static List<CheckMeterInfo> getByTaskId(String taskId) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        String accountNo = CommonApplication.getInstance().getAccountNo();
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        // taskId arrives as text here; addTaskList builds it with taskId + "".
        qb = qb.where(CheckMeterInfoDao.Properties.TaskId.eq(taskId));

        List<CheckMeterInfo> datas = qb.list();

        return datas;
    }

    /**
     * 根据抄表任务状态获取信息
     */
    public static List<CheckMeterInfo> getByMeterTaskIdAndState(String meterTaskId, int state) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        String accountNo = CommonApplication.getInstance().getAccountNo();
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        qb = qb.where(CheckMeterInfoDao.Properties.MeterTaskId.eq(meterTaskId));
        // The sync methods call this with state 400 to learn whether a meter task already has its
        // offline copy row.
        qb = qb.where(CheckMeterInfoDao.Properties.State.eq(state));

        List<CheckMeterInfo> datas = qb.list();

        return datas;
    }

    /**
     * 获取目标抄表任务
     */
    public static CheckMeterInfo getByMeterTaskIdSingle(String meterTaskId) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        String accountNo = CommonApplication.getInstance().getAccountNo();
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        // Returns the first of possibly several rows, in no set order; addTaskList reads a null
        // result as the meter task being new locally.
        qb = qb.where(CheckMeterInfoDao.Properties.MeterTaskId.eq(meterTaskId));

        List<CheckMeterInfo> datas = qb.list();
        if (CollectionUtils.isEmpty(datas)) {
            return null;
        }

        return datas.get(0);
    }

    /**
     * 根据状态获取数据
     */
    public static List<CheckMeterInfo> getByAccountNoAndState(String accountNo, int state) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        // The caller supplies the account; addCacheList uses this to sweep states 0, 400 and 1
        // before reloading.
        qb = qb.where(CheckMeterInfoDao.Properties.State.eq(state));

        return qb.list();
    }

    public static void deleteAll() {
        // Clears the whole table for every account, not just the signed-in one.
        CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().deleteAll();
    }

    public static CheckMeterInfo getByIdAndAccountNo(Long id, String accountNo) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        // Id is the local row key, so at most one row can match; a row belonging to another
        // account comes back as null.
        qb = qb.where(CheckMeterInfoDao.Properties.Id.eq(id));
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));

        List<CheckMeterInfo> datas = qb.list();
        if (CollectionUtils.isEmpty(datas)) {
            return null;
        }

        return datas.get(0);
    }

    public static CheckMeterInfo getByTaskIdAndAccountNo(Integer taskId, String accountNo) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        // After the sync methods move the server id into taskId, this finds the local row for a
        // server task under the given account.
        qb = qb.where(CheckMeterInfoDao.Properties.TaskId.eq(taskId));
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));

        List<CheckMeterInfo> datas = qb.list();
        if (CollectionUtils.isEmpty(datas)) {
            return null;
        }

        return datas.get(0);
    }

    /**
     * 插入数据
     */
    public static void insertData(CheckMeterInfo data) {
        if (data == null) {
            return;
        }

        // The sync callers clear the id before this call so the database assigns a new key; the
        // server id is kept in taskId instead.
        CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().insert(data);
    }

    public static CheckMeterInfo getById(Long id) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        // No account filter, so a row of any account can be returned.
        qb = qb.where(CheckMeterInfoDao.Properties.Id.eq(id));

        List<CheckMeterInfo> datas = qb.build().list();
        if (CollectionUtils.isEmpty(datas)) {
            return null;
        }

        return datas.get(0);
    }

    /**
     * 删除抄表任务（根据meterTaskId）
     */
    public static void deleteByMeterTaskId(String meterTaskId) {
        // Goes through the signed-in-account lookup, so rows of other accounts with the same
        // meterTaskId stay.
        List<CheckMeterInfo> datas = getByMeterTaskId(meterTaskId);
        if(CollectionUtils.isEmpty(datas)) {
            return;
        }

        CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().deleteInTx(datas);
    }

    /**
     * 通过 meterTaskId 将该任务所有抄表记录的完成时间和抄表状态更新为已完成
     */
    public static void updateTaskCompleteByMeterTaskId(String meterTaskId) {
        QueryBuilder<CheckMeterInfo> qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();

        String accountNo = CommonApplication.getInstance().getAccountNo();
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        qb = qb.where(CheckMeterInfoDao.Properties.MeterTaskId.eq(meterTaskId));

        // Each row is stamped with the current time string and state 1, then saved through
        // updateData one row at a time rather than in one transaction.
        List<CheckMeterInfo> datas = qb.build().list();
        if(CollectionUtils.isEmpty(datas)) {
            return;
        }

        for(int i = 0, size = datas.size(); i < size; i++) {
            CheckMeterInfo data = datas.get(i);
            data.setTaskFulfilTime(DateUtil.getCurDateStr());
            data.setState(1);
            updateData(data);
        }
    }

    /**
     * 更新数据
     */
    public static void updateData(CheckMeterInfo data) {
        if (data == null) {
            return;
        }

        // update matches by primary key, so the entity must carry the id of a row that already
        // exists.
        CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().update(data);
    }

    /**
     * 获取预警限值
     */
    public static String getWarningLimit() {
        // The limit is stored as a percentage string; an unset or non-numeric value yields "",
        // which both exception checks read as no limit, so the ratio test is skipped.
        String limit = SharedPreferencesUtils.getParam(BasicApplication.getInstance(), "sp_warning_limit", "").toString();
        if(TextUtils.isEmpty(limit) || !MathUtil.isNumber(limit)) {
            return "";
        }

        return limit;
    }

    /**
     * 判断用能量是否异常（与上月的用能量对比来判断）
     */
    public static boolean isReadingMeterException(CheckMeterInfo checkMeterInfo) {
        // If any of the four values is missing, no comparison can be made and the reading is not
        // flagged.
        if (checkMeterInfo.getPhr() == null || checkMeterInfo.getUpPhr() == null || checkMeterInfo
                .getUpMeterQuantity() == null || checkMeterInfo.getMeterQuantity() == null) {
            return false;
        }
        // upMeterQuantity is read from getMeterQuantity and bfMeterQuantity from
        // getUpMeterQuantity, so a meter that reads lower than last time is always flagged, before
        // the limit is read; all values must parse as numbers or NumberFormatException escapes.
        double upMeterQuantity = Double.parseDouble(checkMeterInfo.getMeterQuantity());
        double bfMeterQuantity = Double.parseDouble(checkMeterInfo.getUpMeterQuantity());
        if (upMeterQuantity < bfMeterQuantity) {
            return true;
        }

        String warningLimitStr = getWarningLimit();
        if (TextUtils.isEmpty(warningLimitStr)) {
            return false;
        }

        double warningLimit = Double.parseDouble(warningLimitStr);

        // The limit is a percent: "20" gives 0.2, so with upPhr 100 the threshold is 120 and phr
        // 130 is flagged, while 120 is not because the test is strictly greater; a zero limit or a
        // previous usage of zero or below disables the test.
        Double proportion = warningLimit / 100;
        double upPhr = Double.parseDouble(checkMeterInfo.getUpPhr());
        if (proportion != 0 && upPhr > 0 && Double.parseDouble(checkMeterInfo.getPhr()) > upPhr * (1 + proportion)) {
            return true;
        }
        return false;
    }

    /**
     * 判断用能量是否异常（与去年同月的用能量对比来判断）
     */
    public static boolean isReadingMeterYearException(CheckMeterInfo checkMeterInfo) {
        // A last-year usage of -1 or any missing value skips the check; UpMeterQuantity and UpPhr
        // must also be present even though only last year's usage and phr enter the test, and a
        // falling reading is not flagged here.
        if (checkMeterInfo.getLaskYearPhr() == null || Double.parseDouble(checkMeterInfo.getLaskYearPhr()) == -1 || checkMeterInfo.getUpMeterQuantity() == null || checkMeterInfo.getUpPhr() == null) {
            return false;
        }

        // 无当前本次用能量
        if (checkMeterInfo.getPhr() == null) {
            return false;
        }
        String warningLimitStr = getWarningLimit();
        if (TextUtils.isEmpty(warningLimitStr)) {
            return false;
        }

        double warningLimit = Double.parseDouble(warningLimitStr);

        Double proportion = warningLimit / 100;
        double lastYearPhr = Double.parseDouble(checkMeterInfo.getLaskYearPhr());
        // The same ratio rule is applied against last year's usage: limit "10" and last year 200
        // give a threshold of 220, so phr 221 is flagged and 220 is not.
        if (proportion != 0 && lastYearPhr > 0 && Double.parseDouble(checkMeterInfo.getPhr()) > lastYearPhr * (1 + proportion)) {
            return true;
        }
        return false;
    }

    /**
     * 添加从服务器获取的任务列表
     */
    public static void addTaskList(List<CheckMeterInfo> checkMeterInfoList) {
        // Empty input leaves both the table and the stored sync markers unchanged.
        if (CollectionUtils.isEmpty(checkMeterInfoList)) {
            return;
        }

        String accountNo = CommonApplication.getInstance().getAccountNo();

        for (int i = 0, size = checkMeterInfoList.size(); i < size; i++) {
            CheckMeterInfo checkMeterInfo = checkMeterInfoList.get(i);
            // Missing previous values default to "0" so the exception checks do not return early
            // on null; with upPhr "0" the monthly ratio test never fires because it needs upPhr
            // above zero.
            if(checkMeterInfo.getUpMeterQuantity() == null) {
                checkMeterInfo.setUpMeterQuantity("0");
            }
            if(checkMeterInfo.getUpPhr() == null) {
                checkMeterInfo.setUpPhr("0");
            }

            // 当 state = 1时（已抄表），删除数据库中同一任务的抄表信息
            if(checkMeterInfo.getState().intValue() == 1) {
                Log.d("zdddz", String.format("任务【%s】已抄表完成", checkMeterInfo.meterTaskId));
                List<CheckMeterInfo> datas = CheckMeterPresenter.getByMeterTaskId(checkMeterInfo.meterTaskId);
                if(CollectionUtils.isEmpty(datas)) {
                    Log.d("zdddz", String.format("本地不存在该任务ID的数据"));

                    continue;
                }
                CheckMeterPresenter.deleteInTx(datas);

                Log.d("zdddz", String.format("本地存在%s条该任务！需要删除", checkMeterInfo.meterTaskId));
                continue;
            }else {
                // The server id moves into taskId and the id is cleared so the insert gets a new
                // local key; a null server id keeps whatever taskId the item already had.
                if (checkMeterInfo.getId() != null) {
                    checkMeterInfo.setTaskId(checkMeterInfo.getId().intValue());
                }
                checkMeterInfo.setId(null);
                checkMeterInfo.setAccountNo(accountNo);
                checkMeterInfo.setCreateTime(DateUtil.getCurDateStr());
                checkMeterInfo.setEnable(1);

                //判断当前任务是否云端线下抄表任务
                boolean isCloudOfflineTask = checkMeterInfo.getSyncStatus() != null && checkMeterInfo.getSyncStatus().intValue() == 2 && checkMeterInfo.getState().intValue() == 0;
                // isReassign = "Y" 时删除本地同一taskId任务
                if (TextUtils.equals("Y", checkMeterInfo.isReassign)) {
                    // A reassigned item only clears local rows with the same taskId under the
                    // signed-in account; nothing is inserted for it in this pass.
                    List<CheckMeterInfo> datas = CheckMeterPresenter.getByTaskId(checkMeterInfo.taskId + "");
                    if (CollectionUtils.isEmpty(datas)) {
                        continue;
                    }

                    CheckMeterPresenter.deleteInTx(datas);
                } else {
                    // 当 state = 2时，删除数据库同一抄表任务信息
                    if(checkMeterInfo.getState().intValue() == 2) {
                        // State 2 removes every local row of the meter task, including any
                        // state-400 copy, and stores nothing.
                        CheckMeterPresenter.deleteInTx(CheckMeterPresenter.getByMeterTaskId(checkMeterInfo.getMeterTaskId()));
                        continue;
                    }else if(checkMeterInfo.getState().intValue() == 1) {
                        continue;
                    }

                    // 获取本地同一抄表任务数据信息
                    CheckMeterInfo localCheckMeterTask = CheckMeterPresenter.getByMeterTaskIdSingle(checkMeterInfo.getMeterTaskId());
                    // 本地不存在抄表任务时，插入新任务
                    if (localCheckMeterTask == null) {
                        CheckMeterPresenter.deleteByMeterTaskId(checkMeterInfo.getMeterTaskId());

                        // A new task is written as its own row; for a cloud offline task a
                        // state-400 copy follows, so the meter task ends up with two rows.
                        insertData(checkMeterInfo);
                        // 云端线下抄表任务，另插入一条待离线抄表记录
                        if (isCloudOfflineTask) {
                            // copyCheckMeterInfo leaves the id unset; state 400 marks the pending
                            // offline reading that addCacheList sweeps and
                            // getByMeterTaskIdAndState looks for.
                            CheckMeterInfo offlineCheckMeterInfo = copyCheckMeterInfo(checkMeterInfo);
                            offlineCheckMeterInfo.setId(null);
                            offlineCheckMeterInfo.setState(400);
                            insertData(offlineCheckMeterInfo);

                        }
                        continue;
                    }

                    // 本地同一抄表任务存在，且服务器回传任务状态为待处理，直接忽略，不更新
                    if (localCheckMeterTask.getState().intValue() == 0 && checkMeterInfo.getState().intValue() == 0) {
                        continue;
                    }

                    // 云端线下抄表任务，本地无待离线抄表记录时插入一条
                    if (isCloudOfflineTask && CollectionUtils.isEmpty(getByMeterTaskIdAndState(checkMeterInfo.getMeterTaskId(),400))) {
                        CheckMeterInfo offlineCheckMeterInfo = copyCheckMeterInfo(checkMeterInfo);
                        offlineCheckMeterInfo.setId(null);
                        offlineCheckMeterInfo.setState(400);
                        insertData(offlineCheckMeterInfo);

                    }
                }
            }
        }

        // The sync markers come from whatever item is last in the list, even one skipped or
        // deleted above; a null taskId is stored as the text "null".
        CheckMeterInfo checkMeterInfo = checkMeterInfoList.get(checkMeterInfoList.size() - 1);
        if(checkMeterInfo != null) {
            SharedPreferencesUtils.setParam(BasicApplication.getInstance(), ConfigSP.getSpMaxUpdateTimeKey(), checkMeterInfo.updateTime);
            SharedPreferencesUtils.setParam(BasicApplication.getInstance(), ConfigSP.getSpMaxUpdateTimeTaskIdKey(), checkMeterInfo.taskId + "");
        }
    }

    public static void addCacheList(List<CheckMeterInfo> checkMeterInfoList, int type) {
        String accountNo = CommonApplication.getInstance().getAccountNo();

        // An empty server list means nothing should be cached, so all rows of the account are
        // removed.
        if(CollectionUtils.isEmpty(checkMeterInfoList)) {
            deleteInTx(CheckMeterPresenter.getByAccountNo(accountNo));
            return;
        }
        // 删除所有待处理任务
        List<CheckMeterInfo> datas = CheckMeterPresenter.getByAccountNoAndState(accountNo, 0);
        // Together with the two sweeps below, this clears states 0, 400 and 1; rows in any other
        // state, such as 3, remain and are matched by taskId in the loop.
        if(!CollectionUtils.isEmpty(datas)) {
            CheckMeterPresenter.deleteInTx(datas);
        }

        // 删除所有待离线抄表
        datas = CheckMeterPresenter.getByAccountNoAndState(accountNo, 400);
        if(!CollectionUtils.isEmpty(datas)) {
            CheckMeterPresenter.deleteInTx(datas);
        }

        // 删除所有已完成任务
        datas = CheckMeterPresenter.getByAccountNoAndState(accountNo, 1);
        if(!CollectionUtils.isEmpty(datas)) {
            CheckMeterPresenter.deleteInTx(datas);
        }

        // 添加离线数据缓存
        for(int i = 0, size = checkMeterInfoList.size(); i < size; i++) {
            CheckMeterInfo item = checkMeterInfoList.get(i);
            // The id moves into taskId as in addTaskList, and getState must be non-null for each
            // item.
            if (item.getId() != null) {
                item.setTaskId(item.getId().intValue());
            }
            item.setId(null);
            item.setAccountNo(accountNo);
            item.setCreateTime(DateUtil.getCurDateStr());
            item.setEnable(1);

            //判断当前任务是否云端线下抄表任务
            boolean isCloudOfflineTask = item.getSyncStatus() != null && item.getSyncStatus().intValue() == 2 && item.getState().intValue() == 0;

            // Because states 0, 400 and 1 were just removed, any match here is a row in some other
            // state.
            CheckMeterInfo existCheckMeterInfo = getByTaskIdAndAccountNo(item.getTaskId(), accountNo);
            // 本地无相应任务
            if (existCheckMeterInfo == null) {
                Log.d("zdddz", String.format("%d---插入新任务，任务ID---%s，任务状态：%s", i, item.getMeterTaskId(), item.getState()));
                // With no local row, an item in state 2 is dropped; every other state, including
                // 3, is stored, plus a state-400 copy for a cloud offline task.
                if (item.getState().intValue() != 2) {
                    insertData(item);

                    if (isCloudOfflineTask) {
                        CheckMeterInfo offlineCheckMeterInfo = copyCheckMeterInfo(item);
                        offlineCheckMeterInfo.setId(null);
                        offlineCheckMeterInfo.setState(400);
                        insertData(offlineCheckMeterInfo);
                    }
                }

            } else if (!isCloudOfflineTask) {
                if (item.getState().intValue() == 0) {
                    insertData(item);
                } else if (item.getState().intValue() == 3) {
                    existCheckMeterInfo.setEnd(item.end);
                    updateData(existCheckMeterInfo);
                } else if (item.getState().intValue() == 1) {
                    deleteInTx(existCheckMeterInfo);

                    insertData(item);
                } else if (item.getState().intValue() == 2) {
                    deleteInTx(existCheckMeterInfo);
                }
            }
        }

        if(type == 1) {
            // The no-argument Handler binds to the calling thread's Looper, so for type 1 this
            // must run on a thread that has one; the toast appears 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonApplication.getInstance().showToastByHandler("能耗数据下载成功");
                }
            }, 3000);
        }

    }

    /**
     * 判断抄表任务是否已超期（超期天数默认30天）
     *
     * @return 返回是否超期，true为已超期，false为未超期
     */
    public static boolean checkTaskOverDuration(Integer taskId) {
        // A task unknown to the signed-in account counts as not overdue.
        CheckMeterInfo checkMeterInfo = getByTaskIdAndAccountNo(taskId, CommonApplication.getInstance().getAccountNo());
        if(checkMeterInfo == null) {
            return false;
        }

        // The allowed overdue period is in days and comes from preferences, 30 by default; the
        // stored value must be an Integer or the cast fails.
        Integer overduration = (Integer) SharedPreferencesUtils.getParam(BasicApplication.getInstance(), "sp_task_over_duration", 30);
        if(overduration == null) {
            overduration = 30;
        }

        // The end date is extended to 23:59:59 so the whole last day counts; a negative result is
        // read as the deadline still ahead.
        int overSeconds = DateUtil.getTwoDateRemainderSecond(checkMeterInfo.getEnd() + " 23:59:59", DateUtil.getCurDateStr());
        if(overSeconds < 0) { // 还未到任务结束时间
            return false;
        }

        // Days become seconds: 30 days gives 2,592,000, so a task is overdue only when more than
        // that has passed since its last day ended, and exactly 30 days is not.
        return overSeconds > overduration * 24 * 60 * 60;
    }

    /**
     * 复制CheckMeterInfo对象
     */
    public static CheckMeterInfo copyCheckMeterInfo(CheckMeterInfo data) {
        // Null input gives null.
        if(data == null) {
            return null;
        }
        // The local id is not copied, so inserting the copy creates a new row; state, taskId and
        // meterTaskId are kept, and the sync methods then set the state to 400.
        CheckMeterInfo checkMeterInfo = new CheckMeterInfo();
        checkMeterInfo.setAccountNo(data.getAccountNo());
        checkMeterInfo.setTaskId(data.getTaskId());
        checkMeterInfo.setMeterTaskId(data.getMeterTaskId());
        checkMeterInfo.setMeterId(data.getMeterId());
        checkMeterInfo.setMeterNo(data.getMeterNo());
        checkMeterInfo.setMeterName(data.getMeterName());
        checkMeterInfo.setMeterType(data.getMeterType());
        checkMeterInfo.setRemainingTime(data.getRemainingTime());
        checkMeterInfo.setStart(data.getStart());
        checkMeterInfo.setEnd(data.getEnd());
        checkMeterInfo.setTaskFulfilTime(data.getTaskFulfilTime());
        checkMeterInfo.setInstallPosition(data.getInstallPosition());
        checkMeterInfo.setState(data.getState());
        checkMeterInfo.setSyncStatus(data.getSyncStatus());
        checkMeterInfo.setUseClassification(data.getUseClassification());
        checkMeterInfo.setUpMeterQuantity(data.getUpMeterQuantity());
        checkMeterInfo.setUpPhr(data.getUpPhr());
        checkMeterInfo.setMeterQuantity(data.getMeterQuantity());
        checkMeterInfo.setPhr(data.getPhr());
        checkMeterInfo.setLaskYearQuantity(data.getLaskYearQuantity());
        checkMeterInfo.setLaskYearPhr(data.getLaskYearPhr());
        checkMeterInfo.setImgUrl(data.getImgUrl());
        checkMeterInfo.setTest(data.getTest());
        checkMeterInfo.setRemark(data.getRemark());
        checkMeterInfo.setCreateTime(data.getCreateTime());
        checkMeterInfo.setUpdateTime(data.getUpdateTime());
        checkMeterInfo.setEnable(data.getEnable());
        checkMeterInfo.setPhotoPath(data.getPhotoPath());
        checkMeterInfo.setPhotoUrl(data.getPhotoUrl());
        checkMeterInfo.setIsReassign(data.getIsReassign());
        checkMeterInfo.setOriginalMeterQuantity(data.getOriginalMeterQuantity());
        checkMeterInfo.setOriginalPhotoUrl(data.getOriginalPhotoUrl());
        checkMeterInfo.setNewMeterQuantity(data.getNewMeterQuantity());
        checkMeterInfo.setNewPhotoUrl(data.getNewPhotoUrl());
        checkMeterInfo.setPaymentUndertaker(data.getPaymentUndertaker());
        checkMeterInfo.setResCode(data.getResCode());
        checkMeterInfo.setOwnerConfirmUrl(data.getOwnerConfirmUrl());
        checkMeterInfo.setAbnormalCause(data.getAbnormalCause());

        return checkMeterInfo;
    }
}
