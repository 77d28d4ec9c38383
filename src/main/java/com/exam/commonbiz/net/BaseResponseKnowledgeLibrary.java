package com.exam.commonbiz.net;

/**
 * Envelope of the e-learning service's course replies: the common envelope plus the total number of
 * courses (data holds at most the requested size).
 */
public class BaseResponseKnowledgeLibrary<T> extends BaseResponse<T> {
    public int total;
}
