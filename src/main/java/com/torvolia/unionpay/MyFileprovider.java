/*
 * Subclasses FileProvider; onCreate only returns the parent's result, adding no behavior.
 */
package com.torvolia.unionpay;

import androidx.core.content.FileProvider;

public class MyFileprovider extends FileProvider {
    /**
     * 初始化ContentProvider
     */
    @Override
    public boolean onCreate() {
        return super.onCreate();
    }
}
