// Stand-in for mPaaS xmedia's service API (com.alipay.xmedia, not public): marks a service implementation.
package com.alipay.xmedia.serviceapi.anonation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XMediaService {
}
