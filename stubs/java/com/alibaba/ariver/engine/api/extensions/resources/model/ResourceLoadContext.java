// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): what a resource load asks for
package com.alibaba.ariver.engine.api.extensions.resources.model;

public class ResourceLoadContext {
    public boolean canUseFallback;

    public String originUrl;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ResourceLoadContext context = new ResourceLoadContext();

        public Builder canUseFallback(boolean canUseFallback) {
            context.canUseFallback = canUseFallback;
            return this;
        }

        public Builder originUrl(String originUrl) {
            context.originUrl = originUrl;
            return this;
        }

        public ResourceLoadContext build() {
            return context;
        }
    }
}
