package com.torvolia.unionpay.bean;

public class QCCgtOrderDetails {
}
