/*
 * Embeds a token into a bitmap as a hidden mark through the Security Guard
 * ISecurityMarkComponent.encrypt call and reports the outcome to an IAddMarkListener. isValid does
 * only the null checks used by OperPipeLine.submit; run then repeats stricter checks through
 * checkParam. Failures use -100 for bad input, -102 for a null result or bitmap, -101 for other
 * exceptions, and the component's own code for SecException.
 */
package com.alipay.mobile.beehive.imagebase.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.misc.ISecurityMarkComponent;
import com.alipay.mobile.beehive.imagebase.base.OperTask;
import com.alipay.mobile.beehive.imagebase.listeners.IAddMarkListener;
import com.alipay.mobile.beehive.imagebase.utils.LogUtils;

import java.util.HashMap;

/**
 * 添加水印任务
 * <p>
 */
public class HiddenMarkAddTask extends OperTask {
    private static final String TAG = "HiddenMarkAddTask";

    private Bitmap mSrcBitmap;

    /**
     * Set through setToken before submit; without it isValid is false and the pipeline rejects the
     * task.
     */
    private byte[] mToken;

    private byte[] mConfig;

    private IAddMarkListener mOperListener;

    public HiddenMarkAddTask(Context context,Bitmap srcBitmap, IAddMarkListener operListener){
        super(context);
        this.mSrcBitmap = srcBitmap;
        this.mOperListener = operListener;
    }

    public void setToken(byte[] token) {
        this.mToken = token;
    }

    public void setConfig(byte[] config) {
        this.mConfig = config;
    }

    @Override
    public void run() {
        if(!checkParam()){
            return;
        }
        try {
            long then = System.currentTimeMillis();
            // The component is looked up on every run through the task's context; a failure here
            // is reported like any other exception.
            ISecurityMarkComponent iSecurityMarkComponent = SecurityGuardManager.getInstance(mContext).getInterface(ISecurityMarkComponent.class);
            // The component reads the keys "Bitmap", "id" and "config"; the token goes under "id".
            HashMap<String, Object> params = new HashMap<>();
            params.put("Bitmap", this.mSrcBitmap);
            params.put("id", this.mToken);
            params.put("config", this.mConfig);
            final HashMap<String, Object> result = iSecurityMarkComponent.encrypt(params);

            if (result == null) {
                if (mOperListener != null) {
                    mOperListener.onFailed(-102,"result from encrypt is null!",null);
                }
                return;
            }

            final Bitmap encryBitmap = (Bitmap) result.get("Bitmap");
            // Unboxing the "quality" entry throws if it is missing, which is reported as -101 even
            // when a bitmap was returned.
            int quality = (Integer) result.get("quality");
            long used = System.currentTimeMillis() - then;
            LogUtils.d(TAG,"run, encrypt finished, quality="+ quality + ", used "+ used +" ms");

            if (null != encryBitmap) {
                if (mOperListener != null) {
                    mOperListener.onSuccess(encryBitmap,quality,null);
                }
            } else {
                if (mOperListener != null) {
                    mOperListener.onFailed(-102,"Bitmap returned is null!",result);
                }
            }
        } catch (SecException e) {
            LogUtils.e(TAG,e);
            if (mOperListener != null) {
                mOperListener.onFailed(e.getErrorCode(),e.getMessage(),e);
            }

        } catch (Exception e) {
            LogUtils.e(TAG,e);
            if (mOperListener != null) {
                mOperListener.onFailed(-101,"exception occured!",e);
            }
        }
    }

    /**
     * 校验传入的数据是否合法
     * @return true: 合法
     * false: 非法
     */
    private boolean checkParam() {
        // Checks run in order and only the first failure is reported, each with code -100.
        if(this.mSrcBitmap ==null|| this.mSrcBitmap.isRecycled()){
            LogUtils.e(TAG,"checkParam, mSrcBitmap invalid, mSrcBitmap="+ this.mSrcBitmap);
            if(this.mOperListener!=null){
                this.mOperListener.onFailed(-100,"bitmap invalid!",null);
            }
            return false;
        }
        if(this.mToken ==null|| this.mToken.length ==0){
            LogUtils.e(TAG,"checkParam, mTokenString invalid, mToken="+ this.mToken);
            if(this.mOperListener!=null){
                this.mOperListener.onFailed(-100,"token string invalid!",null);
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
     * Only nulls are rejected here, so a recycled bitmap or an empty array passes submit and then
     * fails checkParam with -100 when the task runs.
     */
    @Override
    public boolean isValid() {
        if(this.mSrcBitmap ==null||this.mToken==null||this.mConfig==null){
            return false;
        }
        return true;
    }
}
