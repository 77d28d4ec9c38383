/*
 * Serializable holder for one URL in the H5 test page's history list.
 */
package com.fenritor.app.common.dokit;

import java.io.Serializable;

public class H5Info implements Serializable {

    public String url;

}
