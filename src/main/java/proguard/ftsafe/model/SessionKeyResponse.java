/*
 * Holds the immutable result of MessageCodec.parseSessionKeyResponse. keyHex is null unless the
 * return code was 0000 and the key decrypted. keyVersion and keyCheck are the reply's text as
 * given, with keyCheck still in Base64.
 */
package proguard.ftsafe.model;

/**
 * 会话密钥应答
 */
public class SessionKeyResponse {
    private final boolean success;
    private final String returnCode;
    private final String keyHex;
    private final String keyVersion;
    private final String keyCheck;

    public SessionKeyResponse(boolean success, String returnCode, String keyHex, String keyVersion, String keyCheck) {
        this.success = success;
        this.returnCode = returnCode;
        this.keyHex = keyHex;
        this.keyVersion = keyVersion;
        this.keyCheck = keyCheck;
    }

    /**
     * The reply was read and, when its return code is "0000", the key in it was decrypted.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getKeyHex() {
        return keyHex;
    }

    public String getKeyVersion() {
        return keyVersion;
    }

    public String getKeyCheck() {
        return keyCheck;
    }
}
