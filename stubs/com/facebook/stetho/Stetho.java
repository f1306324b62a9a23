// Stands for Stetho (com.facebook.stetho), the debug bridge to the desktop browser's developer tools,
// which no registry here serves: only initializeWithDefaults, which UnionPayApplication calls. The
// bridge itself is not here, so it logs that the app was set up without it.
package com.facebook.stetho;

import android.content.Context;
import android.util.Log;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
        Log.i("Stetho", "No inspector bridge in this build for " + context.getPackageName());
    }
}
