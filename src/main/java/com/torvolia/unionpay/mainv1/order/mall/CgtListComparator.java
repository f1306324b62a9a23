/*
 * Orders products by up to two price keys, each switched by a Boolean: null skips the key, true
 * sorts ascending and false sorts descending. cstPrice is compared first, and rtlPrice only breaks
 * its ties. With both flags null, every pair compares equal.
 */
package com.torvolia.unionpay.mainv1.order.mall;

import com.torvolia.unionpay.bean.QCCgtProduct;

import java.util.Comparator;

public class CgtListComparator implements Comparator<QCCgtProduct> {

    private Boolean priceSort;
    private Boolean guidePriceSort;

    public CgtListComparator(Boolean priceSort, Boolean guidePriceSort) {
        this.priceSort = priceSort;
        this.guidePriceSort = guidePriceSort;
    }

    @Override
    public int compare(QCCgtProduct lhs, QCCgtProduct rhs) {

        if (priceSort != null) {
            double lPrice = lhs.getCstPrice();
            double rPrice = rhs.getCstPrice();

            if (priceSort) {
                if (lPrice > rPrice) {
                    return 1;
                } else if (lPrice < rPrice) {
                    return -1;
                }


            } else {
                if (lPrice < rPrice) {
                    return 1;
                } else if (lPrice > rPrice) {
                    return -1;
                }
            }
        }


        // Reached when cstPrice is unsorted or tied. For example, with priceSort true, 10 against
        // 10 ties; then with guidePriceSort false, rtlPrice 20 against 25 returns 1, putting the
        // 25 first.
        if (guidePriceSort != null) {
            double lPrice = lhs.getRtlPrice();
            double rPrice = rhs.getRtlPrice();

            if (guidePriceSort) {


                if (lPrice > rPrice) {
                    return 1;
                } else if (lPrice < rPrice) {
                    return -1;
                }


            } else {


                if (lPrice < rPrice) {
                    return 1;
                } else if (lPrice > rPrice) {
                    return -1;
                }
            }
        }


        return 0;

    }
}
