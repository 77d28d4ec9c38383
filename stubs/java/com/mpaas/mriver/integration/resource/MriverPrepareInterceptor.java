// Stand-in for the Mriver integration (com.mpaas.mriver.integration.resource, not public): Mriver's own
// interceptor of the app prepare steps; it changes none of them here.
package com.mpaas.mriver.integration.resource;

import com.alibaba.ariver.resource.api.prepare.StepInterceptor;

public class MriverPrepareInterceptor implements StepInterceptor {
}
