// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): an interceptor of prepare steps.
package com.alibaba.ariver.resource.api.prepare;

public interface StepInterceptor {
}
