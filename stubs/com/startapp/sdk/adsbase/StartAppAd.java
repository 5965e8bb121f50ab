/* Plain stand-in for the StartApp ads SDK, which no registry here serves: no ad network is reached. */
package com.startapp.sdk.adsbase;

import android.app.AlertDialog;
import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    private final Context context;
    private boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd() {
        // Marks the ad ready at once, whereas StartApp loads over the network and may fail.
        loaded = true;
    }

    /** Puts up a plain dialog standing for the ad: the user may open it (a click on the ad) or close it. */
    public boolean showAd(final AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return false;
        }
        new AlertDialog.Builder(context)
                .setMessage("Ad")
                .setPositiveButton("Open ad", (dialog, which) -> listener.adClicked(this))
                .setNegativeButton("Close", null)
                .setOnDismissListener(dialog -> listener.adHidden(this))
                .show();
        listener.adDisplayed(this);
        return true;
    }

    /** An ad with no listener and no window to show it in: it only returns. */
    public static void showAd(Context context) {
    }
}
