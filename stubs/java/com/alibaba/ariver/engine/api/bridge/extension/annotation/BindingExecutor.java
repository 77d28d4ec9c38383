/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): binds the
 * executor of the given type to a JS-API parameter.
 */
package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingExecutor {
    ExecutorType value();
}
