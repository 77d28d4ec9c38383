/*
 * Implementers receive one TaskListCachePageResponse through a single void method; nothing is
 * returned.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.TaskListCachePageResponse;

public interface ITaskListCachePageModel {
   void returnTaskListCachePage(TaskListCachePageResponse response);
}
