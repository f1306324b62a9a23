/*
 * Keeps one session key and its version. needsSessionKey stays true until a store call passes the
 * check, and a later passing call replaces both.
 */
package proguard.ftsafe.model;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

/**
 * 会话密钥保存类
 */
public class SessionKeyStore {
    private byte[] sessionKey;
    private String keyVersion;

    public boolean needsSessionKey() {
        return sessionKey == null;
    }

    /**
     * The key is kept only when the check value matches the leading bytes of the key's SM4
     * encryption of a zero block.
     */
    public void store(byte[] key, String keyVersion, byte[] keyCheck) {
        byte[] check = new byte[16];
        SM4Engine engine = new SM4Engine();
        engine.init(true, new KeyParameter(key));
        engine.processBlock(new byte[16], 0, check, 0);
        // An empty check value or one longer than the 16-byte block is rejected, and a failed
        // check leaves any earlier key untouched.
        if (keyCheck.length > 0 && keyCheck.length <= check.length
                && Arrays.equals(keyCheck, Arrays.copyOf(check, keyCheck.length))) {
            // The caller's array is kept as given, not copied.
            this.sessionKey = key;
            this.keyVersion = keyVersion;
        }
    }

    /**
     * 加密报文所用密钥的版本
     */
    public String getEncryptKey() {
        return keyVersion;
    }

    public byte[] getSessionKey() {
        return sessionKey;
    }
}
