/*
 * Subclasses Gson's TypeToken so the full generic type ArrayMap<String, UserFaceInfo> survives
 * erasure, letting getType() drive both toJson and fromJson of the nineFace map.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.UserFaceInfo;

class NineFaceMapToken extends TypeToken<ArrayMap<String, UserFaceInfo>> {
    final CashRegisterMenuClickListener outer;

    NineFaceMapToken(CashRegisterMenuClickListener outer) {
        this.outer = outer;
    }
}
