package com.torvolia.unionpay.model.data;

public class TypeInfo {
}
