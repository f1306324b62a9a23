/*
 * Three callbacks, each passing one double: numSumListener, sumListener and saveInStocke.
 */
package com.torvolia.unionpay.listener;

/**
 * 结账数量监听
 */
public interface OnProdSumListener {

    void numSumListener(double sum);

    void sumListener(double money);

    void saveInStocke(double numbr);
}
