/*
 * Lists the causes recorded when single-kernel mode is dropped; MYWebViewUtils stores the chosen
 * constant and reports it by name() to callers.
 */
package com.alipay.mobile.nebulax.engine.webview.mywebview;

/**
 * MYWebViewUtils itself passes five of these: BY_CONFIG_FROM_SCENE_PARAMS,
 * BY_CONFIG_WITH_IN_SUB_PROCESS, FORCE_DISABLED_BY_SCENE_PARAMS,
 * MYWEB_LITE_SINGLE_KERNEL_BLACKLIST and BY_DEGRADE. Renaming a constant changes the reported
 * reason string.
 */
public enum  SingleKernelDowngradeReason {
    UNEXPECTED,
    /**
     * 配置中指定单KK模式，但是当前进程非主进程，所以回退到双KK模式
     */
    BY_CONFIG_WITH_IN_SUB_PROCESS,
    /**
     * 配置中指定单KK模式，但是当前小程序为黑名单的小程序
     */
    BY_CONFIG_WITH_APPID_IN_BLACKLIST,
    /**
     * 配置中指定单KK模式，但是当前webview的版本号与缓存的版本号不一致，采用双KK
     */
    BY_CONFIG_WITH_BUNDLE_VERSION_MISMATCH,
    /**
     * 场景参数中关闭了单KK模式
     */
    BY_CONFIG_FROM_SCENE_PARAMS,
    /**
     * 配置中指定单KK模式
     */
    BY_CONFIG,
    /**
     * 性能监控降级
     */
    BY_PERF_DIRECT,
    /**
     * 启动时性能监控降级
     */
    BY_PERF_ON_STARTUP,
    /**
     * 配置中心不可用，强制走双KK流程
     */
    CONFIG_SERVICE_IS_NOT_AVAILABLE,
    /**
     * 强制双KK，通过设置
     */
    FORCE_DISABLED_BY_SETTING,
    /**
     * 强制双KK，通过配置
     */
    FORCE_DISABLED_BY_RI_CONFIG,
    /**
     * 强制双KK，通过启动参数
     */
    FORCE_DISABLED_BY_START_PARAMS,
    /**
     * 强制双KK，场景参数未开启MYWeb
     */
    FORCE_DISABLED_BY_SCENE_PARAMS,

    /**
     * 表示MYWeb包当前设备不存在
     */
    MYWEB_BUNDLE_IS_NOT_EXIST,
    /**
     * 表示MYWeb服务不存在
     */
    MYWEB_SERVICE_IS_NOT_EXIST,

    /**
     * 表示MYWeb初始化失败
     */
    MYWEB_INIT_FAILED,

    /**
     * 表示创建MYWebView失败
     */
    MYWEB_CREATE_WEBVIEW_FAILED,

    /**
     * 下发黑名单单KK降级
     */
    MYWEB_LITE_SINGLE_KERNEL_BLACKLIST,

    /**
     * 其它降级
     */
    BY_DEGRADE,
    /**
     * 因为需要初始化UC的应用，导致需要快速降级
     */
    BY_FORCE_INIT_UC_APPID,

    /**
     * 配置中指定单KK模式，但是当前webview的包在黑名单里
     */
    BY_CONFIG_WITH_BUNDLE_IN_BLACKLIST
}
