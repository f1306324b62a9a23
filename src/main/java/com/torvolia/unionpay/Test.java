/*
 * Standalone main: rounds 2089.998 half-up to two decimals, giving 2090.0, and prints it.
 */
package com.torvolia.unionpay;

import java.math.BigDecimal;

public class Test {
    public static void main(String[] args) {

        double a;
        BigDecimal bg = new BigDecimal(String.valueOf(2089.998));

        a = bg.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        System.out.println("打印一下-"+a);

    }
    }
