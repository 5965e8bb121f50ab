/* Plain stand-in for the AppLovin ads SDK, which no registry here serves: no ad network is reached. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
