// Stand-in for the ad service's listener: never called, since no ad is shown.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
