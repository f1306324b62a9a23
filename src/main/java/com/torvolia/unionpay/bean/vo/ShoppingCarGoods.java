package com.torvolia.unionpay.bean.vo;

public class ShoppingCarGoods {
}
