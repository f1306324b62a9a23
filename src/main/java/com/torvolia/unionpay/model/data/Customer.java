/*
 * Holds id, name, phone number and delivery address, each set once in the constructor and read
 * through getters only. No field is checked, so any of them may be null or empty.
 */
package com.torvolia.unionpay.model.data;

/**
 * The member a points-exchange order is made for.
 */
public class Customer {
    private String id;
    private String name;
    private String phoneNumber;
    private String deliveryAddress;

    public Customer(String id, String name, String phoneNumber, String deliveryAddress) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.deliveryAddress = deliveryAddress;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }
}
