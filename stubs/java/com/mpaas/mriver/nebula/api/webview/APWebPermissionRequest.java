// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public): a page's
// request for a web permission (camera, microphone …).
package com.mpaas.mriver.nebula.api.webview;

public interface APWebPermissionRequest {
}
