/*
 * Robolectric tests of MainActivity's two buttons: that each starts the right screen, and that
 * Watch Ads is refused with a minutes toast while the saved pause runs. Once the pause is over,
 * the same click resets a finished count of 12 to 0 and opens WatchAds. The tests write the same
 * two preference files and keys the activity reads, so renaming a key in one place breaks the
 * other.
 */
package com.rensabex.growcashbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenWatchAdsAndWithdraw() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_watchads).performClick();
        assertEquals(WatchAds.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(Withdraw.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchAdsWaitsForTheBreakThenStartsANewRound() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences progress = main.getSharedPreferences("GrowCashBd", Context.MODE_PRIVATE);
        progress.edit().putInt("watchadscount", 12).apply();
        SharedPreferences breakEnd = main.getSharedPreferences("watchadstime", Context.MODE_PRIVATE);
        // The pause is set 30 minutes ahead. The click runs a few ms later, so a little under 30
        // full minutes remain and the rounded-up figure is exactly 30.
        breakEnd.edit().putString("watchadstime", String.valueOf(System.currentTimeMillis() + 30 * 60000)).apply();

        main.findViewById(R.id.btn_watchads).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Please wait 30 minutes for your next round", ShadowToast.getTextOfLatestToast());
        // The count is left alone while the pause runs, because the reset sits only in the branch
        // that opens WatchAds.
        assertEquals(12, progress.getInt("watchadscount", -1));

        // One ms in the past ends the pause, so the next click takes the branch that resets the
        // count and starts WatchAds.
        breakEnd.edit().putString("watchadstime", String.valueOf(System.currentTimeMillis() - 1)).apply();
        main.findViewById(R.id.btn_watchads).performClick();
        assertEquals(0, progress.getInt("watchadscount", -1));
        assertEquals(WatchAds.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
