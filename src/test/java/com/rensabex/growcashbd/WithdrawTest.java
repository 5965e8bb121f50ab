/*
 * Robolectric tests of the Withdraw screen. They check that it shows the saved balance and the
 * admin settings from the in-memory database, and that a valid Bkash or Rocket request is stored
 * as pending under withdraw and the user's name and is taken from the dollar balance. They also
 * check that each kind of bad input is refused with its own toast and stores nothing, and that a
 * destroyed screen stops hearing the database. request() drives a method's dialog from open to
 * submit, and stored() reads the tree back.
 */
package com.rensabex.growcashbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private final SharedPreferences progress =
            RuntimeEnvironment.getApplication().getSharedPreferences("GrowCashBd", Context.MODE_PRIVATE);

    private Withdraw open(String name, float dollars) {
        // The name becomes the key under withdraw, so each test uses its own name to keep its
        // requests apart in the shared tree.
        progress.edit().putString("name", name).putFloat("dollarcount", dollars).putInt("point", 70).apply();
        return Robolectric.buildActivity(Withdraw.class).setup().get();
    }

    private static String text(Withdraw withdraw, int id) {
        return ((TextView) withdraw.findViewById(id)).getText().toString();
    }

    /** Opens a method's dialog, fills it in and submits it. */
    private static void request(Withdraw withdraw, int method, String account, String amount) {
        withdraw.findViewById(method).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.enteraccount)).setText(account);
        ((EditText) dialog.findViewById(R.id.howmuch)).setText(amount);
        dialog.findViewById(R.id.submitid).performClick();
    }

    private static Object stored(String path) {
        // This works only because the single-value read in stubs calls back inside the call. If
        // the callback came later, value[0] would still be null on return.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    @Test
    public void showsBalanceAndTheAdminsSettings() {
        Withdraw withdraw = open("", 2.5f);
        assertEquals("70", text(withdraw, R.id.tv_point));
        assertEquals("$ 2.5", text(withdraw, R.id.tv_dollar));
        // These come from the database's seeded settings and are printed as floats, hence the
        // ".0".
        assertEquals("1.0", text(withdraw, R.id.topup));
        assertEquals("5.0", text(withdraw, R.id.bktextid));
        assertEquals("5.0", text(withdraw, R.id.nagadid));
        assertEquals("Withdrawal requests are paid within 24 hours.", text(withdraw, R.id.tv_notice));
    }

    @Test
    public void aGoodRequestIsStoredAndPaidFromTheBalance() {
        Withdraw withdraw = open("rahim", 10f);
        request(withdraw, R.id.tv_bkash, "01700000000", "6");
        // 10 - 6 = 4, taken off the balance as soon as the request is stored.
        assertEquals(4f, progress.getFloat("dollarcount", -1), 0);
        assertEquals(MainActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withdraw.isFinishing());

        // A fresh screen is needed because the first one finished. Taking 3 from the remaining 4
        // leaves 1.
        request(Robolectric.buildActivity(Withdraw.class).setup().get(), R.id.tv_rocket, "01800000000", "3");
        assertEquals(1f, progress.getFloat("dollarcount", -1), 0);
        // Compared as a set of values because each request sits under a push key whose text
        // changes from run to run.
        assertEquals(new HashSet<>(Arrays.asList(
                        Map.of("account", "01700000000", "amount", "6", "method", "Bkash", "status", "pending"),
                        Map.of("account", "01800000000", "amount", "3", "method", "Rocket", "status", "pending"))),
                new HashSet<>(((Map<?, ?>) stored("withdraw/rahim")).values()));
    }

    @Test
    public void badRequestsAreRefusedAndStoreNothing() {
        Withdraw withdraw = open("karim", 5.5f);
        // Each case fails one check: an empty field, "4" and "." below the 5.0 minimum, and 6
        // above the 5.5 balance.
        String[][] cases = {
                {"", "", "Please Enter your Minimum Withdraw amount, account Number and Payment Method"},
                {"", "6", "Please Enter your account Number Where you want to receve money.."},
                {"01700000000", "", "Please Enter your Amount"},
                {"01700000000", "4", "Minimum Amount is 5.0"},
                {"01700000000", ".", "Minimum Amount is 5.0"},
                {"01700000000", "6", "  Not enough dollar found"},
        };
        for (String[] bad : cases) {
            request(withdraw, R.id.tv_nagad, bad[0], bad[1]);
            assertEquals(bad[2], ShadowToast.getTextOfLatestToast());
        }

        withdraw.findViewById(R.id.tv_rocket).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Close must dismiss the dialog, and the recharge check below relies on this dialog still
        // being the latest one.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        FirebaseDatabase.getInstance().getReference("rechargeonoff").setValue("off");
        try {
            withdraw.findViewById(R.id.tv_recharge).performClick();
            assertEquals("Recharge Option is Currently Off", ShadowToast.getTextOfLatestToast());
            // With recharge off no dialog opens, so the latest dialog is still the one just
            // closed.
            assertEquals(dialog, ShadowDialog.getLatestDialog());
        } finally {
            FirebaseDatabase.getInstance().getReference("rechargeonoff").setValue("on");
        }
        // None of the refused attempts wrote a request, changed the balance or left the screen.
        assertNull(stored("withdraw/karim"));
        assertEquals(5.5f, progress.getFloat("dollarcount", -1), 0);
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void backReturnsToMainAndTheClosedScreenHearsNoMoreOfTheDatabase() {
        ActivityController<Withdraw> controller = Robolectric.buildActivity(Withdraw.class).setup();
        Withdraw withdraw = controller.get();
        withdraw.findViewById(R.id.tv_bkash).performClick();
        // Back is pressed while method dialogs have been opened, and it must still return to
        // MainActivity.
        withdraw.findViewById(R.id.tv_nagad).performClick();
        withdraw.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withdraw.isFinishing());

        // After destroy, the change to 7 must not reach the screen, which keeps 5, so its listener
        // was removed during teardown.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("bkash_nagad_amount").setValue(7);
        try {
            assertEquals(5f, withdraw.bkash_nagad_amount, 0);
        } finally {
            // Restored because the in-memory database is shared by every test in the process.
            FirebaseDatabase.getInstance().getReference("bkash_nagad_amount").setValue(5);
        }
    }
}
