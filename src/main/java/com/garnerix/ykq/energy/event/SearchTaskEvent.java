/*
 * Search criteria: target status, text and an optional date range.
 */
package com.garnerix.ykq.energy.event;

public class SearchTaskEvent {

    public int status; //抄表状态
    public String content;

    public String startDate = "";
    public String endDate = "";
}
