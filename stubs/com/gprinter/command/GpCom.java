// Stand-in for the Gprinter SDK's result codes (com.gprinter.command.GpCom).
package com.gprinter.command;

public class GpCom {

    /**
     * Only three of the SDK's result codes exist here.
     */
    public enum ERROR_CODE {
        SUCCESS, FAILED, PORT_IS_NOT_OPEN
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case PORT_IS_NOT_OPEN:
                return "端口未打开";
            default:
                return "失败";
        }
    }
}
