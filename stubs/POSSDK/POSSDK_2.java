// Stand-in for the POSSDK receipt printer (POSSDK.POSSDK_2): text, QR codes and feeds go to its
// port as ESC/POS bytes.
package POSSDK;

import POSAPI.POSInterfaceAPI;

import java.nio.charset.StandardCharsets;

public class POSSDK_2 {
    private final POSInterfaceAPI port;

    public POSSDK_2(POSInterfaceAPI port) {
        this.port = port;
    }

    public int textPrint(byte[] data, int length) {
        return port.write(data, length);
    }

    // ESC a (alignment 0..2), then GS ( k: module size, error level (0 L .. 3 H), store, print
    public int barcodePrintQR(String data, int length, int moduleSize, int model, int errorLevel, int alignment) {
        byte[] content = data.substring(0, length).getBytes(StandardCharsets.UTF_8);
        int storeLength = content.length + 3;
        byte[] command = new byte[3 + 8 + 8 + 8 + content.length + 8];
        int i = 0;
        for (byte b : new byte[]{0x1B, 0x61, (byte) alignment,
                0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) moduleSize,
                0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, (byte) (0x30 + errorLevel),
                0x1D, 0x28, 0x6B, (byte) (storeLength & 0xFF), (byte) ((storeLength >> 8) & 0xFF), 0x31, 0x50, 0x30}) {
            command[i++] = b;
        }
        System.arraycopy(content, 0, command, i, content.length);
        i += content.length;
        for (byte b : new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30}) {
            command[i++] = b;
        }
        return port.write(command, command.length);
    }

    // ESC d n
    public int systemFeedLine(int lines) {
        return port.write(new byte[]{0x1B, 0x64, (byte) lines}, 3);
    }
}
