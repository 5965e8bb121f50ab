/*
 * Robolectric tests of WatchAds, driven by clicks and by advancing the main looper's fake clock.
 * They cover the saved counters shown on open, the payout after the countdown, the bonus at count
 * 11 that is paid only once the ad is opened, and leaving mid-countdown. open() seeds the
 * "GrowCashBd" preferences before the activity is built, because the activity reads them at
 * creation. Ads come from the StartAppAd class under stubs, which shows a plain dialog, and
 * settings come from the in-memory database there.
 */
package com.rensabex.growcashbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchAdsTest {
    /**
     * This is the application's preference file, the same one WatchAds reads, so values put here
     * before setup() are what the screen shows.
     */
    private final SharedPreferences progress =
            RuntimeEnvironment.getApplication().getSharedPreferences("GrowCashBd", Context.MODE_PRIVATE);

    private ActivityController<WatchAds> controller;

    private WatchAds open(int count) {
        // Points 35 and dollars 1.25 are fixed so the tests can check exact totals after a payout.
        progress.edit().putInt("watchadscount", count).putInt("point", 35).putFloat("dollarcount", 1.25f).apply();
        controller = Robolectric.buildActivity(WatchAds.class).setup();
        return controller.get();
    }

    /** Clicks Watch Ads, then the dialog's button (Collect, or Get Bonus at count 11). */
    private Button watchAndCollect(WatchAds watchAds) {
        watchAds.findViewById(R.id.tv_watchads).performClick();
        Button collect = ShadowDialog.getLatestDialog().findViewById(R.id.collectid);
        collect.performClick();
        return collect;
    }

    private static void wait(int seconds) {
        // Runs the queued and delayed main-thread tasks up to that much fake time, which is how
        // the countdown moves forward without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showsSavedProgress() {
        WatchAds watchAds = open(4);
        assertEquals("35", ((TextView) watchAds.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("$ 1.25", ((TextView) watchAds.findViewById(R.id.tv_dollar)).getText().toString());
        assertEquals("4/11", ((TextView) watchAds.findViewById(R.id.tv_watchcount)).getText().toString());
    }

    @Test
    public void collectingAfterTheCountdownPaysThePoints() {
        WatchAds watchAds = open(0);
        watchAndCollect(watchAds);
        // Nothing is paid at 5 s, while the count and points rise at 6 s, so the payout fires
        // after a countdown of more than 5 and at most 6 seconds.
        wait(5);
        assertEquals(0, progress.getInt("watchadscount", -1));
        wait(1);
        assertEquals(1, progress.getInt("watchadscount", -1));
        // 35 + 10 = 45, where 10 is the database's watch_ads_point setting that the toast also
        // reports.
        assertEquals(45, progress.getInt("point", -1));
        assertEquals("Congratulations You have own 10 Points", ShadowToast.getTextOfLatestToast());
        assertEquals("Watch Ads", ((TextView) watchAds.findViewById(R.id.tv_watchads)).getText().toString());
    }

    @Test
    public void theBonusIsPaidOnlyAfterTheAdIsClicked() {
        WatchAds watchAds = open(11);
        assertEquals("Get Bonus", watchAndCollect(watchAds).getText().toString());
        // Closing the ad without opening it pays nothing. Even a minute later the dollars stay
        // 1.25 and the count stays 11.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        wait(61);
        assertEquals(1.25f, progress.getFloat("dollarcount", -1), 0);
        assertEquals(11, progress.getInt("watchadscount", -1));

        watchAndCollect(watchAds);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long before = System.currentTimeMillis();
        wait(61);
        // 1.25 + 0.5 bonus = 1.75, checked with a small tolerance for float addition.
        assertEquals(1.75f, progress.getFloat("dollarcount", -1), 0.0001);
        assertEquals(12, progress.getInt("watchadscount", -1));
        long breakEnd = Long.parseLong(watchAds.getSharedPreferences("watchadstime", 0).getString("watchadstime", "0"));
        // The pause saved with the bonus must end 60 to 61 minutes after the timer started, which
        // is the value MainActivity later checks before allowing a new round.
        assertTrue(breakEnd - before >= 60 * 60000 && breakEnd - before <= 61 * 60000);
        assertEquals("Congratulation \n You Win $0.5 as Bonus", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndHomeCancelTheCountdownAndReturnToMain() {
        WatchAds watchAds = open(0);
        watchAndCollect(watchAds);
        wait(2);
        watchAds.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(watchAds).getNextStartedActivity().getComponent().getClassName());
        assertTrue(watchAds.isFinishing());

        WatchAds again = open(0);
        watchAndCollect(again);
        wait(2);
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // Ten more seconds take the clock well past the countdown, yet the count stays 0, so
        // leaving cancelled the pending payout.
        wait(10);
        assertEquals(0, progress.getInt("watchadscount", -1));

        // After destroy, a new watch_ads_point value must not reach the closed activity. It keeps
        // 10, which shows its database listener was removed on the way down.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("watch_ads_point").setValue(20);
        try {
            assertEquals(10, again.watch_ads_point);
        } finally {
            // Restored in finally because the in-memory database is one per process and outlives
            // this test.
            FirebaseDatabase.getInstance().getReference("watch_ads_point").setValue(10);
        }
    }
}
