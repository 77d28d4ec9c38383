// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the thread an extension method runs on.
package com.alibaba.ariver.kernel.api.annotation;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadType {
    ExecutorType value();
}
