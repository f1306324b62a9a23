/*
 * Camera result event carrying a user id and captured bitmap; unlike the other events it does not
 * extend BaseEvent.
 */
package com.torvolia.unionpay.eventbus;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

public class CameraEventBus implements Serializable {
    private String userId = "";
    private Bitmap bitmap = null;
    public static final String EVENT_TAG = "camera_success";

    public CameraEventBus(String userId, Bitmap bitmap) {
        this.userId = userId;
        this.bitmap = bitmap;
    }

    public String getUserId() {
        // Returns an empty string instead of null or empty ids, so callers need no null check.
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getMsg() {
        return EVENT_TAG;
    }
}
