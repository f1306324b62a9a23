/*
 * Checks DataCache persistence in a temporary folder. A second DataCache.get on the same directory
 * acts as a restart, so a value read through it cannot come from the first instance's memory. The
 * tests cover a string, a Serializable list, clearing by null, a key left untouched, an unknown
 * key and a one-second lifetime.
 */
package com.torvolia.unionpay.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The session store behind AppManager: values written by one process are read by the next one,
 * and a null value clears the key.
 */
public class DataCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void valuesSurviveARestartAndNullClearsThem() throws Exception {
        File filesDir = folder.getRoot();
        DataCache cache = DataCache.get(filesDir);
        cache.put("LOGIN_ACCOUNT", "u-1");
        cache.put("USER_SC_INFO-u-1", new ArrayList<>(Arrays.asList("shop", "1001")));
        cache.put("accessToken", "abc");

        DataCache restarted = DataCache.get(filesDir);
        assertEquals("u-1", restarted.getAsString("LOGIN_ACCOUNT"));
        assertEquals(Arrays.asList("shop", "1001"), restarted.getAsObject("USER_SC_INFO-u-1"));

        // The casts choose which put overload receives the null; the String key and the
        // Serializable key are each cleared through their own overload.
        restarted.put("LOGIN_ACCOUNT", (String) null);
        restarted.put("USER_SC_INFO-u-1", (Serializable) null);
        assertNull(DataCache.get(filesDir).getAsString("LOGIN_ACCOUNT"));
        assertNull(DataCache.get(filesDir).getAsObject("USER_SC_INFO-u-1"));
        assertEquals("abc", DataCache.get(filesDir).getAsString("accessToken"));
        assertNull(DataCache.get(filesDir).getAsString("never-written"));
    }

    @Test
    public void aValueWithALifetimeIsGoneAfterIt() throws Exception {
        DataCache cache = DataCache.get(folder.getRoot());
        cache.put("cgt_img_invalid", "1", 1);
        assertEquals("1", cache.getAsString("cgt_img_invalid"));
        // Sleeps 1100 ms, just past the lifetime of 1 passed to put, then reads through a fresh
        // instance, which must no longer return the value.
        Thread.sleep(1100);
        assertNull(DataCache.get(folder.getRoot()).getAsString("cgt_img_invalid"));
    }
}
