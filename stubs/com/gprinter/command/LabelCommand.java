// Stand-in for the Gprinter SDK's TSPL label command builder (com.gprinter.command.LabelCommand):
// each call appends one TSPL command line; text is encoded as GBK.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {
    private static final Charset GBK = Charset.forName("GBK");
    private final Vector<Byte> command = new Vector<>();

    public enum FOOT {
        F2, F5
    }

    public enum DIRECTION {
        FORWARD, BACKWARD
    }

    public enum MIRROR {
        NORMAL, MIRROR
    }

    /**
     * FONTTYPE, ROTATION, FONTMUL and EEC each hold one value here, unlike the SDK, which also
     * offers other fonts, rotations of 90, 180 and 270, larger multipliers, and error levels M, Q
     * and H.
     */
    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");

        private final String name;

        FONTTYPE(String name) {
            this.name = name;
        }
    }

    public enum ROTATION {
        ROTATION_0(0);

        private final int degrees;

        ROTATION(int degrees) {
            this.degrees = degrees;
        }
    }

    public enum FONTMUL {
        MUL_1(1);

        private final int times;

        FONTMUL(int times) {
            this.times = times;
        }
    }

    public enum EEC {
        LEVEL_L("L");

        private final String level;

        EEC(String level) {
            this.level = level;
        }
    }

    private void add(String line) {
        for (byte b : (line + "\r\n").getBytes(GBK)) {
            command.add(b);
        }
    }

    public void addSize(int width, int height) {
        add("SIZE " + width + " mm," + height + " mm");
    }

    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        add("DIRECTION " + direction.ordinal() + "," + mirror.ordinal());
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    public void addTear(EscCommand.ENABLE enable) {
        add("SET TEAR " + enable.name());
    }

    public void addCls() {
        add("CLS");
    }

    public void addCashdrwer(FOOT foot, int onTime, int offTime) {
        add("CASHDRAWER " + foot.ordinal() + "," + onTime + "," + offTime);
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        add("TEXT " + x + "," + y + ",\"" + font.name + "\"," + rotation.degrees + "," + xScale.times + "," + yScale.times + ",\"" + text + "\"");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        add("QRCODE " + x + "," + y + "," + level.level + "," + cellWidth + ",A," + rotation.degrees + ",\"" + data + "\"");
    }

    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
