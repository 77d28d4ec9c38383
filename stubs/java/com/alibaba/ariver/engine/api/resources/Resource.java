// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): a resource of an app package
package com.alibaba.ariver.engine.api.resources;

import java.io.InputStream;

public interface Resource {
    String getMimeType();

    String getEncoding();

    InputStream getStream();
}
