// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public): the process's service-worker settings.
package com.alipay.mywebview.sdk;

public class ServiceWorkerController {
    private static final ServiceWorkerController INSTANCE = new ServiceWorkerController();

    private ServiceWorkerClient client;

    public static ServiceWorkerController getInstance() {
        return INSTANCE;
    }

    public void setServiceWorkerClient(ServiceWorkerClient client) {
        this.client = client;
    }
}
