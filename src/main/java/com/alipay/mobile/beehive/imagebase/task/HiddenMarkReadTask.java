/*
 * Reads a hidden mark from a bitmap through the Security Guard ISecurityMarkComponent.decrypt call
 * and reports the recovered bytes and threshold to an IReadMarkListener. Its flow mirrors
 * HiddenMarkAddTask: isValid does the null checks for OperPipeLine.submit, checkParam repeats
 * stricter checks at run time, and failures use -100, -102 and -101, or the code carried by a
 * SecException.
 */
package com.alipay.mobile.beehive.imagebase.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.misc.ISecurityMarkComponent;
import com.alipay.mobile.beehive.imagebase.base.OperTask;
import com.alipay.mobile.beehive.imagebase.listeners.IReadMarkListener;
import com.alipay.mobile.beehive.imagebase.utils.LogUtils;

import java.util.HashMap;

/**
 * 读取水印任务
 */
public class HiddenMarkReadTask extends OperTask {
    private static final String TAG = "HiddenMarkReadTask";

    private Bitmap mSrcBitmap;

    /**
     * Required before submit; a null config makes isValid false.
     */
    private byte[] mConfig;

    private IReadMarkListener mOperListener;

    public HiddenMarkReadTask(Context context, Bitmap srcBitmap, IReadMarkListener operListener) {
        super(context);
        this.mSrcBitmap = srcBitmap;
        this.mOperListener = operListener;
    }

    public void setConfig(byte[] config) {
        this.mConfig = config;
    }

    @Override
    public void run() {
        if(!checkParam()){
            return;
        }
        try{
            long then = System.currentTimeMillis();
            ISecurityMarkComponent iSecurityMarkComponent = SecurityGuardManager.getInstance(mContext).getInterface(ISecurityMarkComponent.class);
            HashMap<String, Object> params = new HashMap<>();
            // Only "Bitmap" and "config" are sent; the recovered token comes back under "id".
            params.put("Bitmap", this.mSrcBitmap);
            params.put("config", this.mConfig);
            HashMap <String, Object> recognized  = iSecurityMarkComponent.decrypt(params);

            if (recognized == null) {
                if (mOperListener != null) {
                    mOperListener.onFailed(-102, "result from decrypt is null!",null);
                }
                return;
            }

            final byte[] readout = (byte[]) recognized.get("id");

            // The threshold is only cast, never unboxed here, so a missing entry gives null at
            // this line rather than an exception.
            final Float threshold = (Float) recognized.get("threshold");

            long used = System.currentTimeMillis()-then;
            LogUtils.d(TAG,"run, decrypt finished, threshold="+ threshold + ", used "+ used +" ms");
            // Success depends only on the "id" bytes; a null threshold does not turn the result
            // into a failure.
            if (readout != null) {

                if (mOperListener != null) {
                    mOperListener.onSuccess(readout,threshold,null);
                }

            } else {

                if (mOperListener != null) {
                    // The whole result map goes to the listener, so the caller can inspect what
                    // decrypt returned.
                    mOperListener.onFailed(-102, "result returned is null!",recognized);
                }

            }
        } catch (SecException e) {
            LogUtils.e(TAG,e);
            if (mOperListener != null) {
                mOperListener.onFailed(e.getErrorCode(), e.getMessage(),e);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,e);
            if (mOperListener != null) {
                mOperListener.onFailed(-101, "exception occured!",e);
            }
        }
    }

    /**
     * 校验传入的数据是否合法
     *
     * @return true: 合法
     * false: 非法
     */
    private boolean checkParam() {
        // The bitmap is checked before the config, so the first problem found is the one reported.
        if(this.mSrcBitmap ==null|| this.mSrcBitmap.isRecycled()){
            LogUtils.e(TAG,"checkParam, mSrcBitmap invalid, mSrcBitmap="+ this.mSrcBitmap);
            if(this.mOperListener!=null){
                this.mOperListener.onFailed(-100,"bitmap invalid!",null);
            }
            return false;
        }
        if(this.mConfig ==null|| this.mConfig.length ==0){
            LogUtils.e(TAG,"checkParam, mConfig invalid, mConfig="+ this.mConfig);
            if(this.mOperListener!=null){
                this.mOperListener.onFailed(-100,"config invalid!",null);
            }
            return false;
        }
        return true;
    }

    /**
     * Only nulls are rejected here, so a recycled bitmap or an empty config passes submit and then
     * fails in checkParam.
     */
    @Override
    public boolean isValid() {
        if(this.mSrcBitmap ==null||this.mConfig==null){
            return false;
        }
        return true;
    }
}
