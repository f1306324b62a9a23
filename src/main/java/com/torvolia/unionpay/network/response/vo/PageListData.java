package com.torvolia.unionpay.network.response.vo;

import com.torvolia.unionpay.network.retrofit.response.CommonPageResponse;

/**
 * The same page shape as CommonPageResponse, under the name the order list uses.
 */
public class PageListData<T> extends CommonPageResponse<T> {
}
