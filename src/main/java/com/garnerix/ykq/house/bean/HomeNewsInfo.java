/*
 * Holds one news item as read from the news endpoint; private fields sit behind plain getters and
 * setters that store and return values unchanged.
 */
package com.garnerix.ykq.house.bean;

public class HomeNewsInfo {

    /**
     * Boxed Long, so it can be null, and unboxing it to a long without a check throws
     * NullPointerException.
     */
    private Long newsDate;
    private String newsName;
    private String newsCategoryId;
    private String newsCategoryName;
    private String newsPath;
    private String newsReadCount;
    /**
     * Public and without accessors, unlike the other fields, so callers read and write it
     * directly.
     */
    public String newsImgPath;

    public Long getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(Long newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsName() {
        return newsName;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public String getNewsCategoryId() {
        return newsCategoryId;
    }

    public void setNewsCategoryId(String newsCategoryId) {
        this.newsCategoryId = newsCategoryId;
    }

    public String getNewsCategoryName() {
        return newsCategoryName;
    }

    public void setNewsCategoryName(String newsCategoryName) {
        this.newsCategoryName = newsCategoryName;
    }

    public String getNewsPath() {
        return newsPath;
    }

    public void setNewsPath(String newsPath) {
        this.newsPath = newsPath;
    }

    public String getNewsReadCount() {
        return newsReadCount;
    }

    public void setNewsReadCount(String newsReadCount) {
        this.newsReadCount = newsReadCount;
    }
}
