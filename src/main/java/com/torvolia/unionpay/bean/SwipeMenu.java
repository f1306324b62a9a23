package com.torvolia.unionpay.bean;

public class SwipeMenu {
}
