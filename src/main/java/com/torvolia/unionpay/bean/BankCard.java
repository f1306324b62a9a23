/*
 * A bound bank card. It is Serializable, so it can be put into an Intent or Bundle.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class BankCard implements Serializable {
    private String nbr;
    private String bindId;
    private String bankNo;
    private String last4;
    private String bankIcon;
    /**
     * The only mutable field. It is serialized with the rest, so a card that is passed on keeps
     * its selection; every other field is read-only here.
     */
    private boolean select;

    public String getNbr() {
        return nbr;
    }

    public String getBindId() {
        return bindId;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getLast4() {
        return last4;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
