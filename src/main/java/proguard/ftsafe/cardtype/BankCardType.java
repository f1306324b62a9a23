/*
 * Classifies a card number into a type code by its leading two digits, and maps any type string to
 * one of the same four codes.
 */
package proguard.ftsafe.cardtype;

/**
 * 卡类型归属处理类
 */
public class BankCardType{
    /**
     * 获取卡类型
     * @param cardNumber 卡号
     * @return String 卡类型编码: "1", "2", "3" 或 "9"
     */
    public static String detectType(String cardNumber){
        // Checks run in order and the first match wins; for example "6222…" fails types 1 and 2
        // and returns "3", while "99…" falls through to "9".
        if(isCardType1(cardNumber)){
            return "1";
        } else if(isCardType2(cardNumber)){
            return "2";
        } else if(isCardType3(cardNumber)){
            return "3";
        } else {
            return "9";
        }
    }

    /**
     * Trims and compares case-insensitively, so " 2 " gives "2" and "x" gives "9"; a null argument
     * throws NullPointerException, as does a null card number in detectType.
     */
    public static String normalizeType(String type){
        return type.trim().equalsIgnoreCase("1") ? "1" :
               type.trim().equalsIgnoreCase("2") ? "2" :
               type.trim().equalsIgnoreCase("3") ? "3" :
               "9";
    }

    private static boolean isCardType1(String cardNumber){
        // Prefixes "10" through "15".
        return cardNumber.startsWith("10") ||
                cardNumber.startsWith("11") ||
                cardNumber.startsWith("12") ||
                cardNumber.startsWith("13") ||
                cardNumber.startsWith("14") ||
                cardNumber.startsWith("15");
    }

    private static boolean isCardType2(String cardNumber){
        // Prefixes "25" through "30".
        return cardNumber.startsWith("25") ||
                cardNumber.startsWith("26") ||
                cardNumber.startsWith("27") ||
                cardNumber.startsWith("28") ||
                cardNumber.startsWith("29") ||
                cardNumber.startsWith("30");
    }

    private static boolean isCardType3(String cardNumber){
        if(cardNumber.startsWith("62")){
            return true;
        } else {
            return false;
        }
    }
}
