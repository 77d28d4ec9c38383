/*
 * Declares an empty public class with no fields or methods.
 */
package com.alipay.mywebview.sdk_shell.myworker;

public class H5TinyAppProvider {}
