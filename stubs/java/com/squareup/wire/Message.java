// Stand-in for the Wire 1.x runtime as mPaaS ships it (com.squareup.wire, Alipay's fork; not served): the fork's
// Message has a copy constructor, which no Wire release on Maven Central (1.0.0-1.8.0) has.
package com.squareup.wire;

public abstract class Message {

    /** Protocol-buffer field kinds. */
    public enum Datatype {
        STRING
    }

    protected transient int hashCode;

    protected Message() {
    }

    protected Message(Message message) {
    }

    protected boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
