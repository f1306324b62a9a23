/*
 * Immutable holder for one network reply: the constructor fixes a result code, a body text and a
 * message, and the three getters only read them back.
 */
package proguard.ftsafe.net;

/**
 * 网络应答: code 0 成功, 1 服务端错误, 7 网络错误
 */
public class NetworkResponse {
    private final int code;
    private final String body;
    private final String message;

    public NetworkResponse(int code, String body, String message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }
}
