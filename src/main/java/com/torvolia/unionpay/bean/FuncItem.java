package com.torvolia.unionpay.bean;

import java.io.Serializable;

/**
 * A function entry of a BigFuncItem group; no screen reads its fields yet.
 */
public class FuncItem implements Serializable {
}
