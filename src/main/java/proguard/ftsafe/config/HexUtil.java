/*
 * Converts between byte arrays and uppercase hex strings.
 */
package proguard.ftsafe.config;

import java.math.BigInteger;

public class HexUtil {
    //静态方法将byte数组转换为16进制字符串
    public static String bytesToHex(byte[] bytes){
        String result = "";
        String hexString;
        for(int i = 0; i < bytes.length; i++){
            // Masking with 0xff avoids sign extension, so byte -1 becomes "ff" and then "FF".
            hexString = Integer.toHexString(bytes[i] & 0xff);
            if(hexString.length() == 1){
                // Pads one-digit values, so 0x0A gives "0A", not "A".
                hexString = '0' + hexString;
            }
            result += hexString.toUpperCase();
        }
        return result;
    }

    //16进制字符串 转byte数组
    public static byte[] hexToBytes(String hex) {
        return parseHex(hex, 16);
    }

    private static byte[] parseHex(String numstr, int base) {
        // The "10" prefix keeps leading zero bytes: "00FF" parses as 0x1000FF, giving
        // [0x10,0x00,0xFF], and dropping the first byte leaves [0x00,0xFF].
        BigInteger b = new BigInteger("10" + numstr,base);
        byte[] tmp = b.toByteArray();
        byte ret[] = new byte[tmp.length-1];
        for (int i=0;i<ret.length;i++) {
            ret[i] = tmp[i+1];
        }
        return ret;
    }
}
