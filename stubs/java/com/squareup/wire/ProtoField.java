// Stand-in for the Wire 1.x runtime as mPaaS ships it (com.squareup.wire, Alipay's fork; not served): field tag.
package com.squareup.wire;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
    int tag();

    Message.Datatype type();
}
