/*
 * An empty class with no members, usable only as a type to refer to.
 */
package com.alipay.mywebview.adapter;

public class H5NewEmbedViewProvider {

}
