/*
 * Orders products by cstPrice from highest to lowest, returning 1 when the left price is lower;
 * for example 8 against 5 gives -1, so 8 comes first.
 */
package com.torvolia.unionpay.mainv1.order.mall;

import com.torvolia.unionpay.bean.QCCgtProduct;

import java.util.Comparator;

public class CgtCstPriceDesComparator implements Comparator<QCCgtProduct> {
    @Override
    public int compare(QCCgtProduct lhs, QCCgtProduct rhs) {
        double lPrice = lhs.getCstPrice();
        double rPrice = rhs.getCstPrice();
        if (lPrice < rPrice) {
            return 1;
        } else if (lPrice > rPrice) {
            return -1;
        } else {
            return 0;
        }

    }
}
