/*
 * Holds one banner entry returned by getBanner: its position, title and numeric id.
 */
package com.garnerix.ykq.energy.bean;

public class BannerInfo {
    public String bannerPosition;
    public String bannerTitle;
    public Integer id;
}
