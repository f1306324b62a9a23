// Stand-in for the Gprinter SDK's ESC/POS command builder (com.gprinter.command.EscCommand): each
// call appends the ESC/POS bytes of one command; text is encoded as GBK.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    private static final Charset GBK = Charset.forName("GBK");
    private final Vector<Byte> command = new Vector<>();

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);

        private final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    public enum FONT {
        FONTA(0), FONTB(1);

        private final int value;

        FONT(int value) {
            this.value = value;
        }
    }

    public enum ENABLE {
        OFF(0), ON(1);

        private final int value;

        ENABLE(int value) {
            this.value = value;
        }

        boolean on() {
            return value == 1;
        }
    }

    private void add(byte... bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    // ESC @
    public void addInitializePrinter() {
        add((byte) 0x1B, (byte) 0x40);
    }

    public void addText(String text) {
        add(text.getBytes(GBK));
    }

    // LF
    public void addPrintAndLineFeed() {
        add((byte) 0x0A);
    }

    // ESC d n
    public void addPrintAndFeedLines(byte lines) {
        add((byte) 0x1B, (byte) 0x64, lines);
    }

    // ESC a n
    public void addSelectJustification(JUSTIFICATION justification) {
        add((byte) 0x1B, (byte) 0x61, (byte) justification.value);
    }

    // ESC ! n: bit 0 font B, bit 3 emphasized, bit 4 double height, bit 5 double width, bit 7 underline
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int mode = font.value;
        if (emphasized.on()) {
            mode |= 0x08;
        }
        if (doubleHeight.on()) {
            mode |= 0x10;
        }
        if (doubleWidth.on()) {
            mode |= 0x20;
        }
        if (underline.on()) {
            mode |= 0x80;
        }
        add((byte) 0x1B, (byte) 0x21, (byte) mode);
    }

    // GS ( k, function 169: error correction level (0x30 L .. 0x33 H)
    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
        add((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 0x03, (byte) 0x00, (byte) 0x31, (byte) 0x45, level);
    }

    // GS ( k, function 167: module size in dots
    public void addSelectSizeOfModuleForQRCode(byte size) {
        add((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 0x03, (byte) 0x00, (byte) 0x31, (byte) 0x43, size);
    }

    // GS ( k, function 180: store the symbol data
    public void addStoreQRCodeData(String content) {
        byte[] data = content.getBytes(GBK);
        int length = data.length + 3;
        add((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) (length & 0xFF), (byte) ((length >> 8) & 0xFF), (byte) 0x31, (byte) 0x50, (byte) 0x30);
        add(data);
    }

    // GS ( k, function 181: print the stored symbol
    public void addPrintQRCode() {
        add((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 0x03, (byte) 0x00, (byte) 0x31, (byte) 0x51, (byte) 0x30);
    }

    // ESC p m t1 t2: drawer kick pulse on pin 2 (m 0) or pin 5 (m 1)
    public void addGeneratePlus(LabelCommand.FOOT foot, byte onTime, byte offTime) {
        add((byte) 0x1B, (byte) 0x70, (byte) foot.ordinal(), onTime, offTime);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
