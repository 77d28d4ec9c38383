/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): the
 * running mini-program app node.
 */
package com.alibaba.ariver.app.api;

public interface App {
}
