// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the event-tracking proxy contract.
package com.alibaba.ariver.kernel.api.track;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

public interface EventTracker extends Proxiable {
    void addAttr(Node node, String paramString1, String paramString2);

    Event cost(Node node, String paramString, long paramLong);

    Event error(Node node, String paramString1, String paramString2);

    void event(Node node, Event paramEvent);

    Event interceptLoad(Node node, String paramString, Map<String, Object> paramMap);

    void logPageAbnormal(Node node);

    Event stub(Node node, String paramString);

    Event stub(Node node, String paramString, long paramLong);

    Event whiteScreen(String paramString1, String paramString2, Map<String, Object> paramMap);

    Event whiteScreen(Node node, String paramString1, String paramString2, Map<String, Object> paramMap);

    Event whiteScreen(Node node, String paramString1, String paramString2, String paramString3, Map<String, Object> paramMap);
}
