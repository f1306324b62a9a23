/*
 * Groups barcode helpers for products: constant codes, a code-to-value map, and two checks, one by
 * map lookup and one by barcode prefix.
 */
package com.greendao.dblib.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UnionCode {
    public static void main(String[] args) {
        System.out.println(UnionCode.ProductInfo.MAO_TAI_MAP.get("6902952880294"));
    }

    public static class ProductInfo {

        public static final String MAO_TAI = "6902952880294";
        public static final String MAO_TAI_15 = "6902952880492";
        public static final String WEIGHT_SUFFIX = "88888888";

        public static final Map<String, String> MAO_TAI_MAP = new HashMap<>();

        public static boolean isMaoTai(String code) {
            // Returns true only when MAO_TAI_MAP holds a non-empty value for the code; a null or
            // absent code gives false.
            return !TextUtils.isEmpty(MAO_TAI_MAP.get(code));
        }

        public static boolean isWeightGoods(String barCode) {
            // Checks the start of the barcode, not its end. A null or empty barcode gives false.
            return !TextUtils.isEmpty(barCode) && barCode.startsWith(WEIGHT_SUFFIX);
        }


    }
}
