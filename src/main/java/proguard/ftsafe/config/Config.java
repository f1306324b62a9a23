/*
 * Static SDK settings: version, service base addresses, a debug switch and the bank gateway
 * endpoint URLs built from them.
 */
package proguard.ftsafe.config;

/**
 * SDK 配置类
 */
public class Config {

    /**
     * SDK 版本
     */
    public static String sdkVersion = "1.0.200602";

    /**
     * TSD 服务地址
     */
    public static String tsdBaseUrl = "http://tsd.example";

    /**
     * 扫码支付 服务地址
     */
    public static String qrCodePayBaseUrl = "https://www.qrpay.example";

    /**
     * 银行 服务地址
     */
    public static String bankBaseUrl = "https://gateway.bank.example/zhsy";

    /**
     * 是否打开 debug 信息接口
     */
    public static boolean debugEnabled = false;

    //以下几个环境逻辑地址
    public static String sendPayUrl = bankBaseUrl + "/bank-box-gateway/box/v1/send/pay";
    /**
     * These URLs are concatenated once during class initialization, so assigning a new bankBaseUrl
     * at runtime does not change them.
     */
    public static String queryPayResultUrl = bankBaseUrl + "/bank-box-gateway/box/v1/query/payResult";
    public static String sessionKeyRefreshUrl = bankBaseUrl + "/bank-box-gateway/box/v1/send/sessionKeyRefresh";
    public static String heartBeatUrl = bankBaseUrl + "/bank-box-gateway/box/v1/send/heartBeat";
}
