/*
 * Declares the calls a device token driver offers: find and connect a device, open an application
 * and a container, verify a PIN, then hash, sign, verify, decrypt or encrypt data, read files and
 * QR slots, and play voice prompts. Every call takes the status out-array last. Callers check
 * status[0] after each call before using any returned bytes. The Init methods take the setup (key,
 * algorithm, cipher parameters) that the Encrypt and Digest calls after them are given no
 * arguments for.
 */
package proguard.ftsafe.skf;

import iaik.gm.guomi.wrapper.BLOCKCIPHERPARAM;
import iaik.gm.guomi.wrapper.DEVINFO;
import iaik.gm.guomi.wrapper.ECCPUBLICKEYBLOB;
import iaik.gm.guomi.wrapper.ECCSIGNATUREBLOB;

/**
 * SKF 接口 (USB Key)
 * Every call leaves its result code in status[0], 0 meaning success.
 */
public interface SkfDriver {

    String SKF_EnumDev(int[] status);

    void SKF_ConnectDev(String devName, int[] status);

    void SKF_DisConnectDev(int[] status);

    byte[] SKF_GenRandom(int length, int[] status);

    void SKF_GetDevInfo(DEVINFO devInfo, int[] status);

    void SKF_SetSymmKey(byte[] key, int algId, int[] status);

    void SKF_EncryptInit(BLOCKCIPHERPARAM param, int[] status);

    /**
     * Besides the returned bytes, the output length comes back through encryptedLength[0], so the
     * caller passes a one-element array.
     */
    byte[] SKF_Encrypt(byte[] data, int length, int[] encryptedLength, int[] status);

    void SKF_DevAuth(byte[] authData, int length, int[] status);

    String SKF_EnumApplication(int[] status);

    void SKF_OpenApplication(String appName, int[] status);

    /**
     * retryCount is a one-element out array like status, filled by the driver alongside the result
     * code.
     */
    void SKF_VerifyPIN(long pinType, String pin, long[] retryCount, int[] status);

    void SKF_OpenContainer(String containerName, int[] status);

    void SKF_ExportPublicKey(int signFlag, int rsaFlag, byte[] rsaBlob, ECCPUBLICKEYBLOB eccBlob, int[] blobLength, int[] status);

    void SKF_DigestInit(int algId, ECCPUBLICKEYBLOB publicKey, byte[] id, int idLength, int[] status);

    byte[] SKF_Digest(byte[] data, int length, int[] digestLength, int[] status);

    void SKF_EccSignData(byte[] hash, int length, ECCSIGNATUREBLOB signature, int[] status);

    void SKF_EccVerify(ECCPUBLICKEYBLOB publicKey, byte[] hash, int length, ECCSIGNATUREBLOB signature, int[] status);

    byte[] SKF_SM2Decrypt(byte[] cipher, int length, int[] plainLength, int[] status);

    byte[] SKF_ReadQR(String slot, int maxLength, int[] status);

    byte[] SKF_ReadFile(String fileName, long offset, long length, int[] status);

    void SKF_VoicePrompt(byte prompt, int[] status);

    void SKF_VoiceBroadcast(byte[] digits, int length, int[] status);
}
