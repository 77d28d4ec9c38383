// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): one JS-API call
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.fastjson.JSONObject;
import java.util.concurrent.atomic.AtomicLong;

public class NativeCallContext {
    private static final AtomicLong UNIQUE_ID = new AtomicLong();

    private String name;

    private JSONObject params;

    private Node node;

    private String id;

    private Render render;

    private String source;

    public static long generateUniqueId() {
        return UNIQUE_ID.incrementAndGet();
    }

    public String getName() {
        return name;
    }

    public JSONObject getParams() {
        return params;
    }

    public Node getNode() {
        return node;
    }

    public String getId() {
        return id;
    }

    public Render getRender() {
        return render;
    }

    public String getSource() {
        return source;
    }

    public static class Builder {
        private final NativeCallContext context = new NativeCallContext();

        public Builder name(String name) {
            context.name = name;
            return this;
        }

        public Builder params(JSONObject params) {
            context.params = params;
            return this;
        }

        public Builder node(Node node) {
            context.node = node;
            return this;
        }

        public Builder id(String id) {
            context.id = id;
            return this;
        }

        public Builder render(Render render) {
            context.render = render;
            return this;
        }

        public Builder source(String source) {
            context.source = source;
            return this;
        }

        public NativeCallContext build() {
            return context;
        }
    }
}
