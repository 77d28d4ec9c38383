/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): the base
 * of JS-API bridge extensions, whose @ActionFilter methods the engine calls.
 */
package com.alibaba.ariver.kernel.api.extension.bridge;

public class SimpleBridgeExtension {
}
