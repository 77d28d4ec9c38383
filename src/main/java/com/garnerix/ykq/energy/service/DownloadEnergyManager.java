/*
 * Runs two independent paged downloads, one for meters and one for tasks, through EnergyViewModel,
 * which reports each page back via returnMeterListCachePage and returnTaskListCachePage. Each
 * non-empty page is handed to EnergyDbService for storage, and the next page is requested after a
 * short delay. A null or empty page marks that side finished and reports both states to the
 * registered callback. initData must run before startDownload because it creates the view model.
 * The progress state lives in the shared singleton.
 */
package com.garnerix.ykq.energy.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.base.CommonbizApplication;
import com.exam.commonbiz.config.ConfigSP;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.garnerix.ykq.energy.bean.MeterListCachePageResponse;
import com.garnerix.ykq.energy.bean.TaskListCachePageResponse;
import com.garnerix.ykq.energy.model.IMeterListCachePageModel;
import com.garnerix.ykq.energy.model.ITaskListCachePageModel;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class DownloadEnergyManager implements IMeterListCachePageModel, ITaskListCachePageModel {
    private EnergyViewModel mViewModel;
    /**
     * Created eagerly, so the lazy branch in getInstance only runs if the field is cleared. The
     * constructor is public, so any other instance would keep its own separate state.
     */
    private static DownloadEnergyManager instance = new DownloadEnergyManager();
    private final String TAG = "DownloadEnergyManager";

    public DownloadEnergyManager(){}
    public static DownloadEnergyManager getInstance(){
        if(instance == null){
            instance = new DownloadEnergyManager();
        }
        return instance;
    }

    /**
     * Paging starts at 1. "-1" and "" are the defaults used when preferences hold no markers, and
     * they are passed to requests unchanged.
     */
    private int meterPageIndex = 1;
    private int taskPageIndex = 1;
    private String maxInsertTime = "-1";
    private String maxUpdateTime = "-1";
    private String maxInsertTimeMeterId = "";
    private String maxUpdateTimeTaskId = "";
    private DownloadStateChangedCallBack downloadStateChangedCallBack;

    public DownloadEnergyManager initData(){
        this.meterPageIndex = 1;
        this.taskPageIndex = 1;
        // The meter markers read here are the keys written by
        // ElectricityWaterMeterPresenter.addCacheList.
        this.maxInsertTime = SharedPreferencesUtils.getParam(BasicApplication.getInstance(), ConfigSP.getSpMaxInsertTimeKey(), "-1").toString();
        this.maxUpdateTime = SharedPreferencesUtils.getParam(BasicApplication.getInstance(), ConfigSP.getSpMaxUpdateTimeKey(), "-1").toString();
        this.maxInsertTimeMeterId = SharedPreferencesUtils.getParam(BasicApplication.getInstance(), ConfigSP.getSpMaxInsertTimeMeterIdKey(), "").toString();
        this.maxUpdateTimeTaskId = SharedPreferencesUtils.getParam(BasicApplication.getInstance(), ConfigSP.getSpMaxUpdateTimeTaskIdKey(), "").toString();
        // The view model is created once and kept. Later initData calls reset only the page
        // indexes and markers, not the listeners.
        if(mViewModel == null){
            mViewModel = new EnergyViewModel();
            mViewModel.setMeterListCachePageModel(this);
            mViewModel.setTaskListCachePageModel(this);
        }
        return this;
    }

    public DownloadEnergyManager onProgressChanged(DownloadStateChangedCallBack downloadStateChangedCallBack){
        this.downloadStateChangedCallBack = downloadStateChangedCallBack;
        return this;
    }

    public boolean isDownloadComplete(){
        return meterDownloadState == 2 && taskDownloadState == 2;
    }
    public boolean isDownloading(){
        return meterDownloadState == 1 || taskDownloadState == 1;
    }
    public boolean isNotStartDownloading() {
        return meterDownloadState == 0 && taskDownloadState == 0;
    }
    /**
     * Passing null to both handlers forces both states to 2 and fires the callback once per side.
     * initData then resets pages and markers but not the states, so isDownloadComplete stays true
     * until startDownload runs.
     */
    public void resetDownload(){
        returnTaskListCachePage(null);
        returnMeterListCachePage(null);
        initData();
    }
    // 0 - 还没开始下载，1 - 下载中， 2 - 下载完成。
    private int meterDownloadState = 0;
    private int taskDownloadState = 0;

    /**
     * Both states are set to 1 before the requests go out, so isDownloading is true at once. The
     * markers are fixed for the whole run: every page request reuses the values loaded by
     * initData, and only the page index advances.
     */
    public DownloadEnergyManager startDownload(){
        meterDownloadState = 1;
        taskDownloadState = 1;
        mViewModel.meterListCachePage(meterPageIndex, this.maxInsertTime, this.maxInsertTimeMeterId);
        mViewModel.taskListCachePage(taskPageIndex, maxUpdateTime, this.maxUpdateTimeTaskId);
        return this;
    }
    /**
     * Ignores the stored markers and restarts both sides from page 1 without touching preferences.
     * The fields are cleared as well, so the delayed next-page requests also use "-1" and "".
     */
    public void reStartDownload(){
        meterPageIndex = 1;
        taskPageIndex = 1;
        this.maxInsertTime = "-1";
        this.maxUpdateTime = "-1";
        this.maxInsertTimeMeterId = "";
        this.maxUpdateTimeTaskId = "";
        meterDownloadState = 1;
        taskDownloadState = 1;
        mViewModel.meterListCachePage(1,"-1","");
        mViewModel.taskListCachePage(taskPageIndex, this.maxUpdateTime, this.maxUpdateTimeTaskId);
    }


    @Override
    public void returnMeterListCachePage(MeterListCachePageResponse meterListCachePageResponse) {
        // A null response (a failed page) ends the meter side and notifies the callback.
        if(meterListCachePageResponse == null){
            meterDownloadState = 2;
            if (downloadStateChangedCallBack != null) {
                downloadStateChangedCallBack.callback(meterDownloadState, taskDownloadState);
            }
            return ;
        }
        // A page that arrives after this side has finished, for example after resetDownload, is
        // dropped and no further page is requested. Null is checked before this point, so a null
        // response fires the callback even when the side is already done.
        if(meterDownloadState == 2){
            return ;
        }
        // A null records list becomes empty, so the check below sends both null and empty lists to
        // the finishing branch.
        if(CollectionUtils.isEmpty(meterListCachePageResponse.records)){
            meterListCachePageResponse.records = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(meterListCachePageResponse.records)) {
            // The int extra "opt_data" value 1 tells EnergyDbService to store meters, and the
            // bundle under "opt_data2" carries the list. The Serializable cast requires the
            // response's list implementation to be serializable.
            Intent intent = new Intent(CommonbizApplication.app, EnergyDbService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("opt_data", (Serializable) meterListCachePageResponse.records);
            intent.putExtra("opt_data", 1);
            intent.putExtra("opt_data2", bundle);
            EnergyDbService.start(CommonbizApplication.app, intent);
            // 稍后请求下一页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    meterPageIndex++;
                    mViewModel.meterListCachePage(meterPageIndex, maxInsertTime, maxInsertTimeMeterId);
                }
            }, 50);
        } else {
            meterDownloadState = 2;
            if (downloadStateChangedCallBack != null) {
                downloadStateChangedCallBack.callback(meterDownloadState, taskDownloadState);
            }
        }
    }

    @Override
    public void returnTaskListCachePage(TaskListCachePageResponse taskListCachePageResponse) {
        if(taskListCachePageResponse == null){
            taskDownloadState = 2;
            if (downloadStateChangedCallBack != null) {
                downloadStateChangedCallBack.callback(meterDownloadState, taskDownloadState);
            }
            return ;
        }
        if(taskDownloadState == 2){
            return ;
        }
        if(CollectionUtils.isEmpty(taskListCachePageResponse.records)){
            taskListCachePageResponse.records = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(taskListCachePageResponse.records)) {
            Intent intent = new Intent(CommonbizApplication.app, EnergyDbService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("opt_data", (Serializable) taskListCachePageResponse.records);
            // Type 2 routes the task list to CheckMeterPresenter.addTaskList in EnergyDbService.
            intent.putExtra("opt_data", 2);
            intent.putExtra("opt_data2", bundle);
            EnergyDbService.start(CommonbizApplication.app, intent);
            // 稍后请求下一页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    taskPageIndex++;
                    mViewModel.taskListCachePage(taskPageIndex, maxUpdateTime, maxUpdateTimeTaskId);
                }
            }, 100);
        } else {
            taskDownloadState = 2;
            if (downloadStateChangedCallBack != null) {
                downloadStateChangedCallBack.callback(meterDownloadState, taskDownloadState);
            }
        }
    }


    /**
     * Receives both sides' states on every change, each being 0, 1 or 2 as listed above the state
     * fields.
     */
    public interface DownloadStateChangedCallBack{
        void callback(int meterDownloadState, int taskDownloadState);
    }

}
