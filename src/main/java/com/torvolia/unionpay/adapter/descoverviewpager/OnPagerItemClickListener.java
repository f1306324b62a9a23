/*
 * Callback for a pager item click, given a product id and type.
 */
package com.torvolia.unionpay.adapter.descoverviewpager;

public interface OnPagerItemClickListener {
    void OnPagerItemClick(int productid, String type);
}
