package com.rensabex.growcashbd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;

/**
 * Lets the user trigger ads and credits rewards for them. After a point ad, a 6-second countdown
 * adds watch_ads_point to point; after the bonus ad is clicked, a 60-second countdown adds
 * dollar_for_install to dollarcount. Counters are read from shared preferences in onResume and
 * written back when each countdown finishes, so the stored values carry progress between visits.
 */
public class WatchAds extends AppCompatActivity {
    private StartAppAd startAppAd;
    private ImageView backbtn;
    /**
     * Pause length in minutes, read from the database root; waitforwatch multiplies it by 60000 to
     * get milliseconds.
     */
    long break_time;
    TextView tv_watchads;
    int point;
    double pointcount;
    TextView tv_point;
    TextView tv_dollar, tv_watchcount;
    float dollarcount;
    int watchads_completed;
    /**
     * Rewarded views so far. Clicks are handled only while it is 0 to 11, so once the bonus
     * countdown raises it to 12, further clicks do nothing.
     */
    int watchadscount;
    /**
     * Interstitial used by showaplovinads; it stays null until adReceived fires.
     */
    private AppLovinAd loadedAd;
    /**
     * Holds whichever countdown started last, so onDestroy and the back and home handlers always
     * cancel the active one.
     */
    CountDownTimer countDownTimer;
    /**
     * True from the first onTick until onFinish; back and home check it to decide whether a timer
     * must be cancelled before leaving.
     */
    boolean isrunning = false;
    /**
     * Set only by the database listener, so it is 0 until the first snapshot arrives and a bonus
     * finishing earlier adds nothing.
     */
    float dollar_for_install;
    /**
     * Also set only by the database listener, so it is 0 until the first snapshot and a countdown
     * finishing before that credits 0 points.
     */
    int watch_ads_point;
    /**
     * Kept so onDestroy can detach the listener from the same root reference.
     */
    ValueEventListener databaseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_ads);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        tv_watchads = findViewById(R.id.tv_watchads);
        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);
        tv_watchcount = findViewById(R.id.tv_watchcount);


        // The listener is on the database root, so any change anywhere under it re-reads all three
        // values. The "" + concatenation turns whatever type the snapshot holds into a string
        // before parsing.
        databaseListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                break_time = (Long) snapshot.child("break_time").getValue();
                dollar_for_install = Float.parseFloat("" + snapshot.child("dollar_for_install").getValue());
                watch_ads_point = Integer.parseInt("" + snapshot.child("watch_ads_point").getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        // Preloads one AppLovin interstitial, which the back button shows later.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd = appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });


        // This instance is loaded now and used by DisplayInterstitialforInstall, whose display
        // listener needs an instance; the other showAd calls use the static helper.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();


        tv_watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Views 0..10 give points, the 11th gives the dollar bonus
                if (watchadscount >= 0 && watchadscount <= 11) {
                    // At count 10 this branch still runs, and its countdown brings the count to
                    // 11, so the next click takes the bonus branch below.
                    if (watchadscount >= 0 && watchadscount <= 10) {
                        StartAppAd.showAd(getApplicationContext());
                        final AlertDialog.Builder builder = new AlertDialog.Builder(WatchAds.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                        final TextView tv_wincoin = dialogView.findViewById(R.id.wincointext);
                        final Button Collect = dialogView.findViewById(R.id.collectid);
                        tv_wincoin.setText("Congratulation"+" \n "+"You Win "+ String.valueOf(watch_ads_point)+" point");

                        builder.setView(dialogView);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        // The dialog cannot be cancelled, so Collect is the only way out, and it
                        // starts the reward flow.
                        alertDialog.setCancelable(false);

                        Collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // Points are not credited here; they are added only when the
                                // 6-second countdown started by this call finishes.
                                DisplayInterstitialAd();

                            }
                        });
                    }
                    // Bonus branch, reached only when the count is exactly 11.
                    if (watchadscount == 11) {
                        StartAppAd.showAd(getApplicationContext());
                        final AlertDialog.Builder builder = new AlertDialog.Builder(WatchAds.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_click, viewGroup, false);
                        final TextView tv_wincoin = dialogView.findViewById(R.id.wincointext);
                        final Button Collect = dialogView.findViewById(R.id.collectid);
                        tv_wincoin.setText("Collect your $"+" \n " + String.valueOf(dollar_for_install)+" Bonus !");
                        Collect.setText("Get Bonus");

                        builder.setView(dialogView);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        alertDialog.setCancelable(false);


                        Collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // The bonus countdown starts only if the user clicks the displayed
                                // ad; hiding the ad or failing to show it grants nothing.
                                DisplayInterstitialforInstall();
                            }

                        });
                    }
                }

            }
        });
    }


    /**
     * Starts the reward countdown first, then shows a StartApp ad on top; the timer keeps running
     * while the ad is on screen.
     */
    public void DisplayInterstitialAd() {
        countdown();
        StartAppAd.showAd(getApplicationContext());
    }

    /**
     * Shows the preloaded StartApp ad with a listener whose only active callback is adClicked,
     * which leads to countdownForInstall.
     */
    public void DisplayInterstitialforInstall() {

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {

            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {
                countdownForInstall();

            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        });
    }

    /**
     * Reloads every counter from one preferences file each time the screen becomes visible, so
     * values written by the countdowns are shown fresh. For example, a dollarcount of 1.5 shows "$
     * 1.5", because ##.## drops trailing zeros, and 0.126 shows "$ 0.13".
     */
    @Override
    protected void onResume() {
        SharedPreferences watchadsc = this.getSharedPreferences("GrowCashBd", MODE_PRIVATE);
        watchadscount = watchadsc.getInt("watchadscount", 0);
        tv_watchcount.setText(String.valueOf(watchadscount) + "/11");
        SharedPreferences pd = this.getSharedPreferences("GrowCashBd", MODE_PRIVATE);
        point = pd.getInt("point", 0);
        tv_point.setText(String.valueOf(point));
        SharedPreferences watchcompleteSP = getSharedPreferences("GrowCashBd", MODE_PRIVATE);
        watchads_completed = watchcompleteSP.getInt("watchads_completed", 0);
        SharedPreferences dollarofwatchads = getSharedPreferences("GrowCashBd", MODE_PRIVATE);
        dollarcount = dollarofwatchads.getFloat("dollarcount", 0);
        DecimalFormat precision = new DecimalFormat("##.##");
        tv_dollar.setText("$" + " " + precision.format(dollarcount));

        super.onResume();
    }

    /**
     * Detaches the root listener and stops any countdown, so neither callback touches views after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        FirebaseDatabase.getInstance().getReference().removeEventListener(databaseListener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Both branches go to MainActivity and finish. The running branch first cancels the timer, so
     * its onFinish never runs and the pending reward is not granted.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (isrunning) {
                countDownTimer.cancel();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The AppLovin interstitial is shown before leaving; cancellation then follows the same
        // rule as the home button.
        showaplovinads();
        if (isrunning) {
            countDownTimer.cancel();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }


    void countdown() {
        // Runs 6000 ms with 1000 ms ticks. The button shows the remaining seconds and stays
        // disabled, so it cannot start a second countdown meanwhile.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf(millisUntilFinished / 1000);
                tv_watchads.setText(time);
                tv_watchads.setEnabled(false);
                tv_watchads.setClickable(false);
                isrunning = true;


            }

            @Override
            public void onFinish() {
                isrunning = false;
                tv_watchads.setText("Watch Ads");
                tv_watchads.setEnabled(true);
                tv_watchads.setClickable(true);
                // Count and points are raised in memory and then saved under the keys onResume
                // reads. For example, point 40 with watch_ads_point 5 becomes 45, and a count of 3
                // becomes 4.
                watchadscount++;
                point += watch_ads_point;
                SharedPreferences wc = getSharedPreferences("GrowCashBd", MODE_PRIVATE);
                SharedPreferences.Editor watchcountedit = wc.edit();
                watchcountedit.putInt("watchadscount", watchadscount);
                watchcountedit.apply();
                SharedPreferences wp = getSharedPreferences("GrowCashBd", MODE_PRIVATE);
                SharedPreferences.Editor watchpointedit = wp.edit();
                watchpointedit.putInt("point", point);
                watchpointedit.apply();
                tv_watchcount.setText(String.valueOf(watchadscount) + "/11");
                tv_point.setText(String.valueOf(point));
                MDToast.makeText(getApplicationContext(), "Congratulations You have own "+watch_ads_point+" Points", MDToast.LENGTH_SHORT).show();


            }
        }.start();
    }

    void countdownForInstall() {
        // A 60000 ms countdown, started from adClicked, that also toasts the remaining seconds on
        // every tick.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf(millisUntilFinished / 1000);
                tv_watchads.setText(time);
                MDToast.makeText(getApplicationContext(), "Wait : " + time, MDToast.LENGTH_SHORT).show();
                isrunning = true;
                tv_watchads.setEnabled(false);
                tv_watchads.setClickable(false);

            }

            @Override
            public void onFinish() {
                tv_watchads.setEnabled(true);
                tv_watchads.setClickable(true);
                tv_watchads.setText("Watch Ads");
                // Records when the pause ends, using break_time as it stands at this moment,
                // before the bonus is added.
                waitforwatch();
                isrunning = false;
                // For example, a dollarcount of 0.5 plus a dollar_for_install of 0.25 gives 0.75,
                // saved as a float, and the count moves from 11 to 12.
                dollarcount = dollarcount + dollar_for_install;
                watchadscount++;
                SharedPreferences wc = getSharedPreferences("GrowCashBd", MODE_PRIVATE);
                SharedPreferences.Editor watchcountedit = wc.edit();
                watchcountedit.putInt("watchadscount", watchadscount);
                watchcountedit.apply();

                SharedPreferences wd = getSharedPreferences("GrowCashBd", MODE_PRIVATE);
                SharedPreferences.Editor watchdollaredit = wd.edit();
                watchdollaredit.putFloat("dollarcount", dollarcount);
                watchdollaredit.apply();
                tv_watchcount.setText(String.valueOf(watchadscount) + "/11");
                tv_dollar.setText("$" + " " + new DecimalFormat("##.##").format(dollarcount));
                // After the bonus is saved, a further StartApp ad is shown, together with a long
                // toast naming the amount won.
                StartAppAd.showAd(getApplicationContext());
                MDToast.makeText(getApplicationContext(), "Congratulation" + " \n " + "You Win $"+String.valueOf(dollar_for_install) + " as Bonus", MDToast.LENGTH_LONG).show();

            }
        }.start();
    }

    // Stores the time (ms) until which watching is paused; break_time is in minutes
    public void waitforwatch() {
        // For example, a break_time of 30 gives now plus 1,800,000 ms. The value is saved as a
        // string in its own preferences file, so any reader must parse it back to a number.
        long waittime = System.currentTimeMillis() + (break_time * 60 * 1000);
        SharedPreferences Mytimers = this.getSharedPreferences("watchadstime", MODE_PRIVATE);
        SharedPreferences.Editor checkers = Mytimers.edit();
        checkers.putString("watchadstime", waittime + "");
        checkers.apply();
    }

    public void showaplovinads() {
        // Builds a new dialog on every call and renders the ad preloaded in onCreate; the
        // listeners are attached after showAndRender and have empty bodies.
        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAdDialog.showAndRender(loadedAd);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        interstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
    }
}
