/*
 * An empty class with only a no-argument constructor; instances carry no state.
 */
package com.torvolia.unionpay.network.retrofit;

public class ReLoginEvent {
    public ReLoginEvent() {
    }
}
