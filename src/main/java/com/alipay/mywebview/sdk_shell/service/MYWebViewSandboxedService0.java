/*
 * Empty subclass; BaseMYWebViewService supplies all its logic and state.
 */
package com.alipay.mywebview.sdk_shell.service;

public class MYWebViewSandboxedService0 extends BaseMYWebViewService {
}
