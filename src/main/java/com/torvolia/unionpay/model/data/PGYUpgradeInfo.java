package com.torvolia.unionpay.model.data;

/**
 * 蒲公英版本检查的应答（未使用其字段）
 */
public class PGYUpgradeInfo {
}
