/* Plain stand-in for the AppLovin ads SDK, which no registry here serves: no ad network is reached. */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    /**
     * Both arguments are ignored here, whereas AppLovin builds the dialog for the given SDK and
     * context.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
