/* Plain stand-in for the AppLovin ads SDK, which no registry here serves: no ad network is reached. */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
    /** The placeholder ad has nothing to render, and a null ad (none loaded yet) shows nothing either. */
    public void showAndRender(AppLovinAd ad) {
    }

    /**
     * Listener ignored, never called here, unlike AppLovin on show and hide.
     */
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }
}
