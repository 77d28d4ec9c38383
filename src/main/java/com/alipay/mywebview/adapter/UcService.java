/*
 * Two public static fields, a Uri and a flag, shared by the whole process and never set here.
 */
package com.alipay.mywebview.adapter;

import android.net.Uri;

public class UcService {

    public static Uri sOriginJumpScheme;
    public static boolean sOriginJumpFromExternal;

}
