/*
 * Plain data holder for a takeId string and a status string, read and written only through its
 * getters and setters.
 */
package com.torvolia.unionpay.network.retrofit.model.result;

public class SaveSrockResult {

    private String takeId;
    private String status;

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String takeId) {
        this.takeId = takeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
