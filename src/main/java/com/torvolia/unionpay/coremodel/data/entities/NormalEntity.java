package com.torvolia.unionpay.coremodel.data.entities;

/**
 * A row of NormalPopupWindow; the rows show their layout as inflated, so it holds nothing.
 */
public class NormalEntity {
}
