/*
 * Turns one key press into the next amount string for the discount screen. setKeyListener takes
 * the current amount and a key position, applies length and decimal limits, and appends a digit, a
 * dot or zeros. It then passes the result to the view's getKeyValues. It keeps no amount of its
 * own: the view holds the string and sends it back with each key, and onDestroy drops the view
 * reference.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.text.TextUtils;

import com.torvolia.unionpay.util.StringUtils;

public class DiscountProdPriceActivityPresenterImpl implements DiscountProdPriceActivityPresenter {

    private DiscountProdPriceActivityView mView;
    private String symbol = "";

    public DiscountProdPriceActivityPresenterImpl(DiscountProdPriceActivityView mView) {
        this.mView = mView;
    }

    /**
     * @param price 当前金额
     * @param post  当前位置
     */
    @Override
    public void setKeyListener(String price, int post) {
        int priceLenght = price.length();
        // With a dot, 9 or more characters block all input. Without a dot, 6 or more characters
        // allow only the dot key, so "123456" with key 9 becomes "123456.".
        if (price.contains(".") && priceLenght >= 9) { // 超过金额位数
            return;
        }

        if (!price.contains(".") && priceLenght >= 6 && post == 9) {
            price = price + ".";
            mView.getKeyValues(price);
            return;

        } else if (!price.contains(".") && priceLenght >= 6) { // 超过金额位数
            return;
        }
        // At exactly 5 characters, key 11 appends one zero instead of two: "12345" becomes
        // "123450" and "123.4" becomes "123.40".
        if (post == 11 && priceLenght == 5 && (price.indexOf(".") == -1 || price.indexOf(".") > priceLenght - 3)) {
            price = price + "0";
            mView.getKeyValues(price);
            return;
        }
        if (price.indexOf(".") != -1) {
            String f[] = price.split("\\.");

            if (f.length > 1) {
                String nexts = f[1];
                // Two decimals is the limit, so "1.25" takes no more keys. "1." splits into a
                // single part and carries on.
                if (nexts.length() > 1) {
                    return;
                }
            }
        }
        // A lone "0" is emptied, so key 2 appends "3" to an empty string instead of giving "03".
        if ("0".equals(price)) {
            price = "";
        }


        if (post >= 0 && post <= 8) {
            price = price + (post + 1);
            price = StringUtils.getSumPrice(price);

        } else if (post == 9) {
            if (price.length() < 1) {
                price = "0";
                price = price + ".";
            } else if (price.indexOf(".") == -1) {
                price = price + ".";
            }
        } else if (post == 10) {
            // Zero key: an empty amount becomes "0". An amount without a dot that does not start
            // with "0" gets a trailing zero and then goes through getSumPrice. An amount with a
            // dot gets a plain trailing zero.
            if ("".equals(price)) {
                price = "0";
            } else if (price.length() > 0 && !price.substring(0, 1).equals("0") && !price.substring(price.length() - 1, price.length()).equals("0") && price.indexOf(".") == -1) {
                price = price + "0";
                price = StringUtils.getSumPrice(price);
            } else if (price.length() > 0 && !price.substring(0, 1).equals("0") && price.indexOf(".") == -1) {
                price = price + "0";
                price = StringUtils.getSumPrice(price);
            } else if (price.indexOf(".") != -1) {
                price = price + "0";
            }
        } else if (post == 11 && price.indexOf("-") == -1) {
            // Key 11 appends zeros to a non-zero amount: "12" becomes "1200", "1.5" becomes "1.50"
            // and "1." becomes "1.00". An empty or zero amount gives "0".
            if (!TextUtils.isEmpty(price) && Double.parseDouble(price) != 0) {
                price = price + (price.indexOf(".") != -1 && price.indexOf(".") == price.length() - 2 ? "0" : "00");
            } else {
                price = "0";
            }
        }
        mView.getKeyValues(price);
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

}
