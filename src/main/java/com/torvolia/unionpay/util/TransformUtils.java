/*
 * Converts order goods lines into ProductInfo objects through the shared fill step. The two
 * methods differ in their result for empty input and in whether a locally stored product is
 * reused.
 */
package com.torvolia.unionpay.util;

import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the goods lines of a saved or reserved order into cart products.
 */
public class TransformUtils {
    private static TransformUtils instance;

    public static synchronized TransformUtils getInstance() {
        if (instance == null) {
            instance = new TransformUtils();
        }
        return instance;
    }

    /**
     * The order's lines as products (name, barcode, price, quantity, benefit); null when there are none.
     */
    public List<ProductInfo> shopDetelInfo2ProductInso(List<ShopDetelInfo> detelInfos) {
        if (detelInfos == null || detelInfos.isEmpty()) {
            // Null or empty input gives null, unlike reservationGoods2PInfo, which returns an
            // empty list.
            return null;
        }
        List<ProductInfo> list = new ArrayList<>();
        for (ShopDetelInfo detelInfo : detelInfos) {
            list.add(fill(new ProductInfo(), detelInfo));
        }
        return list;
    }

    /**
     * The reserved goods as products: the local product of each barcode when there is one, else a new
     * one, with the reservation's price, quantity and benefit.
     */
    public List<ProductInfo> reservationGoods2PInfo(List<ShopDetelInfo> goods) {
        List<ProductInfo> list = new ArrayList<>();
        if (goods == null) {
            return list;
        }
        for (ShopDetelInfo detelInfo : goods) {
            ProductInfo local = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(detelInfo.getBarCode());
            // A local product that is found is filled in place, so its fields that fill does not
            // touch survive, and the returned object is the one the lookup gave.
            list.add(fill(local == null ? new ProductInfo() : local, detelInfo));
        }
        return list;
    }

    private ProductInfo fill(ProductInfo info, ShopDetelInfo detelInfo) {
        info.setBarCode(detelInfo.getBarCode());
        info.setProdName(detelInfo.getProdName());
        info.setImageUrl(detelInfo.getImageUrl());
        // A null type id keeps whatever type the product already had.
        if (detelInfo.getProdTypeId() != null) {
            info.setProdTypeId(detelInfo.getProdTypeId());
        }
        info.setPrice(detelInfo.getPrice());
        // The line price becomes both the price and the retail price.
        info.setRtlPrice(detelInfo.getPrice());
        info.setBenefitPrice(detelInfo.getBenefitAmt());
        // Quantity text goes through StringUtils.add, so null or non-numeric text counts as 0 and
        // "2" gives 2.0.
        info.setProdNumber(StringUtils.add(detelInfo.getQuantity()));
        return info;
    }
}
