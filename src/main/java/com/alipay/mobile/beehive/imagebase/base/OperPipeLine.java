/*
 * Runs OperTask objects one at a time, in submission order, on a dedicated HandlerThread started
 * in the constructor. submit wraps each valid task in a message, the handler callback runs it and
 * logs the elapsed time, and quit drops pending tasks and stops the thread.
 */
package com.alipay.mobile.beehive.imagebase.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alipay.mobile.beehive.imagebase.utils.LogUtils;
import com.alipay.mobile.framework.handler.PausableHandler;

/**
 * 耗时操作执行管理,此类会占用一个子线程资源
 * <p>
 */
public class OperPipeLine {
    private static final String TAG = "OperPipeLine";

    private static final int OPER_RUN = 1000;

    private Handler mHandler;

    private HandlerThread mRunnableThread = new HandlerThread("oper-pipeline");

    public OperPipeLine() {
        mRunnableThread.start();

        // The handler is bound to the worker thread's looper, so every task's run and its listener
        // callbacks execute on that thread, not on the submitter's.
        mHandler = new PausableHandler(mRunnableThread.getLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                if (msg.what == OPER_RUN && msg.obj != null && msg.obj instanceof OperTask) {
                    OperTask task = (OperTask) msg.obj;

                    LogUtils.d(TAG, "run, task=" + task);
                    long then = System.currentTimeMillis();
                    task.run();
                    long used = System.currentTimeMillis() - then;
                    LogUtils.d(TAG, "run, task finished, taskes " + used + " ms");
                }
                // Returning true marks every message as handled, including ones that are not
                // tasks.
                return true;
            }
        });
    }

    /**
     * 添加operTask,不会抛出异常
     * @param task
     */
    public void submit(OperTask task){
        if(task==null||!task.isValid()){
            LogUtils.e(TAG,"submit, task is null or invalid, task="+ task);
            return;
        }

        // obtainMessage takes a Message from the shared pool instead of allocating one.
        Message msg = mHandler.obtainMessage();
        msg.what = OPER_RUN;
        msg.obj = task;
        mHandler.sendMessage(msg);
    }

    /**
     * 停止水管
     */
    public void quit(){
        // Pending tasks are removed before the looper quits; a task already running finishes
        // first. Tasks submitted after quit never run.
        if(mHandler!=null){
            mHandler.removeMessages(OPER_RUN);
        }
        if(mRunnableThread!=null){
            mRunnableThread.quit();
        }
    }
}
