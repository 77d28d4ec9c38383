// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): a tracked event.
package com.alibaba.ariver.kernel.api.track;

public class Event {

    private String trackId;

    private long timestamp;

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** A time taken, in milliseconds. */
    public static class Cost extends Event {
        public final long cost;

        public Cost(long cost) {
            this.cost = cost;
        }
    }

    /** An error with its message. */
    public static class Error extends Event {
        public final String message;

        public Error(String message) {
            this.message = message;
        }
    }

    /** A point in time (an elapsedRealtime value). */
    public static class Stub extends Event {
        public Stub(long timestamp) {
            setTimestamp(timestamp);
        }
    }

    /** A fatal failure: what failed, of which kind, and why. */
    public static class Fatal extends Event {
        public final String kind;
        public final String reason;

        public Fatal(String trackId, String kind, String reason) {
            setTrackId(trackId);
            this.kind = kind;
            this.reason = reason;
        }
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
