/*
 * Wraps the private saveInfo preferences file behind a singleton created by init. getInstance
 * returns null until init has run, and the SharedPreferences handle lives in a static field shared
 * by all callers.
 */
package com.torvolia.unionpay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences. init must run before getInstance is used.
 */
public class PreferenceManager {

    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String KEY_USER_SHOP_ID = "userShopId";

    private static PreferenceManager mPreferenceManager;
    private static SharedPreferences mSharedPreferences;

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Repeated calls do nothing, so calling init again with another context does not reopen the
     * file.
     */
    public static synchronized void init(Context context) {
        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager(context);
        }
    }

    public static PreferenceManager getInstance() {
        return mPreferenceManager;
    }

    public void setUserShopId(String shopId) {
        // apply writes to disk in the background, but a following getUserShopId already sees the
        // new value.
        mSharedPreferences.edit().putString(KEY_USER_SHOP_ID, shopId).apply();
    }

    public String getUserShopId() {
        // Returns an empty string, not null, when no shop id has been saved.
        return mSharedPreferences.getString(KEY_USER_SHOP_ID, "");
    }
}
