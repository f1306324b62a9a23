// Stand-in for the scan box's FT 3000GM USB crypto key behind the SKF interface
// (iaik.gm.guomi.wrapper.GuomiImplementation). One key is plugged in per process: it holds an SM2
// key pair in container "GLBankSM2" (made when first used), the factory device-authentication key
// (16 zero bytes, SM4) and user PIN "123456", a "BOX" file (blank), and the QR slot of the box's
// camera, which a run fills through scan(). registeredPublicKey() gives the bank's record of the
// key's SM2 public key, for the gateway stand-in. The crypto is done by BouncyCastle; the voice
// prompts are logged.
package iaik.gm.guomi.wrapper;

import android.util.Log;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import proguard.ftsafe.skf.SkfDriver;

/**
 * Session state lives in each instance and is cleared on disconnect, while the key pair, serial
 * and QR slot are static and shared by all instances. In SKF, device authentication guards only
 * creating and deleting applications, but here enumerating and opening the application need it
 * too. So calls must run connect, GenRandom, DevAuth, OpenApplication, VerifyPIN, OpenContainer,
 * and only then can the key be exported, used to sign or used to decrypt.
 */
public class GuomiImplementation implements SkfDriver {
    private static final int SAR_OK = 0;
    private static final int SAR_FAIL = 0x0A000001;
    private static final int SAR_FILEERR = 0x0A000004;
    private static final int SAR_INVALIDPARAMERR = 0x0A000006;
    private static final int SAR_NOTINITIALIZEERR = 0x0A00000C;
    private static final int SAR_PIN_INCORRECT = 0x0A000024;
    private static final int SAR_USER_NOT_LOGGED_IN = 0x0A00002D;
    private static final int SGD_SM3 = 0x00000001;
    private static final int SGD_SM4_ECB = 0x00000401;
    private static final String DEV_NAME = "usbkey0";
    private static final String APP_NAME = "GLBank";
    private static final String CONTAINER = "GLBankSM2";
    private static final String PIN = "123456";

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
    private static final SecureRandom random = new SecureRandom();

    private static final byte[] devAuthKey = new byte[16];
    private static final byte[] boxFile = new byte[256];
    private static AsymmetricCipherKeyPair keyPair;
    private static String serialNumber;
    private static String qrCode;

    private boolean connected;
    private byte[] challenge;
    private byte[] symmKey;
    private boolean authenticated;
    private boolean appOpen;
    private boolean loggedIn;
    private boolean containerOpen;
    private SM3Digest digest;

    /**
     * The box's camera reads a payment code; it waits in the QR slot until read.
     */
    public static synchronized void scan(String code) {
        qrCode = code;
    }

    /**
     * The key's SM2 public key as the bank registered it: X || Y, 32 bytes each.
     */
    public static byte[] registeredPublicKey() {
        ECPoint q = ((ECPublicKeyParameters) keyPair().getPublic()).getQ().normalize();
        byte[] key = new byte[64];
        System.arraycopy(q.getAffineXCoord().getEncoded(), 0, key, 0, 32);
        System.arraycopy(q.getAffineYCoord().getEncoded(), 0, key, 32, 32);
        return key;
    }

    /**
     * The pair lives only in memory, so each process makes a new one, unlike a key that keeps its
     * pair from one run to the next; signatures from an earlier run then fail against
     * registeredPublicKey().
     */
    private static synchronized AsymmetricCipherKeyPair keyPair() {
        if (keyPair == null) {
            ECKeyPairGenerator generator = new ECKeyPairGenerator();
            generator.init(new ECKeyGenerationParameters(DOMAIN, random));
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }

    private static synchronized String serialNumber() {
        if (serialNumber == null) {
            serialNumber = String.format("%016d", Math.abs(random.nextLong() % 10000000000000000L));
        }
        return serialNumber;
    }

    @Override
    public synchronized String SKF_EnumDev(int[] status) {
        status[0] = SAR_OK;
        return DEV_NAME;
    }

    @Override
    public synchronized void SKF_ConnectDev(String devName, int[] status) {
        if (!DEV_NAME.equals(devName)) {
            status[0] = SAR_INVALIDPARAMERR;
            return;
        }
        connected = true;
        status[0] = SAR_OK;
    }

    @Override
    public synchronized void SKF_DisConnectDev(int[] status) {
        connected = false;
        challenge = null;
        symmKey = null;
        authenticated = false;
        appOpen = false;
        loggedIn = false;
        containerOpen = false;
        digest = null;
        status[0] = SAR_OK;
    }

    @Override
    public synchronized byte[] SKF_GenRandom(int length, int[] status) {
        if (!connected) {
            status[0] = SAR_NOTINITIALIZEERR;
            return null;
        }
        challenge = new byte[length];
        random.nextBytes(challenge);
        status[0] = SAR_OK;
        return challenge.clone();
    }

    @Override
    public synchronized void SKF_GetDevInfo(DEVINFO devInfo, int[] status) {
        if (!connected) {
            status[0] = SAR_NOTINITIALIZEERR;
            return;
        }
        devInfo.version.major = 1;
        devInfo.version.minor = 0;
        // The serial is random and made once per process, so it changes between runs, while a real
        // key's serial stays the same.
        devInfo.SerialNumber = serialNumber();
        devInfo.DevAuthAlgId = SGD_SM4_ECB;
        status[0] = SAR_OK;
    }

    @Override
    public synchronized void SKF_SetSymmKey(byte[] key, int algId, int[] status) {
        if (algId != SGD_SM4_ECB || key == null || key.length != 16) {
            status[0] = SAR_INVALIDPARAMERR;
            return;
        }
        symmKey = key.clone();
        status[0] = SAR_OK;
    }

    @Override
    public synchronized void SKF_EncryptInit(BLOCKCIPHERPARAM param, int[] status) {
        // param is ignored: only ECB without padding is done, so SKF_Encrypt takes only lengths
        // that are multiples of 16, where SKF pads as the parameters ask.
        status[0] = symmKey == null ? SAR_NOTINITIALIZEERR : SAR_OK;
    }

    @Override
    public synchronized byte[] SKF_Encrypt(byte[] data, int length, int[] encryptedLength, int[] status) {
        if (symmKey == null) {
            status[0] = SAR_NOTINITIALIZEERR;
            return null;
        }
        if (length % 16 != 0) {
            status[0] = SAR_INVALIDPARAMERR;
            return null;
        }
        byte[] out = sm4(symmKey, Arrays.copyOf(data, length));
        encryptedLength[0] = out.length;
        status[0] = SAR_OK;
        return out;
    }

    @Override
    public synchronized void SKF_DevAuth(byte[] authData, int length, int[] status) {
        if (challenge == null) {
            status[0] = SAR_NOTINITIALIZEERR;
            return;
        }
        byte[] expected = sm4(devAuthKey, Arrays.copyOf(challenge, 16));
        challenge = null;
        authenticated = length == 16 && Arrays.equals(expected, Arrays.copyOf(authData, length));
        status[0] = authenticated ? SAR_OK : SAR_FAIL;
    }

    @Override
    public synchronized String SKF_EnumApplication(int[] status) {
        if (!authenticated) {
            status[0] = SAR_NOTINITIALIZEERR;
            return null;
        }
        status[0] = SAR_OK;
        return APP_NAME;
    }

    @Override
    public synchronized void SKF_OpenApplication(String appName, int[] status) {
        if (!authenticated) {
            status[0] = SAR_NOTINITIALIZEERR;
            return;
        }
        appOpen = APP_NAME.equals(appName);
        status[0] = appOpen ? SAR_OK : SAR_INVALIDPARAMERR;
    }

    @Override
    public synchronized void SKF_VerifyPIN(long pinType, String pin, long[] retryCount, int[] status) {
        if (!appOpen) {
            status[0] = SAR_NOTINITIALIZEERR;
            return;
        }
        // retryCount is never written and wrong PINs never lock the key, unlike SKF, which reports
        // the tries left and locks at zero.
        loggedIn = PIN.equals(pin);
        status[0] = loggedIn ? SAR_OK : SAR_PIN_INCORRECT;
    }

    @Override
    public synchronized void SKF_OpenContainer(String containerName, int[] status) {
        if (!loggedIn) {
            status[0] = SAR_USER_NOT_LOGGED_IN;
            return;
        }
        containerOpen = CONTAINER.equals(containerName);
        status[0] = containerOpen ? SAR_OK : SAR_INVALIDPARAMERR;
    }

    @Override
    public synchronized void SKF_ExportPublicKey(int signFlag, int rsaFlag, byte[] rsaBlob, ECCPUBLICKEYBLOB eccBlob, int[] blobLength, int[] status) {
        if (!containerOpen) {
            status[0] = SAR_NOTINITIALIZEERR;
            return;
        }
        // signFlag is ignored, so one pair serves for signing and for SM2Decrypt, where an SKF
        // container holds a separate signing pair and encryption pair.
        ECPoint q = ((ECPublicKeyParameters) keyPair().getPublic()).getQ().normalize();
        eccBlob.BitLen = 256;
        eccBlob.XCoordinate = pad64(q.getAffineXCoord().toBigInteger());
        eccBlob.YCoordinate = pad64(q.getAffineYCoord().toBigInteger());
        blobLength[0] = 4 + 64 + 64;
        status[0] = SAR_OK;
    }

    @Override
    public synchronized void SKF_DigestInit(int algId, ECCPUBLICKEYBLOB publicKey, byte[] id, int idLength, int[] status) {
        if (algId != SGD_SM3) {
            status[0] = SAR_INVALIDPARAMERR;
            return;
        }
        digest = new SM3Digest();
        if (publicKey != null) {
            // Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA), hashed ahead of the message
            SM3Digest z = new SM3Digest();
            int bits = idLength * 8;
            z.update((byte) (bits >> 8));
            z.update((byte) bits);
            z.update(id, 0, idLength);
            update(z, SM2.getCurve().getA().getEncoded());
            update(z, SM2.getCurve().getB().getEncoded());
            update(z, SM2.getG().getAffineXCoord().getEncoded());
            update(z, SM2.getG().getAffineYCoord().getEncoded());
            z.update(publicKey.XCoordinate, 32, 32);
            z.update(publicKey.YCoordinate, 32, 32);
            byte[] zValue = new byte[32];
            z.doFinal(zValue, 0);
            update(digest, zValue);
        }
        status[0] = SAR_OK;
    }

    @Override
    public synchronized byte[] SKF_Digest(byte[] data, int length, int[] digestLength, int[] status) {
        if (digest == null) {
            status[0] = SAR_NOTINITIALIZEERR;
            return null;
        }
        byte[] hash = new byte[32];
        digest.update(data, 0, length);
        digest.doFinal(hash, 0);
        digest = null;
        digestLength[0] = hash.length;
        status[0] = SAR_OK;
        return hash;
    }

    @Override
    public synchronized void SKF_EccSignData(byte[] hash, int length, ECCSIGNATUREBLOB signature, int[] status) {
        if (!containerOpen) {
            status[0] = SAR_NOTINITIALIZEERR;
            return;
        }
        BigInteger n = DOMAIN.getN();
        BigInteger d = ((ECPrivateKeyParameters) keyPair().getPrivate()).getD();
        BigInteger e = new BigInteger(1, Arrays.copyOf(hash, length));
        BigInteger r;
        BigInteger s;
        do {
            BigInteger k = BigIntegers.createRandomInRange(BigInteger.ONE, n.subtract(BigInteger.ONE), random);
            BigInteger x1 = DOMAIN.getG().multiply(k).normalize().getAffineXCoord().toBigInteger();
            r = e.add(x1).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) {
                s = BigInteger.ZERO;
                continue;
            }
            s = d.add(BigInteger.ONE).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
        } while (s.signum() == 0);
        signature.r = pad64(r);
        signature.s = pad64(s);
        status[0] = SAR_OK;
    }

    @Override
    public synchronized void SKF_EccVerify(ECCPUBLICKEYBLOB publicKey, byte[] hash, int length, ECCSIGNATUREBLOB signature, int[] status) {
        BigInteger n = DOMAIN.getN();
        BigInteger r = new BigInteger(1, signature.r);
        BigInteger s = new BigInteger(1, signature.s);
        BigInteger t = r.add(s).mod(n);
        if (r.signum() == 0 || r.compareTo(n) >= 0 || s.signum() == 0 || s.compareTo(n) >= 0 || t.signum() == 0) {
            status[0] = SAR_FAIL;
            return;
        }
        ECPoint q = SM2.getCurve().createPoint(new BigInteger(1, publicKey.XCoordinate), new BigInteger(1, publicKey.YCoordinate));
        BigInteger x1 = DOMAIN.getG().multiply(s).add(q.multiply(t)).normalize().getAffineXCoord().toBigInteger();
        BigInteger e = new BigInteger(1, Arrays.copyOf(hash, length));
        status[0] = e.add(x1).mod(n).equals(r) ? SAR_OK : SAR_FAIL;
    }

    /**
     * The cipher comes as X (64) || Y (64) || hash (32) || length (4, little-endian) || data; BouncyCastle
     * takes 04 || x || y || data || hash.
     */
    @Override
    public synchronized byte[] SKF_SM2Decrypt(byte[] cipher, int length, int[] plainLength, int[] status) {
        if (!containerOpen || length < 164) {
            status[0] = containerOpen ? SAR_INVALIDPARAMERR : SAR_NOTINITIALIZEERR;
            return null;
        }
        int dataLength = (cipher[160] & 0xFF) | (cipher[161] & 0xFF) << 8 | (cipher[162] & 0xFF) << 16 | (cipher[163] & 0xFF) << 24;
        byte[] in = new byte[1 + 64 + dataLength + 32];
        in[0] = 0x04;
        System.arraycopy(cipher, 32, in, 1, 32);
        System.arraycopy(cipher, 96, in, 33, 32);
        System.arraycopy(cipher, 164, in, 65, dataLength);
        System.arraycopy(cipher, 128, in, 65 + dataLength, 32);
        SM2Engine engine = new SM2Engine(new SM3Digest(), SM2Engine.Mode.C1C2C3);
        engine.init(false, keyPair().getPrivate());
        try {
            byte[] plain = engine.processBlock(in, 0, in.length);
            plainLength[0] = plain.length;
            status[0] = SAR_OK;
            return plain;
        } catch (InvalidCipherTextException e) {
            status[0] = SAR_FAIL;
            return null;
        }
    }

    /**
     * Reading takes the code out of the slot; an empty slot answers SAR_FILEERR.
     */
    @Override
    public synchronized byte[] SKF_ReadQR(String slot, int maxLength, int[] status) {
        if (!connected) {
            status[0] = SAR_NOTINITIALIZEERR;
            return null;
        }
        String code;
        synchronized (GuomiImplementation.class) {
            code = qrCode;
            qrCode = null;
        }
        if (code == null) {
            status[0] = SAR_FILEERR;
            return null;
        }
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        status[0] = SAR_OK;
        return Arrays.copyOf(bytes, Math.min(bytes.length, maxLength));
    }

    @Override
    public synchronized byte[] SKF_ReadFile(String fileName, long offset, long length, int[] status) {
        // Only a connection is needed here, while SKF reads a file through an opened application.
        if (!connected) {
            status[0] = SAR_NOTINITIALIZEERR;
            return null;
        }
        if (!"BOX".equals(fileName) || offset < 0 || length < 0 || offset + length > boxFile.length) {
            status[0] = SAR_FILEERR;
            return null;
        }
        status[0] = SAR_OK;
        return Arrays.copyOfRange(boxFile, (int) offset, (int) (offset + length));
    }

    @Override
    public synchronized void SKF_VoicePrompt(byte prompt, int[] status) {
        Log.i("ScanBox", "voice prompt 0x" + Integer.toHexString(prompt & 0xFF));
        status[0] = SAR_OK;
    }

    @Override
    public synchronized void SKF_VoiceBroadcast(byte[] digits, int length, int[] status) {
        Log.i("ScanBox", "voice broadcast " + Arrays.toString(Arrays.copyOf(digits, length)));
        status[0] = SAR_OK;
    }

    private static byte[] sm4(byte[] key, byte[] data) {
        SM4Engine engine = new SM4Engine();
        engine.init(true, new KeyParameter(key));
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i += 16) {
            engine.processBlock(data, i, out, i);
        }
        return out;
    }

    private static byte[] pad64(BigInteger value) {
        byte[] out = new byte[64];
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, value), 0, out, 32, 32);
        return out;
    }

    private static void update(SM3Digest digest, byte[] bytes) {
        digest.update(bytes, 0, bytes.length);
    }
}
