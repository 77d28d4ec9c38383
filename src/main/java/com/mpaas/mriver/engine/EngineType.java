package com.mpaas.mriver.engine;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Engine types returned by the engine factory.
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public enum EngineType {

    /**
     * MREngineFactory compares and returns these constants by name(), so renaming one changes the
     * engine type strings it matches.
     */
    WEB,
    CUBE
}
