/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): a page
 * node of the running mini program.
 */
package com.alibaba.ariver.app.api;

public interface Page {
}
