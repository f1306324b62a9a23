/*
 * Decodes Base64 text to bytes with Android's Base64 class, statically and without state.
 */
package proguard.ftsafe.cardtype;

import android.util.Base64;

/**
 * Base64 文本转字节
 */
public class ByteCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
