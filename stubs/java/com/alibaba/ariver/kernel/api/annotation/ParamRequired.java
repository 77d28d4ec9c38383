// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): marks a JS-API whose bound parameters
// the bridge checks before the call.
package com.alibaba.ariver.kernel.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ParamRequired {
}
