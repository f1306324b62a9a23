/*
 * Thrown when a JsonPath selects a node whose value is JSON null.
 */
package com.torvolia.unionpay.network.retrofit.jsonconverter;

public class JsonNullValueException extends RuntimeException {

    JsonNullValueException(String msg) {
        super(msg);
    }
}
