/* Plain stand-in for the AppLovin ads SDK, which no registry here serves: no ad network is reached. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
