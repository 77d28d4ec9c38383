// Stand-in for the mPaaS logging SDK's analytics event (com.alipay.mobile.common.logging, not served): built and
// sent to no log server here.
package com.alipay.mobile.common.logging.api.antevent;

import java.util.HashMap;
import java.util.Map;

public class AntEvent {

    /** Collects the event's id, business type, level and parameters. */
    public static class Builder {
        private final Map<String, String> extParams = new HashMap<>();
        private String eventId;
        private String bizType;
        private int loggerLevel;

        public Builder setEventID(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setLoggerLevel(int loggerLevel) {
            this.loggerLevel = loggerLevel;
            return this;
        }

        public Builder addExtParam(String key, String value) {
            extParams.put(key, value);
            return this;
        }

        public AntEvent build() {
            return new AntEvent();
        }
    }

    public void send() {
    }
}
