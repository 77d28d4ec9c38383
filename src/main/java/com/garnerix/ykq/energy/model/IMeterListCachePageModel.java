/*
 * Implementers receive one MeterListCachePageResponse through a single void method; nothing is
 * returned.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.MeterListCachePageResponse;

public interface IMeterListCachePageModel {
    void returnMeterListCachePage(MeterListCachePageResponse response);
}
