// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the extension point that loads app resources
package com.alibaba.ariver.engine.api.resources;

import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface ResourceLoadPoint extends Extension {
    Resource load(ResourceLoadContext context);
}
