/*
 * Drives a payment scan box. hasQRCode reads the QR code held by the device and caches it in the
 * singleton, and dealEx then uses that cached code to submit a payment and, where needed, poll for
 * its outcome. dealEx and queryEx both connect and authenticate with the device, and fetch a
 * session key from the server when the shared SessionKeyStore says one is needed. Both then read
 * merchant and sub-merchant IDs from two device blocks, build messages with MessageCodec and post
 * them with NetworkClient. Outcomes come back as numeric retval codes in a ScanBoxResult, and
 * dealEx clears the cached QR code before it returns a result, so hasQRCode must succeed before
 * each payment.
 */
package com.zenlevex.scanBoxImpl;

import android.os.SystemClock;

import com.zenlevex.abc.scanbox.IFtScanBoxInterface;
import com.zenlevex.abc.scanbox.ScanBoxCallback;
import com.zenlevex.abc.scanbox.ScanBoxException;
import com.zenlevex.abc.scanbox.ScanBoxResult;

import iaik.gm.guomi.exception.GUOMIException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import proguard.ftsafe.model.CardResponse;
import proguard.ftsafe.model.SessionKeyResponse;
import proguard.ftsafe.model.SessionKeyStore;
import proguard.ftsafe.cardtype.BankCardType;
import proguard.ftsafe.cardtype.ByteCodec;
import proguard.ftsafe.cardtype.MessageCodec;
import proguard.ftsafe.cardtype.SequenceGenerator;
import proguard.ftsafe.cardtype.TimeIdGenerator;
import proguard.ftsafe.config.Config;
import proguard.ftsafe.config.HexUtil;
import proguard.ftsafe.net.NetworkClient;
import proguard.ftsafe.net.NetworkResponse;
import proguard.ftsafe.log.Logger;

/**
 * 扫码盒控制类
 */
public class FtScanBox implements IFtScanBoxInterface {

    /** 秒（s） */
    private static final int INTERVAL_SECONDS = 2;
    /**
     * Timeout passed to NetworkClient.post for the payment request; the session-key and
     * result-query posts below use 15000 instead.
     */
    private static final int SET_PAY_TIME = 50000;
    private static final int SET_SESSION_KEY_TIME = 15000;
    private static final int SET_QUERY_TIME = 15000;
    /**
     * Default polling budget in seconds for queryLoop when dealEx gets a timeout of zero or less;
     * with INTERVAL_SECONDS at 2 this allows up to 30 polls.
     */
    private static final int DEAL_TIME = 60;
    /**
     * Created lazily by getInstance, so the cached QR code and session key state are shared by
     * every caller that goes through it.
     */
    private static FtScanBox instance;
    /**
     * Filled by hasQRCode and read and then cleared by dealEx; an empty string means no code is
     * waiting.
     */
    private String QRCode_ScanBox = "";
    /**
     * Session key state kept for the singleton's lifetime and shared by dealEx and queryEx; it is
     * refreshed only when needsSessionKey reports it is needed.
     */
    private SessionKeyStore sessionKeyObject = new SessionKeyStore();

    /**
     * 单例类
     */
    private FtScanBox() {
    }

    private void clearQRCode() {
        QRCode_ScanBox = "";
    }

    private String getQRCode() {
        return QRCode_ScanBox;
    }

    /**
     * 获取单例的实例
     *
     * @return 实例
     */
    public static FtScanBox getInstance() {
        if (instance == null) {
            instance = new FtScanBox();
        }
        return instance;
    }

    private void setQRCode(String code) {

        QRCode_ScanBox = code;
    }

    @Override
    public ScanBoxResult hasQRCode() {

        ScanBoxResult scanBoxResult = new ScanBoxResult();
        try {
            // The device must be connected and authenticated before the QR code can be read; the
            // cache is updated only if every device call succeeds, so on an exception the previous
            // value stays.
            ScanBoxDevice.getInstance().connectAndAuthenticate();
            byte[] buffer = ScanBoxDevice.getInstance().readQrCode();
            // The buffer is decoded with the platform default charset, and trim strips leading and
            // trailing characters up to space, including zero padding.
            String qrcode = new String(buffer).trim();
            ScanBoxDevice.getInstance().disconnect();
            setQRCode(qrcode);

            //  扫码盒的二维码存在
            scanBoxResult.setReserved("1");
            scanBoxResult.setRetval(0);
        } catch (GUOMIException e) {
            // Disconnect errors are swallowed so that the original error alone decides the result.
            try {
                ScanBoxDevice.getInstance().disconnect();
            } catch (GUOMIException e2) {

            }
            int ret = 0;
            // The code treats this error as "no QR code stored" and returns retval 0 with reserved
            // "0". Any other device error also gives reserved "0" but with retval -1, so callers
            // must check retval to tell an absent code from a failure.
            if (e.getErrorCode() == 0xA000004) {
                //  扫码盒的二维码不存在
                scanBoxResult.setReserved("0");
                ret = 0;
            } else {
                //  未知
                scanBoxResult.setReserved("0");
                ret = -1;
            }
            scanBoxResult.setRetval(ret);
        }

        return scanBoxResult;
    }

    @Override
    public ScanBoxResult dealEx(int timeout, double dealCount) {
        // Defaults the pay channel to FT_CONSUME.
        return dealEx(timeout, dealCount, ScanBoxCallback.FT_CONSUME);
    }

    @Override
    public ScanBoxResult dealEx(int timeout, double dealCount
            , ScanBoxCallback payChannelType) {
        String paytime = "";
        String payway = "";
        String mID = "";
        String submerchantID = "";
        String qrcode = "";
        String orderAmount = "";

        String orderID = "";

        String serialNumber = "";

        int retval = -1;
        // Example: a timeout of 0 or -5 becomes 60 seconds of polling in queryLoop.
        if (timeout <= 0) timeout = DEAL_TIME;

        // The do-while(false) runs exactly once and serves only as a block that the catch handlers
        // close around.
        do {
            try {
                ScanBoxDevice.getInstance().connectAndAuthenticate();

                //  获取序列号
                serialNumber = ScanBoxDevice.getInstance().getSerialNumber();
                Logger.error("FtScanBox", "serialNumber:" + serialNumber);

                //  交易流水号
                String timestamp = System.currentTimeMillis() + "";
                //  是否需要获取会话密钥
                boolean needKey = sessionKeyObject.needsSessionKey();
                // A key is stored only when the network code is 0, the parsed response reports
                // success and its return code is "0000". A network code of 7 passes through as
                // retval 7 with the server's message, and every other failure becomes retval 9.
                if (needKey) {
                    String sessionKeyMessage = MessageCodec.buildSessionKeyRequest(serialNumber, timestamp, ScanBoxDevice.getInstance());

                    NetworkResponse networkResponse = NetworkClient.post(Config.sessionKeyRefreshUrl, sessionKeyMessage, SET_SESSION_KEY_TIME);
                    int rsp = networkResponse.getCode();
                    if (rsp == 0) {
                        SessionKeyResponse st = MessageCodec.parseSessionKeyResponse(networkResponse.getBody(), ScanBoxDevice.getInstance());
                        if (st.isSuccess()) {
                            if (st.getReturnCode().equalsIgnoreCase("0000")) {
                                sessionKeyObject.store(HexUtil.hexToBytes(st.getKeyHex()), st.getKeyVersion(), ByteCodec.decode(st.getKeyCheck()));
                            } else {
                                throw new ScanBoxException(9, "get session key error");
                            }
                        } else {
                            throw new ScanBoxException(9, "get session key error");
                        }
                    } else if (rsp == 7) {
                        throw new ScanBoxException(rsp, networkResponse.getMessage());
                    } else {
                        throw new ScanBoxException(9, "get session key error");
                    }
                }
                //  获取扫码盒中的二维码
                qrcode = getQRCode();
                // An empty cache means hasQRCode was not called, or did not succeed, since the
                // last dealEx; the result is retval 6.
                if (qrcode == null || qrcode.length() == 0) {
                    throw new ScanBoxException(6, "no scan QRCode");
                }

                //  读第一块
                byte[] buffer = ScanBoxDevice.getInstance().readFirstBlock();
                // The first device block holds the merchant ID and the second holds the
                // sub-merchant ID; both are decoded and trimmed like the QR code.
                mID = new String(buffer).trim();
                Logger.error("FtScanBox", "merchantID:" + mID);

                //  读第二块.
                buffer = ScanBoxDevice.getInstance().readSecondBlock();
                submerchantID = new String(buffer).trim();
                Logger.error("FtScanBox", "subMerchantID:" + submerchantID);

                // Always two decimals: 12.5 becomes "12.50" and 0.5 becomes "0.50"; DecimalFormat
                // rounds with HALF_EVEN by default.
                DecimalFormat df = new DecimalFormat("#0.00");
                orderAmount = df.format(dealCount);
                Logger.error("FtScanBox", "orderAmount:" + orderAmount);
                // A pay code of "9" rejects the scan. The merchant IDs are blanked so that the
                // result does not report them, and code 8 is the one ScanBoxException the catch
                // below handles without playing the failure prompt or disconnecting.
                String payCode = BankCardType.detectType(qrcode);
                if (payCode.equalsIgnoreCase("9")) {
                    mID = "";
                    submerchantID = "";
                    throw new ScanBoxException(8, "scan code is error");
                }

                //  订单号
                orderID = "10" + serialNumber + SequenceGenerator.generate() + TimeIdGenerator.generate();

                // The generated orderID is passed twice to the pay request and is also reported as
                // both the order number and the bank serial in the result.
                payway = BankCardType.normalizeType(payCode);
                String payMessage = MessageCodec.buildPayRequest(
                        mID, submerchantID, sessionKeyObject.getEncryptKey(), serialNumber
                        , orderID, orderID, orderAmount, payCode, qrcode, sessionKeyObject.getSessionKey());

                // Only network code 0 goes on to parse the reply; 7 is passed through with its
                // message and anything else becomes retval 1.
                NetworkResponse networkResponse = NetworkClient.post(Config.sendPayUrl, payMessage, SET_PAY_TIME);
                int rsp = networkResponse.getCode();
                if (rsp == 0) {
                    CardResponse cardResponse = MessageCodec.parseCardResponse(networkResponse.getBody());
                    //  此次交易结果时间
                    paytime = cardResponse.getTradeTime();
                    // If the server gives no trade time, the local time is used in yyyyMMddHHmmss
                    // form, e.g. "20240101093000" for 09:30:00.
                    if (paytime == null || paytime.length() == 0) {
                        paytime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                    }

                    // Pay codes "1" and "2" can settle at once: "0000" with status "03" gives 0
                    // and "AP6705" gives 10, while any other reply, after a 0x30 prompt for
                    // "AP6419", falls back to polling. Other pay codes poll only after a "0000"
                    // reply and otherwise give 1.
                    if (payCode.equalsIgnoreCase("1") || payCode.equalsIgnoreCase("2")) {
                        if (cardResponse.getReturnCode().equalsIgnoreCase("0000")
                                && cardResponse.getStatus().equalsIgnoreCase("03")) {
                            retval = 0;
                        } else if (cardResponse.getReturnCode().equalsIgnoreCase("AP6705")) {
                            retval = 10;
                        } else {
                            if (cardResponse.getReturnCode().equalsIgnoreCase("AP6419")) {
                                ScanBoxDevice.getInstance().playPrompt((byte) 0x30);
                            }
                            retval = queryLoop(payCode
                                    , orderID, serialNumber, timeout, sessionKeyObject.getSessionKey());
                        }
                    } else {
                        if (cardResponse.getReturnCode().equalsIgnoreCase("0000")) {
                            retval = queryLoop(payCode
                                    , orderID, serialNumber, timeout, sessionKeyObject.getSessionKey());
                        } else {
                            retval = 1;
                        }
                    }

                    // On success the amount is read out as digits with the point removed, e.g.
                    // "12.50" becomes "1250"; every other retval plays prompt 0x31.
                    if (retval == 0) {
                        //  播报交易金额
                        ScanBoxDevice.getInstance().broadcastDigits(orderAmount.replace(".", ""));
                    } else {
                        // 失败
                        if (retval != 2) {
                            ScanBoxDevice.getInstance().playPrompt((byte) 0x31);
                        } else {
                            ScanBoxDevice.getInstance().playPrompt((byte) 0x31);
                        }
                    }
                    // On this path the device is disconnected here; on the thrown paths the catch
                    // handlers do it.
                    ScanBoxDevice.getInstance().disconnect();
                } else if (rsp == 7) {
                    throw new ScanBoxException(rsp, networkResponse.getMessage());
                } else {
                    throw new ScanBoxException(1, networkResponse.getMessage());
                }
            } catch (GUOMIException e) {
                // Device errors anywhere in the flow end with retval -1 after a best-effort
                // failure prompt and disconnect.
                Logger.error("FtScanBox", e.toString());
                //播放失败声音
                try {
                    ScanBoxDevice.getInstance().playPrompt((byte) 0x31);
                    ScanBoxDevice.getInstance().disconnect();
                } catch (GUOMIException e2) {

                }

                retval = -1;
            } catch (ScanBoxException e1) {
                // Every ScanBoxException except code 8 gets the failure prompt and disconnect, and
                // its errorCode becomes retval.
                if (e1.errorCode != 8) {
                    //播放失败声音
                    try {
                        ScanBoxDevice.getInstance().playPrompt((byte) 0x31);
                        ScanBoxDevice.getInstance().disconnect();
                    } catch (GUOMIException e2) {

                    }
                }
                retval = e1.errorCode;
            } catch (Exception e) {
                try {
                    ScanBoxDevice.getInstance().playPrompt((byte) 0x31);
                    ScanBoxDevice.getInstance().disconnect();
                } catch (GUOMIException e2) {

                }
                // Any other exception, for example a null field from a parsed reply, gives retval
                // 12.
                retval = 12;
            }
        } while (false);
        // The result is built on every path; fields that were not reached keep their empty-string
        // defaults.
        ScanBoxResult sbr = new ScanBoxResult();
        sbr.setOrderNO(orderID);
        sbr.setMerchantID(mID);
        sbr.setBankLiushui(orderID);
        sbr.setCardNum(qrcode);
        sbr.setSubmerchantID(submerchantID);
        sbr.setPaytime(paytime);
        sbr.setPayway(payway);
        sbr.setRetval(retval);

        // Cleared whatever the outcome, so one scanned code is used by at most one dealEx call.
        clearQRCode();

        return sbr;
    }

    /**
     * Polls the result endpoint every INTERVAL_SECONDS and subtracts that from the budget after
     * each poll. Statuses "03", "04" and "99" stop the loop, and running out of budget gives 2.
     * Example: a budget of 60 allows at most 30 polls, and a "03" on the fifth poll breaks with 50
     * left, which gives 0.
     */
    private int queryLoop(String payCode, String orderID, String serialNumber
            , int timeout, byte[] SessionKey) {

        // Built once and reused for every poll, since the order, serial and key do not change
        // during the loop.
        String requestMessage = MessageCodec.buildQueryRequest(orderID, serialNumber, SessionKey);

        CardResponse cardResponse = null;

        do {
            // Sleeps before each poll, including the first, so the server gets time to process the
            // payment.
            SystemClock.sleep(1000 * INTERVAL_SECONDS);

            // For pay code "3" the prompt plays when the remaining budget is exactly 54; starting
            // from 60 that is the fourth poll. A budget that never steps onto 54, such as an odd
            // value, never plays it.
            if (payCode.equalsIgnoreCase("3")) {
                //  剩余54秒时播放提示音
                if (timeout == 54) {
                    ScanBoxDevice.getInstance().playPrompt((byte) 0x30);
                }
            }

            NetworkResponse networkResponse = NetworkClient.post(Config.queryPayResultUrl, requestMessage, SET_QUERY_TIME);
            // A failed or null response is not retried early; it simply uses up one interval.
            if (networkResponse != null && networkResponse.getCode() == 0) {
                cardResponse = MessageCodec.decodeCardResponse(networkResponse.getBody(), SessionKey);
                if (cardResponse != null) {
                    if (cardResponse.getReturnCode().equalsIgnoreCase("0000")) {
                        String status = cardResponse.getStatus();
                        if (status == null) {
                            String error = cardResponse.getErrorCode();
                            if (error != null && error.equalsIgnoreCase("AP7007")) {
                                // An "AP7007" error with no status adds a further 3-second pause,
                                // but the budget still drops by only INTERVAL_SECONDS, so elapsed
                                // time can exceed timeout.
                                SystemClock.sleep(1000 * INTERVAL_SECONDS + 1000);
                            }
                        } else {
                            // Statuses "01", "02" and any other unlisted value are logged, and
                            // polling continues.
                            if (status != null && status.equalsIgnoreCase("01")) {
                                Logger.error("FtScanBox", "status 01");
                            } else if (status != null && status.equalsIgnoreCase("02")) {
                                Logger.error("FtScanBox", "status 02");
                            } else if (status != null && status.equalsIgnoreCase("03")) {
                                Logger.error("FtScanBox", "status 03");
                                break;
                            } else if (status != null && status.equalsIgnoreCase("04")) {
                                Logger.error("FtScanBox", "status 04");
                                break;
                            } else if (status != null && status.equalsIgnoreCase("99")) {
                                Logger.error("FtScanBox", "status 99");
                                break;
                            } else {
                                Logger.error("FtScanBox", "status " + status);
                            }
                        }
                    }
                }
            }
            timeout -= INTERVAL_SECONDS;
        } while (timeout > 0);

        // A break always leaves timeout above zero, because it happens before the decrement.
        // Status "03" or "04" then maps to 0 and anything else maps to 1, while an exhausted
        // budget maps to 2.
        int retval = 0;
        if (timeout <= 0) {
            // 超时
            retval = 2;
        } else {
            if (cardResponse == null) {
                //无订单状态
                retval = 11;
            } else if (cardResponse.getStatus() != null &&
                    (cardResponse.getStatus().equalsIgnoreCase("03") || cardResponse.getStatus().equalsIgnoreCase("04"))) {
                // 交易成功
                retval = 0;
            } else if (cardResponse.getStatus() != null && cardResponse.getStatus().equalsIgnoreCase("99")) {
                retval = 1;
            } else {
                retval = 1;
            }
        }
        return retval;
    }

    @Override
    public String getVersion() {
        return Config.sdkVersion;
    }

    /**
     * @see IFtScanBoxInterface#queryEx
     */
    @Override
    public ScanBoxResult queryEx(String orderId) {
        String mID = "";
        String submerchantID = "";

        String orderID = "";

        String serialNumber = "";

        ScanBoxResult sbr = new ScanBoxResult();
        int retval = -1;

        // Order IDs that are null or shorter than 15 characters give retval -1 without touching
        // the device or the network, and the result fields other than retval are left unset.
        if (orderId == null || orderId.length() < 15) {
            retval = -1;
        } else {
            do {
                try {
                    ScanBoxDevice.getInstance().connectAndAuthenticate();

                    //  获取序列号
                    serialNumber = ScanBoxDevice.getInstance().getSerialNumber();
                    Logger.error("FtScanBox", "serialNumber:" + serialNumber);

                    //  交易流水号
                    String timestamp = System.currentTimeMillis() + "";
                    //  是否需要获取会话密钥
                    boolean needKey = sessionKeyObject.needsSessionKey();
                    // Same session key refresh and error mapping as in dealEx: network code 7
                    // passes through, and other failures give 9.
                    if (needKey) {
                        String sessionKeyMessage = MessageCodec.buildSessionKeyRequest(serialNumber, timestamp, ScanBoxDevice.getInstance());
                        NetworkResponse networkResponse = NetworkClient.post(Config.sessionKeyRefreshUrl, sessionKeyMessage, SET_SESSION_KEY_TIME);
                        int rsp = networkResponse.getCode();

                        if (rsp == 0) {
                            SessionKeyResponse st = MessageCodec.parseSessionKeyResponse(networkResponse.getBody(), ScanBoxDevice.getInstance());
                            if (st.isSuccess()) {
                                if (st.getReturnCode().equalsIgnoreCase("0000")) {
                                    sessionKeyObject.store(HexUtil.hexToBytes(st.getKeyHex()), st.getKeyVersion(), ByteCodec.decode(st.getKeyCheck()));
                                } else {
                                    throw new ScanBoxException(9, "get session key error");
                                }
                            } else {
                                throw new ScanBoxException(9, "get session key error");
                            }
                        } else if (rsp == 7) {
                            throw new ScanBoxException(rsp, networkResponse.getMessage());
                        } else {
                            throw new ScanBoxException(9, "get session key error");
                        }
                    }

                    //  读第一块
                    byte[] buffer = ScanBoxDevice.getInstance().readFirstBlock();
                    mID = new String(buffer).trim();

                    buffer = ScanBoxDevice.getInstance().readSecondBlock();
                    submerchantID = new String(buffer).trim();
                    Logger.error("FtScanBox", "subMerchantID:" + submerchantID);

                    //  需要查询的订单号
                    orderID = orderId;

                    // The query uses whatever session key the store now holds, which may have been
                    // refreshed just above.
                    String requestMessage = MessageCodec.buildQueryRequest(orderID, serialNumber, sessionKeyObject.getSessionKey());

                    NetworkResponse networkResponse = NetworkClient.post(Config.queryPayResultUrl, requestMessage, SET_QUERY_TIME);
                    // A null response or any non-zero network code is reported as retval 7.
                    if (networkResponse == null || networkResponse.getCode() != 0) {
                        throw new ScanBoxException(7, "网络错误");
                    }

                    CardResponse cardResponse = MessageCodec.decodeCardResponse(networkResponse.getBody(), sessionKeyObject.getSessionKey());
                    //解密之后用于判断返回状态
                    if (cardResponse != null && cardResponse.getReturnCode().equalsIgnoreCase("0000")) {
                        // Status "03" or "04" gives 0, "01" or "02" gives 2, "05" gives 5 and
                        // anything else gives 1. A return code of "APP-013" gives 3, and any other
                        // reply is turned into retval 1.
                        String status = cardResponse.getStatus();
                        if (status != null && (status.equalsIgnoreCase("03") || status.equalsIgnoreCase("04"))) {
                            retval = 0;
                        } else if (status != null && status.equalsIgnoreCase("01") || status != null && status.equalsIgnoreCase("02")) {
                            retval = 2;
                        } else if (status != null && status.equalsIgnoreCase("05")) {
                            retval = 5;
                        } else {
                            retval = 1;
                        }
                    } else if (cardResponse != null && cardResponse.getReturnCode().equalsIgnoreCase("APP-013")) {
                        //没有订单
                        retval = 3;
                    } else {
                        throw new ScanBoxException(1, "查询失败");
                    }
                    ScanBoxDevice.getInstance().disconnect();
                    // Leaves the single-pass loop after a successful query and disconnect.
                    break;
                } catch (GUOMIException e) {
                    Logger.error("FtScanBox", e.toString());
                    // Device errors give -1, ScanBoxException passes its own code, and any other
                    // exception gives 12; each handler disconnects first.
                    ScanBoxDevice.getInstance().disconnect();
                    retval = -1;
                } catch (ScanBoxException e1) {
                    ScanBoxDevice.getInstance().disconnect();
                    retval = e1.errorCode;
                } catch (Exception e) {
                    ScanBoxDevice.getInstance().disconnect();
                    retval = 12;
                }
            }
            while (false) ;
            // Unlike dealEx, only the order and merchant fields are filled; the bank serial, card
            // number, pay time and pay way are set to null.
            sbr.setOrderNO(orderID);
            sbr.setMerchantID(mID);
            sbr.setBankLiushui(null);
            sbr.setCardNum(null);
            sbr.setSubmerchantID(submerchantID);
            sbr.setPaytime(null);
            sbr.setPayway(null);
        }
        sbr.setRetval(retval);

        return sbr;
    }
}
