// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): names a proxy contract's default class.
package com.alibaba.ariver.kernel.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultImpl {
    String value();
}
