/*
 * Wire message carrying one optional string field, subType, at tag 1. Callers set it directly, by
 * copy construction or through fillTagValue, and equality and hashing depend only on it.
 */
package com.alipay.anttracker.event;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-netsdkextdepend", Product = ":android-phone-mobilesdk-netsdkextdepend", Level = "product", ExportJarName = "unknown")
public final class AntTrackerNetworkEventFieldsPB extends Message {
    public static final String DEFAULT_SUBTYPE = "";
    public static final int TAG_SUBTYPE = 1;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String subType;

    public AntTrackerNetworkEventFieldsPB() {
    }

    public AntTrackerNetworkEventFieldsPB(AntTrackerNetworkEventFieldsPB message) {
        super(message);
        if (message != null) {
            this.subType = message.subType;
        }
    }

    /**
     * Sets subType when tag is 1 and ignores any other tag, returning this so calls can chain; a
     * non-String value for tag 1 throws ClassCastException.
     */
    public final AntTrackerNetworkEventFieldsPB fillTagValue(int tag, Object value) {
        if (tag == 1) {
            this.subType = (String) value;
        }
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AntTrackerNetworkEventFieldsPB)) {
            return false;
        }
        return equals(this.subType, ((AntTrackerNetworkEventFieldsPB) obj).subType);
    }

    @Override
    public final int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // null subType (hash 0) is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = this.subType != null ? this.subType.hashCode() : 0;
        this.hashCode = result2;
        return result2;
    }
}
