/*
 * One counter shared under the class lock, starting again from 000001 in each new process.
 */
package proguard.ftsafe.cardtype;

/**
 * 交易序号生成类
 */
public class SequenceGenerator {
    private static int sequence = 0;

    /**
     * 6 位序号, 从 000001 到 999999 循环
     */
    public static synchronized String generate() {
        sequence = sequence % 999999 + 1;
        return String.format("%06d", sequence);
    }
}
