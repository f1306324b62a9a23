/*
 * Printer status event holding one result string, with constants for unknown, overheat, no-paper
 * and device-open errors. It does not extend BaseEvent.
 */
package com.torvolia.unionpay.eventbus;

public class TPS650PEvent {

    public static final String ERROR_UNKNOWN = "unknown";
    public static final String ERROR_OVERHEAT = "over_heat";
    public static final String ERROR_NO_PAPER = "no_paper";
    public static final String ERROR_OPEN_DEVICES = "open_device_error";

    String result ;

    public TPS650PEvent(String result){
        this.result = result;
    }

    /**
     * Leaves result null, so getResult returns null for events built this way.
     */
    public TPS650PEvent(){}

    public String getResult(){
        return this.result;
    }
}
