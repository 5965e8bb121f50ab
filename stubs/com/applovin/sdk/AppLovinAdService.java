/* Plain stand-in for the AppLovin ads SDK, which no registry here serves: no ad network is reached. */
package com.applovin.sdk;

public class AppLovinAdService {
    /** Hands a placeholder ad to the listener at once. */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Never fails or waits, unlike AppLovin.
        listener.adReceived(new AppLovinAd());
    }
}
