/*
 * Stand-in for the ad SDK's listener (see AdView): the callbacks a banner makes, doing nothing
 * unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }
}
