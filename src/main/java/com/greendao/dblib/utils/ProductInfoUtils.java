/*
 * Classifies scanned codes and checks prices against the local product table. It decides whether a
 * code is a product code, splits weighed-goods barcodes into a product part and a weight, caps
 * cigarette retail prices at the stored price, and computes profit.
 */
package com.greendao.dblib.utils;

import android.text.TextUtils;

import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.WeightInfo;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.math.BigDecimal;
import java.util.List;

public class ProductInfoUtils {

    /**
     * 是否为商品条码/商品编码：本地已有的商品直接算；否则排除会员码、券码、预约单号、付款码、防伪码、销售单和退货码
     */
    public static boolean isProductInfo(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // A match in the local table wins, even for a code whose shape the checks below would
        // reject.
        if (ProductInfoDaoInstance.getInstance().getProdInfoByProductCode(code) != null
                || ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(code) != null) {
            return true;
        }
        // For example, an 11-character all-digit code is rejected here, while 11 letters pass on
        // to the later checks.
        if (code.startsWith("KT") || code.length() == 12 || code.length() == 32
                || (code.length() == 11 && TextUtils.isDigitsOnly(code))) {
            return false;
        }
        if ((code.length() == 18 || code.length() == 19) && TextUtils.isDigitsOnly(code)) {
            return false;
        }
        return !code.contains("VIPQIANCAIYGCOM") && !code.startsWith("XS") && !code.startsWith("THM");
    }

    /**
     * 称重条码 = 称重商品条码（以 88888888 开头）+ 5 位重量（克），不是称重条码时返回 null
     */
    public static WeightInfo getWeightProductInfo(String code) {
        int length = UnionCode.ProductInfo.WEIGHT_SUFFIX.length() + 5;
        // The code must be longer than WEIGHT_SUFFIX plus five characters; a code of exactly that
        // length returns null.
        if (!UnionCode.ProductInfo.isWeightGoods(code) || code.length() <= length) {
            return null;
        }
        // For example, a code ending in 01250 gives a weight of 1250, and everything before those
        // five digits becomes the product part.
        String weight = code.substring(code.length() - 5);
        if (!TextUtils.isDigitsOnly(weight)) {
            return null;
        }
        return new WeightInfo(code.substring(0, code.length() - 5), Integer.parseInt(weight));
    }

    /**
     * 烟品的零售价不能超过该条码的线上零售价
     */
    public static boolean isCgtRtlPriceOk(String price, String barCode, boolean isCgt) {
        String maxPrice = getMaxPrice(barCode, isCgt);
        // A non-cigarette product, or a barcode with no stored price, means there is no limit.
        if (TextUtils.isEmpty(maxPrice)) {
            return true;
        }
        // Throws NumberFormatException if price is not numeric.
        return Double.parseDouble(price) <= Double.parseDouble(maxPrice);
    }

    public static String getMaxPrice(String barCode, boolean isCgt) {
        if (!isCgt) {
            return "";
        }
        ProductInfo info = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
        return info == null ? "" : info.getsRtlPrice();
    }

    /**
     * 利润 = 实收金额 - 各商品进价 × 数量
     */
    public static double getTotalProfit(List<ProductInfo> list, Double amt) {
        BigDecimal cost = BigDecimal.ZERO;
        for (ProductInfo info : list) {
            // Each line's cost is its quantity times its purchase price, summed in BigDecimal.
            cost = cost.add(new BigDecimal(Double.toString(info.getProdNumber())).multiply(new BigDecimal(info.getCstPrice())));
        }
        // For example, amt 20.5 and one item with quantity 2 at cost 6.2 gives 20.5 - 12.4 = 8.1.
        return new BigDecimal(Double.toString(amt)).subtract(cost).doubleValue();
    }
}
