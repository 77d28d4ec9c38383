/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): marks a
 * bridge-extension method as the JS-API of its name (or of value()).
 */
package com.alibaba.ariver.kernel.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionFilter {
    String value() default "";
}
