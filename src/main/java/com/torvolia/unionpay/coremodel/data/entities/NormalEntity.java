package com.torvolia.unionpay.coremodel.data.entities;

public class NormalEntity {
}
