/*
 * Null checks that return their argument, so a check can wrap an assignment, as in the cache
 * server's builder.
 */
package com.torvolia.unionpay.util.videocache;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
