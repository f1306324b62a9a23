/*
 * Holds one delivery address as returned by the server, with field names mapped to its JSON keys.
 * Gson fills the fields, and the getters only read them.
 */
package com.torvolia.unionpay.model.data;

import com.torvolia.unionpay.model.adapter.SimpleBoolAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class DeliveryAddress {

    @SerializedName("userId")
    private String owningUserId;

    @SerializedName("userName")
    private String owningUserName;

    /**
     * The server sends this flag as "1" or "0". SimpleBoolAdapter turns it into a boolean, and
     * getUserDefaultDeliveryAddress picks the address where it is true.
     */
    @SerializedName("defaultFlag")
    @JsonAdapter(SimpleBoolAdapter.class)
    private boolean isDefault;

    private String address;

    private int state;

    public String getAddress() {
        return address;
    }

    public String getOwningUserName() {
        return owningUserName;
    }

    public String getOwningUserId() {
        return owningUserId;
    }

    public int getState() {
        return state;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
