// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): a tracked event.
package com.alibaba.ariver.kernel.api.track;

public class Event {
}
