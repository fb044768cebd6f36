// Stand-in for Google Mobile Ads' listener (the SDK cannot be had here): the stand-in ad never
// loads, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
