/*
 * IntentService that writes downloaded batches into the database on its worker thread. The int
 * extra "opt_data" selects meters (1), tasks (2) or org projects (3), and the list arrives in the
 * bundle under "opt_data2". start() launches the service at once when the app is in the
 * foreground. Otherwise it queues the intent and asks the application to run startPending once the
 * app returns to the foreground.
 */
package com.garnerix.ykq.energy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenritor.app.common.application.CommonApplication;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.energy.presenter.OrgProjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class EnergyDbService extends IntentService {
    public static List<ElectricityWaterMeterInfo> electricityWaterMeterInfoList = new ArrayList<>();

    // 应用不在前台时暂存的启动请求
    private static final List<Intent> PENDING_INTENTS = new ArrayList<>();
    public EnergyDbService() {
        super("test");
    }
    public EnergyDbService(String name) {
        super(name);
    }
    private final String TAG = "EnergyDbService";


    /**
     * The foreground test is CommonApplication's count being above zero.
     */
    public static void start(Context context, Intent intent) {
        if (isAppForeground())
            context.startService(intent);
        else {
            synchronized (PENDING_INTENTS) {
                PENDING_INTENTS.add(intent);
            }
            // Each background call registers another startPending. The first one to run drains the
            // whole queue, and later ones find it empty and return.
            CommonApplication.getInstance().runWhenForeground(EnergyDbService::startPending);
        }
    }

    private static void startPending() {
        List<Intent> pending;
        synchronized (PENDING_INTENTS) {
            if (PENDING_INTENTS.isEmpty()) {
                return;
            }
            // The queue is copied and cleared inside the lock and the services are started outside
            // it, so intents queued meanwhile wait for the next drain.
            pending = new ArrayList<>(PENDING_INTENTS);
            PENDING_INTENTS.clear();
        }
        for (Intent intent : pending) {
            CommonApplication.getInstance().startService(intent);
        }
    }

    private static boolean isAppForeground() {
        return CommonApplication.getInstance().count > 0;
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing type defaults to 0, which matches no branch. For types 1 to 3 the bundle must
        // be present.
        int optType = intent.getIntExtra("opt_data", 0);
        Bundle bundle = intent.getBundleExtra("opt_data2");
        if(1 ==  optType){ // 1. 新增缓存的仪表数据
            List<ElectricityWaterMeterInfo> records = (List<ElectricityWaterMeterInfo>) bundle.getSerializable("opt_data");
            ElectricityWaterMeterPresenter.addCacheList(records);
            Log.d(TAG, "新增了仪表数据");
        }else if(2 ==  optType){ // 2 新增缓存pending task
            List records = (List) bundle.getSerializable("opt_data");
            CheckMeterPresenter.addTaskList(records);
            Log.d(TAG, "新增了抄表任务数据");
        }else if(3 ==  optType){ // 3 新增缓存列表项目数据
            List<OrgProjectInfo> records = (List<OrgProjectInfo>)bundle.getSerializable("opt_data");
            // Type 3 replaces the whole org table before inserting the new batch.
            OrgProjectPresenter.deleteAll();
            OrgProjectPresenter.addCacheList(records);
            Log.d(TAG, "新增了项目数据");
        }
    }
}
