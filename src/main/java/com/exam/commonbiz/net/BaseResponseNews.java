package com.exam.commonbiz.net;

/**
 * Envelope of the news portal's replies: the common envelope plus the total number of news items
 * that match the query (data holds one page).
 */
public class BaseResponseNews<T> extends BaseResponse<T> {
    public int total;
}
