// Stand-in for the Infosec WebView network layer (cn.com.infosec.mobile.webview, licensed, not served by any
// registry): the engine type a client is built with.
package cn.com.infosec.mobile.webview;

public class NetworkEngine {
}
