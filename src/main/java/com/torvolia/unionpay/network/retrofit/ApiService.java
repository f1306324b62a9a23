/*
 * Holds one lazily created ApiService typed over API; instance() builds it on the first call and
 * returns it afterwards.
 */
package com.torvolia.unionpay.network.retrofit;

public class ApiService extends AppApiService<API> {
    private static ApiService instance;

    private ApiService() {

    }

    public static ApiService instance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

}
