/*
 * Holds the full record of one meter returned by findEnergyDetail. Every field is a String,
 * including dates, flags such as isInstall and surfaceIsZero, and numeric values such as
 * meterPower.
 */
package com.garnerix.ykq.energy.bean;

/**
 * 仪表详情
 */
public class EnergyDetailInfo {
    public String id;
    public String areaId; //区域id
    public String brandModel;//品牌型号
    public String deviceState;//设备状态
    public String deviceSurfaceNo;//设备表面编号
    public String dosageCalculation;
    /**
     * Unlike the other fields, this name starts with a capital letter.
     */
    public String ImgUrl;
    public String installDate;
    public String insertTime;
    public String installPosition;
    public String isInstall;// 是否安装
    public String meterNo;
    public String meterCategory;
    public String meterName;
    public String meterPower; //功率
    public String meterType; //仪表分类
    public String orgId; //住宅项目Id
    public String paymentUndertaker;
    public String resCode;
    public String superiorMeterNo; //所属上级的仪表编号
    public String superiorMeterName; //所属上级仪表的名称
    public String surfaceBase;
    public String surfaceIsZero;
    public String useClassification; //使用分类
}
