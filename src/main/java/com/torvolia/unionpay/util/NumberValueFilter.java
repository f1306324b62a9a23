/*
 * A fastjson ValueFilter that rewrites every BigDecimal, Double or Float property into a plain
 * decimal string, leaving other values untouched.
 */
package com.torvolia.unionpay.util;

import com.alibaba.fastjson.serializer.ValueFilter;

import java.math.BigDecimal;

/**
 * Writes decimal numbers in plain notation (no exponent, no trailing zeros) in the JSON that is signed.
 */
public class NumberValueFilter implements ValueFilter {

    @Override
    public Object process(Object object, String name, Object value) {
        if (value instanceof BigDecimal || value instanceof Double || value instanceof Float) {
            // Goes through toString: 1.0E-5 becomes "0.00001", 2.50 becomes "2.5", and 100.0
            // strips to 1E+2 before toPlainString writes "100".
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return value;
    }
}
