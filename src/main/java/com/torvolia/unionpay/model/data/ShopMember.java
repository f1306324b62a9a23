/*
 * Has only getters, with no setters or constructor arguments, so its fields stay null unless
 * something sets them reflectively, such as a JSON library.
 */
package com.torvolia.unionpay.model.data;

/**
 * A shop member as the member lookup returns it.
 */
public class ShopMember {
    private String userId;
    private String userName;
    private String mobile;
    private String areaId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaId() {
        return areaId;
    }
}
