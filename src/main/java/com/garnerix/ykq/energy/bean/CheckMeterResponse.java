/*
 * Wraps the result of a reading or batch submission; isRepeatingCommit is true only when
 * resultCode is non-null and equals 201.
 */
package com.garnerix.ykq.energy.bean;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;

public class CheckMeterResponse {
    public boolean isSuccess;
    public String msg;
    public Integer resultCode;
    public CheckMeterInfo data;

    public boolean isRepeatingCommit(){
        return resultCode != null && 201 == resultCode;
    }

}
