package com.torvolia.unionpay.bean;

import java.io.Serializable;

/**
 * A delivery entry of a DeliverBigBean; no screen reads its fields yet.
 */
public class DeliverBean implements Serializable {
}
