/*
 * Gson fills these from reply members of the same names, and members absent from the reply stay
 * null.
 */
package proguard.ftsafe.model;

/**
 * 交易应答
 */
public class CardResponse {
    private String returnCode;
    private String status;
    private String tradeTime;
    private String errorCode;

    public String getReturnCode() {
        return returnCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
