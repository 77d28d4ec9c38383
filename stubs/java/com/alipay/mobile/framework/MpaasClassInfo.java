/*
 * Stand-in for the mPaaS framework (com.alipay.mobile.framework, not public): the class-info
 * annotation the mPaaS SDK classes carry (bundle, export jar, level, product).
 */
package com.alipay.mobile.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MpaasClassInfo {

    String BundleName();

    String ExportJarName();

    String Level();

    String Product();
}
