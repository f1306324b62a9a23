/*
 * Wraps a driver of SKF_-prefixed calls in a singleton that is created on first use. Every driver
 * call is passed status.a. After most calls, a nonzero status.a[0] is thrown as GUOMIException;
 * playPrompt, broadcastDigits and decrypt don't check it. connectAndAuthenticate does the session
 * setup: enumerate and connect the device, authenticate it by encrypting its random challenge with
 * defaultKey, open the application and verify the PIN. signMessage, decrypt, readQrCode, the block
 * reads and getSerialNumber then issue their own driver calls, and disconnect ends the session.
 */
package com.zenlevex.scanBoxImpl;

import iaik.gm.guomi.exception.GUOMIException;
import iaik.gm.guomi.wrapper.BLOCKCIPHERPARAM;
import iaik.gm.guomi.wrapper.DEVINFO;
import iaik.gm.guomi.wrapper.ECCPUBLICKEYBLOB;
import iaik.gm.guomi.wrapper.ECCSIGNATUREBLOB;
import iaik.gm.guomi.wrapper.GuomiImplementation;
import iaik.gm.guomi.wrapper.a;
import proguard.ftsafe.log.Logger;
import proguard.ftsafe.skf.SkfDriver;
import proguard.ftsafe.config.HexUtil;

public class ScanBoxDevice {
	public static final String TAG = "com.zenlevex.abc.scanBoxImpl.a";
	/**
	 * Created by the first getInstance call. The constructor builds the driver, status and
	 * device-info objects that every method shares.
	 */
	private static ScanBoxDevice instance;
	private SkfDriver driver = null;
	private a status = null;
	DEVINFO devInfo = null;	
	private boolean connected = false;
	
	byte[] sha1Prefix = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, 0x05, 0x00, 0x04, 0x14};
	// device authentication key
	byte[] defaultKey = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
	
	String pin = "123456";
	/**
	 * Byte width of each signature coordinate copied out by signMessage, which gives 2 * 32 = 64
	 * output bytes.
	 */
	int coordLength = 32;
	
	private ScanBoxDevice() {
		driver = new GuomiImplementation() ;
		status = new a() ;
		devInfo = new DEVINFO();
	}
	
	public static ScanBoxDevice getInstance() {
		if (instance == null) {
			instance = new ScanBoxDevice() ;
		}
		return instance;
	}
	
	/**
	 * The status isn't checked, so a failed prompt raises nothing.
	 */
	public void playPrompt(byte number) {
		driver.SKF_VoicePrompt(number, status.a);
	}
	
	/**
	 * Big-endian: i = 0 shifts by 24, so 0x01020304 becomes {1, 2, 3, 4}.
	 */
	public static byte[] intToBytes(int num) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) ((num >> (8 * (4 - (i + 1)))) & 0xFF);
        }
        return bytes;
    }
	
	/**
	 * Swaps in place and returns the same array: {1, 2, 3, 4} becomes {4, 3, 2, 1}. The middle
	 * byte of an odd length stays put.
	 */
	private byte[] reverse(byte[] src) {
        final int length = src.length;
        for (int i = 0; i < length / 2; i++) {
            byte temp = src[length - i - 1];
            src[length - i - 1] = src[i];
            src[i] = temp;
        }

        return src;
    }
	
	/**
	 * Exports the container's public key, starts a digest bound to that key and a fixed 16-byte
	 * ID, hashes the message's default-charset bytes, signs the hash, verifies the signature
	 * against the same key and returns the r and s parts joined.
	 */
	public byte[] signMessage(String message) throws GUOMIException {
		
		driver.SKF_OpenContainer("GLBankSM2", status.a) ;
		
		ECCPUBLICKEYBLOB pEccPubBlob = new ECCPUBLICKEYBLOB() ;
		int[] RSABlobLen = {4096} ; 
		
		//导出公钥
		driver.SKF_ExportPublicKey(1, 0, null, pEccPubBlob, RSABlobLen, status.a) ;
		
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		Logger.info("ecc", "RSABlobLen[0] = " + RSABlobLen[0]);
		Logger.info("ecc", "pEccPubBlob.BitLen = " + pEccPubBlob.BitLen);
		
		byte[] id = {0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38,
				     0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38} ;	
		
		driver.SKF_DigestInit(1, pEccPubBlob, id, id.length, status.a) ;
		
		
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		
	
		byte[] pbData = message.getBytes();
		int digestLength[] = { 64 };
		byte[] hash = driver.SKF_Digest(pbData, pbData.length, digestLength, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		
		
		ECCSIGNATUREBLOB signedDatablob = new ECCSIGNATUREBLOB() ;  
		//对Hash 值进行签名
		
		int len = digestLength[0] ;
		
		driver.SKF_EccSignData(hash, len, signedDatablob, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}			
		
		// Verifying right after signing turns a bad signature into a GUOMIException instead of a
		// returned value.
		driver.SKF_EccVerify(pEccPubBlob, hash, hash.length, signedDatablob,  status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}			
		
		byte[] signedData = new byte[coordLength * 2];
		Logger.error(TAG, "R:"+ HexUtil.bytesToHex(signedDatablob.r));
		Logger.error(TAG, "S:"+ HexUtil.bytesToHex(signedDatablob.s));
        // Both copies start at offset coordLength, taking bytes 32-63 of r and of s. Each field
        // must be at least 64 bytes, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(signedDatablob.r, coordLength, signedData, 0, coordLength);
        System.arraycopy(signedDatablob.s, coordLength, signedData, coordLength, coordLength);
        
		return signedData;
		
	}
	
	/**
	 * Input is a 65-byte point, the data, then a 32-byte hash. Null or 97 bytes or fewer returns
	 * null. A 120-byte input gives pbDataLen 120 - 97 = 23: point 0-64, data 65-87, hash 88-119.
	 */
	public byte[] decrypt(byte[] cipherText) {
        if (cipherText == null || cipherText.length <= 97) {
        	return null;
        }

        int pbDataLen = cipherText.length - 96 - 1;
        byte ECPoint[] = new byte[65];
        byte pbData[] = new byte[pbDataLen];
        byte hash[] = new byte[32];

        //分割成ECPoint+pbData+Hash
        System.arraycopy(cipherText, 0, ECPoint, 0, 65);
        System.arraycopy(cipherText, 65, pbData, 0, pbDataLen);
        System.arraycopy(cipherText, 65 + pbDataLen, hash, 0, 32);

        //将64个字节的ECPoint，每32个字节前面补32个字节
        byte X[] = new byte[32 * 2];
        byte Y[] = new byte[32 * 2];

        byte tmp[] = new byte[32];
        for (int i = 0; i < 32; i++) {
            tmp[i] = (byte) 0;
        }
        System.arraycopy(tmp, 0, X, 0, 32);
        // Point byte 0 is skipped. Bytes 1-32 become X and 33-64 become Y, each placed in the low
        // half of a 64-byte field whose first 32 bytes stay zero.
        System.arraycopy(ECPoint, 1, X, 32, 32);
        System.arraycopy(tmp, 0, Y, 0, 32);
        System.arraycopy(ECPoint, 33, Y, 32, 32);

        byte pbLen[] = intToBytes(pbDataLen);
        // Reversing the big-endian bytes gives little-endian: 23 becomes {23, 0, 0, 0}.
        pbLen = reverse(pbLen);
        // X + Y + Hash + little-endian length + data
        byte cipherData[] = new byte[32 * 2 + 32 * 2 + 32 + 4 + pbDataLen];

        System.arraycopy(X, 0, cipherData, 0, 32 * 2);
        System.arraycopy(Y, 0, cipherData, 0 + 32 * 2, 32 * 2);
        System.arraycopy(hash, 0, cipherData, 32 * 2 + 32 * 2, 32);
        System.arraycopy(pbLen, 0, cipherData, 32 * 2 + 32 * 2 + 32, 4);
        System.arraycopy(pbData, 0, cipherData, 32 * 2 + 32 * 2 + 32 + 4, pbDataLen);
        int len[] = {pbDataLen};
        byte decryText[] = driver.SKF_SM2Decrypt(cipherData, cipherData.length, len, status.a);

        return decryText;

    }
	
	public void connectAndAuthenticate() throws GUOMIException {
		String devName = driver.SKF_EnumDev(status.a) ;
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		driver.SKF_ConnectDev(devName, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		
		
		byte[] devRandom = driver.SKF_GenRandom(8, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		Logger.info("dev auth", "SKF_GenRandom is success!!!");
		
		// The device random fills the front of a 16-byte buffer and the rest stays zero, giving
		// one 16-byte block to encrypt.
		byte[] myRandom = new byte[16] ;
		System.arraycopy(devRandom, 0, myRandom, 0, devRandom.length);
		
		
		driver.SKF_GetDevInfo(devInfo, status.a) ;
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		Logger.info("dev auth", "SKF_GetDevInfo is success!!!");
		// Uses the auth algorithm ID that SKF_GetDevInfo just filled in, so that call must come
		// first.
		driver.SKF_SetSymmKey(defaultKey, devInfo.DevAuthAlgId, status.a) ;
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		Logger.info("dev auth", "SKF_SetSymmKey is success!!!");
		
		BLOCKCIPHERPARAM encryptParam = new BLOCKCIPHERPARAM() ;
		driver.SKF_EncryptInit(encryptParam, status.a) ;
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		Logger.info("dev auth", "SKF_EncryptInit is success!!!");
		
		int[] encryptLength = { 16 };
		byte[] encryptedRandom = driver.SKF_Encrypt(myRandom, 16, encryptLength, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		Logger.info("dev auth", "SKF_Encrypt is success!!!");
		
		// Sends the length left in encryptLength[0] by the encrypt call, not the fixed 16.
		driver.SKF_DevAuth(encryptedRandom, encryptLength[0], status.a) ;
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
        
		String appName = driver.SKF_EnumApplication(status.a) ;
		
		driver.SKF_OpenApplication(appName, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		
		long[] retryCount = new long[1];
		driver.SKF_VerifyPIN(1L, pin, retryCount, status.a) ;
		
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		
	}
	
	/**
	 * Each byte becomes its offset from '0', so "305" becomes {3, 0, 5}. A non-digit such as 'A'
	 * gives 17. A null value throws NullPointerException.
	 */
	public void broadcastDigits(String value) {
		int length;
		byte[] digits = value.getBytes() ;
		length = digits.length;
		byte[] sendDigits = new byte[length];
		for (int i = 0; i < digits.length; i++) {
			sendDigits[i] = (byte) ((digits[i]) - '0');
		}
		driver.SKF_VoiceBroadcast(sendDigits, sendDigits.length, status.a);
	}
	
	/**
	 * A nonzero status is thrown and caught inside, so the caller isn't told of a failed
	 * disconnect.
	 */
	public void disconnect() {
		
		try {
			driver.SKF_DisConnectDev(status.a);
			if (status.a[0] != 0) {
				throw new GUOMIException(status.a[0]);
			}
		} catch (GUOMIException e) {
			
		}
	}
	
	public byte[] readQrCode() throws GUOMIException {
		byte[] qrCode = driver.SKF_ReadQR("1", Integer.parseInt("100"), status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		return qrCode;
	}
	
	/**
	 * Reads 32 bytes of file BOX from offset 128. readSecondBlock reads from 208, so the ranges
	 * 128-159 and 208-239 don't overlap.
	 */
	public byte[] readFirstBlock() throws GUOMIException {
		long index = 128 ;
		long length = 32 ;
		byte[] first = driver.SKF_ReadFile("BOX", index, length, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		return first ;
	}
	
	public byte[] readSecondBlock() throws GUOMIException {
		long index = 208 ;
		long length = 32 ;
		byte[] second = driver.SKF_ReadFile("BOX", index, length, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}
		return second;
	}
	
	/**
	 * Fills a local DEVINFO, leaving the shared devInfo field unchanged, and returns the first 10
	 * serial characters. A shorter serial throws GUOMIException carrying status.a[0], which is 0
	 * there because the status check above passed.
	 */
	public String getSerialNumber() throws GUOMIException {
		DEVINFO devInfoPara = new DEVINFO();
		driver.SKF_GetDevInfo(devInfoPara, status.a);
		if (status.a[0] != 0) {
			throw new GUOMIException(status.a[0]);
		}

		char firmVersion = devInfoPara.version.major;
		char hardVersion = devInfoPara.version.minor;
		String snString = devInfoPara.SerialNumber;
		if (snString.length() < 10) {
			throw new GUOMIException(status.a[0]);
		}
		
		return snString.substring(0, 10);
	}
	
}
