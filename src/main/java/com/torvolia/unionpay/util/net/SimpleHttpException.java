/*
 * An unchecked exception that keeps the server's code as the string it arrived in and the server's
 * message as the exception message.
 */
package com.torvolia.unionpay.util.net;

/**
 * An error answer from the server, holding its code and message.
 */
public class SimpleHttpException extends RuntimeException {
    private String code;

    public SimpleHttpException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    /**
     * The server's code as a number; it must be numeric.
     */
    public int getCode() {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric code, for
        // example "E01".
        return Integer.parseInt(code);
    }
}
