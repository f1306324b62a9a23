/*
 * Every instance shares one static UUID: the first constructor call reads it from a private
 * preferences file, or derives it from ANDROID_ID and saves it there. Double-checked locking on
 * the class with a volatile field means only one thread performs the lookup, and later
 * constructions skip the Context entirely.
 */
package com.torvolia.unionpay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A UUID for this install: made once from ANDROID_ID (random when there is none) and kept in preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // nameUUIDFromBytes gives a name-based UUID, so the same ANDROID_ID always
                        // yields the same value; only a missing or empty id falls back to a random
                        // one, which the saved copy then keeps stable.
                        uuid = androidId == null || androidId.isEmpty() ? UUID.randomUUID()
                                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                        // apply saves asynchronously; the field already holds the value, so this
                        // process is unaffected if the write lags.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
