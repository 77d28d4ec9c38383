/*
 * Counts reads, writes and their failures per business key for three storage kinds
 * (SharedPreferences-style "sp", file and ORM), and records slow method calls; both are sent as
 * two AntEvent analytics events. Storage code feeds counts through incrementAndGet and slow calls
 * through methodInvokeTimeEvent, which records each call asynchronously on a shared executor.
 * Callers ask canReport whether a threshold has been reached, then call report, which is sampled
 * and, when it passes, sends both events and clears the collected data. Each invoke map has its
 * own lock object and the slow-call map has another. Every public entry point does nothing unless
 * the remote config switch read at construction turns status on.
 */
package com.alipay.android.phone.mobilesdk.storage;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * 统一存储读写统计类
 */
public class UniformStorageStatisManager {

    private static final String TAG                     = "UniformStorageStatisManager";
    /**
     * These type constants choose which map and key suffix incrementAndGet uses, and which prefix
     * fillBehavorParam writes; any other value counts nothing.
     */
    public static final  int    TYPE_SP                 = 0;
    public static final  int    TYPE_FILE               = 1;
    public static final  int    TYPE_ORM                = 2;
    /**
     * These flags choose which of the four counters is bumped; any other flag still creates the
     * map entry but increments nothing.
     */
    public static final  int    OPERATION_TYPE_READ     = 0;
    public static final  int    OPERATION_TYPE_READ_FAIL = 1;
    public static final  int    OPERATION_TYPE_WRITE    = 2;
    public static final  int    OPERATION_TYPE_WRITE_FAIL = 3;

    /**
     * Guards methodTimeoutParamMap and its ArrayList values, which are not thread-safe, so adding
     * and the read-and-clear in report both run under this lock.
     */
    private Object methodInvokeTimeOut = new Object();
    /**
     * Each of these three locks guards one invoke map. report takes all three in the order sp,
     * file, orm, while incrementAndGet takes only one at a time, so the two cannot deadlock on
     * each other.
     */
    private Object fileInvokeLock = new Object();
    private Object spInvokeLock   = new Object();
    private Object ormInvokeLock  = new Object();

    /**
     * Master switch. It stays false unless the config JSON sets "status" to true.
     */
    private boolean status = false;//默认false

    /**
     * Only reads plus writes count toward this, not failures, summed over sp and file; for
     * example, 200 sp reads and 50 file writes reach 250.
     */
    private long kv_num      = 250;//内容 sp+file kv读写次数总量达到这个值，则上报
    private long orm_num     = 100;//内容 orm读写次数总量达到这个值，则上报
    /**
     * Configured in minutes and kept in milliseconds; compared against elapsedRealtime differences
     * in canReport.
     */
    private long max_time    = TimeUnit.MINUTES.toMillis(30);//内容 上报的最大时间间隔 单位毫秒
    /**
     * A call is kept only when its spendTime is strictly greater than this value; a call of
     * exactly 100 is dropped.
     */
    private long exception_time = 100;//内容 大于这个时间才上报 单位毫秒
    /**
     * Uses elapsedRealtime, so changes to the wall clock do not shorten or stretch the reporting
     * interval.
     */
    private long lastReportTime;
    /**
     * Keyed by "bizType:className:methodName:methodParamNum"; each list holds every slow call for
     * that signature since the last report.
     */
    private Map<String, List<UniformStorageMethodTimeoutParam>> methodTimeoutParamMap =
            new ConcurrentHashMap<>();
    /**
     * These three maps are keyed by bizType plus "_sp", "_file" or "_orm", one entry per business
     * and type.
     */
    private Map<String, UniformStorageInvokeParam>              invokeParamSpMap   =
            new ConcurrentHashMap<>();
    private Map<String, UniformStorageInvokeParam>              invokeParamFileMap =
            new ConcurrentHashMap<>();
    private Map<String, UniformStorageInvokeParam>              invokeParamOrmMap  =
            new ConcurrentHashMap<>();

    private TaskScheduleService  taskScheduleService;
    /**
     * Acquired with ScheduleType.NORMAL; slow-call recording runs here so the caller's thread does
     * not wait on the timeout lock.
     */
    private ThreadPoolExecutor   threadPoolExecutor;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile UniformStorageStatisManager instance = null;

    /**
     * 获取UniformStorageStatisManager实例
     **/
    public static UniformStorageStatisManager getInstance() {
        // The unsynchronized first check skips the class lock once the instance exists; the second
        // check stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (UniformStorageStatisManager.class) {
                if (instance == null) {
                    instance = new UniformStorageStatisManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the first getInstance call, so the framework's micro application context and
     * TaskScheduleService must already be available then. The report interval starts here, before
     * the config is read.
     */
    private UniformStorageStatisManager() {
        lastReportTime = SystemClock.elapsedRealtime();
        taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(
                        TaskScheduleService.class.getName());
        threadPoolExecutor = taskScheduleService.acquireExecutor(
                TaskScheduleService.ScheduleType.NORMAL);
        initConfigParam();
    }

    /**
     * 上报读写次数和超时方法耗时，按1/100采样
     */
    public void report() {
        if (!status) {
            return;
        }

        // Sampling: a report goes ahead only when the elapsed milliseconds are a multiple of 100,
        // for example 123400 passes and 123401 returns. A skipped call clears nothing, so counters
        // keep growing and canReport stays true until a call lands on the sample.
        long curTime = SystemClock.elapsedRealtime();
        boolean sampleFlag = (curTime % 100) == 0;
        if (!sampleFlag) {//100采样
            LoggerFactory.getTraceLogger().info(TAG, "!sampleFlag, curTime=" + curTime);
            return;
        }

        // Holding all three locks stops incrementAndGet from changing any map between building the
        // event and clearing it, so no increment falls between the snapshot and the clear.
        // clearMap takes the same locks again, which Java monitors allow.
        synchronized (spInvokeLock) {
            synchronized (fileInvokeLock) {
                synchronized (ormInvokeLock) {
                    reportSampleLog();

                    clearMap();
                }
            }
        }

        // The slow-call data is sent and cleared under its own lock, so a pending
        // addMethodInvokeTime waits until the clear is done and lands in the next report.
        synchronized (methodInvokeTimeOut) {
            reportTimeoutMethod();
            methodTimeoutParamMap.clear();
        }

        // Reset only after a sampled report, so skipped samples leave the max_time trigger still
        // armed.
        lastReportTime = SystemClock.elapsedRealtime();
    }

    /**
     * 先确定是不是有上报的必要
     *
     * @return true可以上报，false不需要上报
     */
    public boolean canReport() {
        if (!status) {
            LoggerFactory.getTraceLogger().info(TAG, "canReport, status=" + status);
            return false;
        }

        // Any one of three triggers is enough: kv count, orm count or elapsed interval. For
        // example, 100 kv operations and 100 orm operations return true through the orm threshold
        // alone. The maps are read here without taking their locks.
        long totalNum = getSpTotalNum() + getFileTotalNum();
        long ormTotalNum = getOrmTotalNum();
        long timeDiff = SystemClock.elapsedRealtime() - lastReportTime;
        boolean exceedTimeDiff = timeDiff >= max_time;
        if (totalNum >= this.kv_num || ormTotalNum >= this.orm_num || exceedTimeDiff) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 上报总体的读写等信息
     */
    private void reportSampleLog() {
        // Each helper falls back to an empty param on error, so the event is still sent, with
        // zeros for that type.
        UniformStorageBehavorParam spParam = getSpBehavorParam();
        UniformStorageBehavorParam fileParam = getFileBehavorParam();
        UniformStorageBehavorParam ormParam = getOrmBehavorParam();

        StringBuilder stringBuilder = new StringBuilder();
        // Every per-key fragment ends in a comma, so after joining the three builders only the
        // final trailing comma has to be cut off.
        stringBuilder.append(spParam.stringBuilder.toString()).append(
                fileParam.stringBuilder.toString()).append(ormParam.stringBuilder.toString());
        String detail = stringBuilder.toString();
        if(detail.endsWith(",")) {
            detail = detail.substring(0, detail.length() - 1);
        }

        // Sent as empty strings; no app id or referer is attached to these events.
        String appId = "";
        String refer = "";
        AntEvent.Builder uniformStorageBehavor = new AntEvent.Builder();
        uniformStorageBehavor.setEventID("1010148");
        uniformStorageBehavor.setBizType("framework-base-service");
        uniformStorageBehavor.setLoggerLevel(2);
        uniformStorageBehavor.addExtParam("source_appid", appId);
        uniformStorageBehavor.addExtParam("referer_url", refer);
        // Each count is the sum over all business keys of that type, while detail keeps the
        // per-key breakdown.
        uniformStorageBehavor.addExtParam("s_r", String.valueOf(spParam.sp_read_total));//sp read total
        uniformStorageBehavor.addExtParam("s_rf", String.valueOf(spParam.sp_read_fail_total));//sp read fail total
        uniformStorageBehavor.addExtParam("s_w", String.valueOf(spParam.sp_write_total));//sp write total
        uniformStorageBehavor.addExtParam("s_wf", String.valueOf(spParam.sp_write_fail_total));//sp write fail total
        uniformStorageBehavor.addExtParam("f_r", String.valueOf(fileParam.file_read_total));//file read
        uniformStorageBehavor.addExtParam("f_rf", String.valueOf(fileParam.file_read_fail_total));//file read fail
        uniformStorageBehavor.addExtParam("f_w", String.valueOf(fileParam.file_write_total));//file write
        uniformStorageBehavor.addExtParam("f_wf", String.valueOf(fileParam.file_write_fail_total));//file write fail
        uniformStorageBehavor.addExtParam("o_r", String.valueOf(ormParam.orm_query_total));//orm read
        uniformStorageBehavor.addExtParam("o_rf", String.valueOf(ormParam.orm_query_fail_total));//orm read fail
        uniformStorageBehavor.addExtParam("o_w", String.valueOf(ormParam.orm_update_total));//orm write
        uniformStorageBehavor.addExtParam("o_wf", String.valueOf(ormParam.orm_update_fail_total));//orm write fail
        uniformStorageBehavor.addExtParam("detail", detail);

        AntEvent antEvent = uniformStorageBehavor.build();
        antEvent.send();
    }

    /**
     * 上报超时方法的耗时
     */
    private void reportTimeoutMethod() {
        // The detail has the form "key@t1#t2,key2@t3". An empty map gives an empty string, and the
        // event is still sent with an empty detail.
        String detail = getTimeOutMethodDetail();
        String appId = "";
        String refer = "";

        AntEvent.Builder uniformStorageBehavor = new AntEvent.Builder();
        uniformStorageBehavor.setEventID("1010149");
        uniformStorageBehavor.setBizType("framework-base-service");
        uniformStorageBehavor.setLoggerLevel(2);
        uniformStorageBehavor.addExtParam("source_appid", appId);
        uniformStorageBehavor.addExtParam("referer_url", refer);
        uniformStorageBehavor.addExtParam("detail", detail);

        AntEvent antEvent = uniformStorageBehavor.build();
        antEvent.send();
    }

    private String getTimeOutMethodDetail() {
        if (methodTimeoutParamMap.isEmpty()) {
            return "";
        }
        StringBuilder detail = new StringBuilder();
        try {
            Iterator<Map.Entry<String, List<UniformStorageMethodTimeoutParam>>> iterator = methodTimeoutParamMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<UniformStorageMethodTimeoutParam>> next = iterator.next();
                if(next != null) {
                    String key = next.getKey();
                    List<UniformStorageMethodTimeoutParam> value = next.getValue();

                    // Iterating the list is done while report holds methodInvokeTimeOut, so no add
                    // can change it during the loop.
                    Iterator<UniformStorageMethodTimeoutParam> valueIterator = value.iterator();
                    detail.append(key).append("@");
                    StringBuilder detailSub = new StringBuilder();
                    while (valueIterator.hasNext()) {
                        UniformStorageMethodTimeoutParam timeoutParam = valueIterator.next();
                        if(timeoutParam != null) {
                            detailSub.append(timeoutParam.spendTime).append("#");
                        }
                    }
                    String detailSubTemp = detailSub.toString();
                    // A key whose list held no non-null entries is still written as "key@" with
                    // nothing after the separator.
                    if(detailSubTemp.endsWith("#")) {
                        detail.append(detailSubTemp.substring(0, detailSubTemp.length() - 1));
                    }
                    detail.append(",");
                }
            }

            String detailTemp = detail.toString();
            if(detailTemp.endsWith(",")) {
                detail.setLength(detail.length() - 1);
            }
        } catch(Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getTimeOutMethodDetail, error=" + t);
        }

        return detail.toString();
    }

    /**
     * Locks each map separately, so it can also be called without report's locks held; inside
     * report the same monitors are simply re-entered.
     */
    private void clearMap() {
        synchronized (spInvokeLock) {
            invokeParamSpMap.clear();
        }
        synchronized (fileInvokeLock) {
            invokeParamFileMap.clear();
        }
        synchronized (ormInvokeLock) {
            invokeParamOrmMap.clear();
        }
    }

    /**
     * 记录耗时超过exception_time的方法调用
     */
    public void methodInvokeTimeEvent(final UniformStorageMethodTimeoutParam param) {
        // Both checks run on the caller's thread, so disabled or fast calls are never queued on
        // the executor. A null param throws NullPointerException at the spendTime check.
        if (!status) {
            return;
        }

        if (param.spendTime <= exception_time) {
            return;
        }

        // Recording is asynchronous: if report runs before this task does, the call is counted in
        // the following report instead.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                addMethodInvokeTime(param);
            }
        });
    }

    private void addMethodInvokeTime(UniformStorageMethodTimeoutParam param) {
        String key;
        // The get-then-put is done under the lock so two threads with the same key cannot each
        // create a list and lose one.
        synchronized (methodInvokeTimeOut) {
            StringBuilder keyBuilder = new StringBuilder();
            // For example, bizType "x", className "Foo", methodName "get" and methodParamNum 1
            // give the key "x:Foo:get:1".
            keyBuilder.append(param.bizType).append(":").append(param.className).append(":")
                    .append(param.methodName).append(":").append(param.methodParamNum);
            key = keyBuilder.toString();

            List<UniformStorageMethodTimeoutParam> list = methodTimeoutParamMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                methodTimeoutParamMap.put(key, list);
            }
            list.add(param);
        }
    }

    /**
     * 按业务和存储类型累计读写次数
     */
    public void incrementAndGet(String bizType, int type, int flag) {
        if (!status) {
            return;
        }

        // Wall-clock time here only measures this method's own duration for the info log below.
        long currentTime = System.currentTimeMillis();
        try {
            String invokeParamKey;
            // A type outside the three constants counts nothing, but the info log below is still
            // written.
            if (type == TYPE_SP) {
                synchronized (spInvokeLock) {
                    invokeParamKey = bizType + "_sp";
                    incrementAndGetCommon(invokeParamSpMap, invokeParamKey, flag);
                }
            } else if (type == TYPE_FILE) {
                synchronized (fileInvokeLock) {
                    invokeParamKey = bizType + "_file";
                    incrementAndGetCommon(invokeParamFileMap, invokeParamKey, flag);
                }
            } else if (type == TYPE_ORM) {
                synchronized (ormInvokeLock) {
                    invokeParamKey = bizType + "_orm";
                    incrementAndGetCommon(invokeParamOrmMap, invokeParamKey, flag);
                }
            }
        } catch (Throwable t) {
            // Errors are logged and swallowed so storage callers never fail because of statistics.
            LoggerFactory.getTraceLogger().error(TAG, "incrementAndGet, th=" + t);
        }

        LoggerFactory.getTraceLogger().info(TAG, "bizType=" + bizType + ",type=" + type + ",flag=" + flag
                        + ",spendtime=" + (System.currentTimeMillis() - currentTime));
    }

    private void incrementAndGetCommon(Map<String, UniformStorageInvokeParam> invokeParamMap, String invokeParamKey, int flag) {
        // This get-then-put relies on the caller holding the per-type lock, so two threads cannot
        // both create an entry for the same key.
        UniformStorageInvokeParam uniformStorageInvokeParam = invokeParamMap.get(invokeParamKey);
        if (uniformStorageInvokeParam == null) {
            uniformStorageInvokeParam = new UniformStorageInvokeParam(invokeParamKey);
            invokeParamMap.put(invokeParamKey, uniformStorageInvokeParam);
        }

        // The counters are AtomicLong so canReport and getTotalNum can read them without the lock.
        if (flag == OPERATION_TYPE_READ) {
            uniformStorageInvokeParam.read.incrementAndGet();
        } else if (flag == OPERATION_TYPE_READ_FAIL) {
            uniformStorageInvokeParam.readFail.incrementAndGet();
        } else if (flag == OPERATION_TYPE_WRITE) {
            uniformStorageInvokeParam.write.incrementAndGet();
        } else if (flag == OPERATION_TYPE_WRITE_FAIL) {
            uniformStorageInvokeParam.writeFail.incrementAndGet();
        }
    }

    private UniformStorageBehavorParam getSpBehavorParam() {
        UniformStorageBehavorParam behavorParam = new UniformStorageBehavorParam();
        // The pre-built empty param is returned if getBehavorParam throws part way through; any
        // partial totals are discarded.
        try {
            behavorParam = getBehavorParam(invokeParamSpMap, TYPE_SP);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getSpBehavorParam, error="+t);
        }

        return behavorParam;
    }

    private UniformStorageBehavorParam getFileBehavorParam() {
        UniformStorageBehavorParam behavorParam = new UniformStorageBehavorParam();
        try {
            behavorParam = getBehavorParam(invokeParamFileMap, TYPE_FILE);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getFileBehavorParam, error="+t);
        }

        return behavorParam;
    }

    private UniformStorageBehavorParam getOrmBehavorParam() {
        UniformStorageBehavorParam behavorParam = new UniformStorageBehavorParam();
        try {
            behavorParam = getBehavorParam(invokeParamOrmMap, TYPE_ORM);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getOrmTotalNum, error="+t);
        }

        return behavorParam;
    }

    private UniformStorageBehavorParam getBehavorParam(Map<String, UniformStorageInvokeParam> invokeParamMap, int type) {
        // Sums every key into one param and appends one detail fragment per key, in the map's
        // iteration order.
        UniformStorageBehavorParam behavorParam = new UniformStorageBehavorParam();

        Iterator<Map.Entry<String, UniformStorageInvokeParam>> iterator = invokeParamMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, UniformStorageInvokeParam> next = iterator.next();
            UniformStorageInvokeParam value = next.getValue();
            long read = value.read.get();
            long read_fail = value.readFail.get();
            long write = value.write.get();
            long write_fail = value.writeFail.get();
            fillBehavorParam(behavorParam, next.getKey(), type, read, read_fail, write, write_fail);
        }

        return behavorParam;
    }

    private void fillBehavorParam(UniformStorageBehavorParam behavorParam, String key, int type, long read, long read_fail, long write, long write_fail) {
        // The prefix defaults to "s"; an unknown type adds no totals but still writes a fragment
        // with that prefix.
        String prefix = "s";
        if(type ==  TYPE_SP) {
            behavorParam.sp_read_total += read;
            behavorParam.sp_read_fail_total += read_fail;
            behavorParam.sp_write_total += write;
            behavorParam.sp_write_fail_total += write_fail;
        } else if (type == TYPE_FILE) {
            prefix = "f";
            behavorParam.file_read_total += read;
            behavorParam.file_read_fail_total += read_fail;
            behavorParam.file_write_total += write;
            behavorParam.file_write_fail_total += write_fail;
        } else if (type == TYPE_ORM) {//orm
            prefix = "o";
            behavorParam.orm_query_total += read;
            behavorParam.orm_query_fail_total += read_fail;
            behavorParam.orm_update_total += write;
            behavorParam.orm_update_fail_total += write_fail;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // For example, key "biz_sp" with 3 reads, 0 read failures, 1 write and 0 write failures
        // gives "key##biz_sp@s_r##3@s_rf##0@s_w##1@s_wf##0".
        stringBuilder.append("key##").append(key).append("@").append(prefix).append("_r##").append(read)
                .append("@").append(prefix).append("_rf##").append(read_fail)
                .append("@").append(prefix).append("_w##").append(write)
                .append("@").append(prefix).append("_wf##").append(write_fail);
        behavorParam.stringBuilder.append(stringBuilder.toString()).append(",");
    }

    private long getSpTotalNum() {
        try {
            return getTotalNum(invokeParamSpMap);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getSpTotalNum, error="+t);
        }
        return 0;
    }

    private long getFileTotalNum() {
        try {
            return getTotalNum(invokeParamFileMap);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getFileTotalNum, error="+t);
        }
        return 0;
    }

    private long getOrmTotalNum() {
        try {
            return getTotalNum(invokeParamOrmMap);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "getOrmTotalNum, error="+t);
        }
        return 0;
    }

    /**
     * Counts reads plus writes only; failures are left out, matching the kv_num and orm_num
     * thresholds in canReport.
     */
    private long getTotalNum(Map<String, UniformStorageInvokeParam> invokeParamMap) {
        long totalNum = 0;
        Iterator<Map.Entry<String, UniformStorageInvokeParam>> iterator = invokeParamMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, UniformStorageInvokeParam> next = iterator.next();
            UniformStorageInvokeParam value = next.getValue();
            totalNum += value.read.get() + value.write.get();
        }
        return totalNum;
    }

    private static final String UNIFORMSTORAGE_SWITCH = "uniformstorage_switch";
    private void initConfigParam() {
        // The value is a JSON object such as
        // {"status":true,"kv_num":250,"orm_num":100,"max_time":30,"exception_time":100}. An empty
        // value leaves every default and keeps status false. The config is read once, when the
        // singleton is built.
        String status = getConfigValue(UNIFORMSTORAGE_SWITCH, "");
        LoggerFactory.getTraceLogger().info(TAG, "");
        if (TextUtils.isEmpty(status)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(status);
            // optBoolean yields false when "status" is missing, so collection stays off unless the
            // config sets it to true; each missing number falls back to its default.
            this.status = jsonObject.optBoolean("status");
            this.kv_num = jsonObject.optLong("kv_num", 250);
            this.orm_num = jsonObject.optLong("orm_num", 100);
            // The config gives minutes; for example, 30 becomes 1,800,000 milliseconds.
            this.max_time = TimeUnit.MINUTES.toMillis(jsonObject.optLong("max_time", 30));
            this.exception_time = jsonObject.optLong("exception_time", 100);
        } catch (Throwable t) {
            // Invalid JSON throws in the JSONObject constructor before any field is assigned, so
            // all defaults stay and status remains false.
            LoggerFactory.getTraceLogger().error(TAG, "initConfigParam, error="+t);
        }
    }

    /**
     * Any error from the config lookup returns defaultVal, which initConfigParam treats as "not
     * configured".
     */
    private String getConfigValue(String configName, String defaultVal) {
        try {
            //获取配置值
            return TianyanLoggingStatus.getConfigValueByKey(configName, defaultVal);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, "t.msg="+t);
            return defaultVal;
        }
    }

    /**
     * Lets callers skip building stats arguments when collection is off.
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Per-key counters. bizType holds the full map key, including the "_sp", "_file" or "_orm"
     * suffix, not the bare business type.
     */
    static class UniformStorageInvokeParam {
        public String bizType;
        public AtomicLong read;
        public AtomicLong readFail;
        public AtomicLong write;
        public AtomicLong writeFail;

        public UniformStorageInvokeParam(String bizType) {
            this.bizType = bizType;
            this.read = new AtomicLong(0);
            this.readFail = new AtomicLong(0);
            this.write = new AtomicLong(0);
            this.writeFail = new AtomicLong(0);
        }
    }

    /**
     * Totals for one storage type: only the fields for the type it was built from are filled and
     * the rest stay 0, so reportSampleLog reads sp fields from the sp param, file fields from the
     * file param, and so on.
     */
    static class UniformStorageBehavorParam {

        public long sp_read_total = 0;
        public long sp_read_fail_total = 0;
        public long sp_write_total = 0;
        public long sp_write_fail_total = 0;
        public long file_read_total = 0;
        public long file_read_fail_total = 0;
        public long file_write_total = 0;
        public long file_write_fail_total = 0;
        public long orm_query_total = 0;
        public long orm_query_fail_total = 0;
        public long orm_update_total = 0;
        public long orm_update_fail_total = 0;

        /**
         * Accumulates the per-key detail fragments, each followed by a comma.
         */
        public StringBuilder stringBuilder = new StringBuilder();

        public UniformStorageBehavorParam() {
        }
    }
}
