/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): binds the
 * whole request JSON to a JS-API parameter.
 */
package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingRequest {}
