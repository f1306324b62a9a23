/*
 * Holds one goods line for the customer display as three strings: name, number and money. They are
 * shown as given, and no number formatting happens here.
 */
package com.torvolia.unionpay.difdisplay;

/**
 * 客显商品行
 */
public class DifferentDislayEntity {

    private String name;
    private String number;
    private String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
