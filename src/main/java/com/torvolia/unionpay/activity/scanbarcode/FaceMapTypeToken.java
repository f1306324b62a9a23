/*
 * Captures the full generic type ArrayMap<String, UserFaceInfo> through Gson's TypeToken subclass,
 * so Gson can rebuild that map with typed values.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.UserFaceInfo;

class FaceMapTypeToken extends TypeToken<ArrayMap<String, UserFaceInfo>> {

    final VipItemClickListener outer;

    FaceMapTypeToken(VipItemClickListener vipItemClickListener) {
        super();
        this.outer = vipItemClickListener;
    }
}
