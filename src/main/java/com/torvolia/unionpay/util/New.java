/*
 * Creates an empty ArrayList whose element type is inferred from the assignment target.
 */
package com.torvolia.unionpay.util;

import java.util.ArrayList;

public class New {

    public static <T> ArrayList<T> list() {
        return new ArrayList<>();
    }
}
