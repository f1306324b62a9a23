/*
 * Passes default-network events from ConnectivityManager to a MainHeadView, which registers and
 * unregisters this callback.
 */
package com.torvolia.unionpay.mainv1.view;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

 class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
        private final MainHeadView mainView;

        NetworkStateCallback(MainHeadView mainView) {
            this.mainView = mainView;
        }

        @Override
        public void onAvailable(@NonNull Network network) {
            // A new network only triggers a server probe; the probe's result, not this event,
            // updates the label.
            mainView.checkNetOnline();
        }

        @Override
        public void onLost(@NonNull Network network) {
            // These callbacks do not run on the main thread, so the label refresh is posted to the
            // view's handler.
            mainView.mainHandler.post(() -> mainView.handleNetworkState());
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        }
    }
