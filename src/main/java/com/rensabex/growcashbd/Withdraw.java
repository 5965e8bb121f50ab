/*
 * Lets the user ask for a payout: it shows the stored point and dollar balances and opens one
 * entry dialog for each payment method. Each dialog checks the typed account and amount against
 * that method's minimum, deducts the amount from the locally stored balance and records a pending
 * request in Firebase Realtime Database. The recharge and bkash/nagad minimums come from the
 * database root, kept current by a listener attached in onCreate and removed in onDestroy; the
 * other three methods use a fixed 3. Every dialog writes the shared fields paymentmethod,
 * minimum_withdraw, mnumber and mamount, which changeData and addData then read. onResume loads
 * the name and balances from the GrowCashBd preferences.
 */
package com.rensabex.growcashbd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;

/**
 * Activity whose fields carry state from the dialog handlers into changeData and addData, which
 * take no arguments and read everything from these fields.
 */
public class Withdraw extends AppCompatActivity {
    /**
     * Balance labels, the six method buttons and the notice label; every method button inflates
     * the same dialog layout, and the buttons differ only in the method label and the minimum they
     * set.
     */
    private TextView tv_point,tv_dollar,tv_recharge,tv_bkash,tv_rocket,tv_nagad,tv_paypal,tv_coinbase,tv_notice;
    /**
     * name picks the Firebase node the request is written under; mnumber and mamount hold the last
     * submitted account and amount text; paymentmethod is the label stored with the request;
     * rechargeonoff enables the recharge button only when it equals "on".
     */
    String name,email,mnumber,mamount,paymentmethod,rechargeonoff,notice;
    /**
     * Loaded in onResume and only shown in tv_point; nothing in this screen changes it.
     */
    int point;
    /**
     * recharge_amount and bkash_nagad_amount mirror the database minimums, and minimum_withdraw is
     * whichever minimum the last opened dialog chose. This dollarcount only feeds the balance
     * label, because changeData reads its own copy from preferences.
     */
    float recharge_amount,dollarcount,minimum_withdraw,bkash_nagad_amount,daily_checking_dollar;
    /**
     * Labels that show the recharge and bkash/nagad minimums as the root listener delivers them.
     */
    private TextView topup,bktextid,nagadid;
    /**
     * Interstitial delivered by loadNextAd in onCreate and later passed to showAndRender; it stays
     * null until adReceived fires.
     */
    private AppLovinAd loadedAd;
    /**
     * Kept so that onDestroy can detach this exact listener instance from the root reference; a
     * persistent Firebase listener keeps firing until it is removed.
     */
    private ValueEventListener databaseListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        topup=findViewById(R.id.topup);
        bktextid=findViewById(R.id.bktextid);
        nagadid=findViewById(R.id.nagadid);
        tv_point=findViewById(R.id.tv_point);
        tv_dollar=findViewById(R.id.tv_dollar);
        tv_recharge=findViewById(R.id.tv_recharge);

        tv_bkash=findViewById(R.id.tv_bkash);
        tv_rocket=findViewById(R.id.tv_rocket);
        tv_nagad=findViewById(R.id.tv_nagad);
        tv_paypal=findViewById(R.id.tv_paypal);
        tv_coinbase=findViewById(R.id.tv_coinbase);
        tv_notice=findViewById(R.id.tv_notice);
        // Listens to the whole database root, so a change anywhere under it runs onDataChange
        // again and refreshes both minimums, the recharge switch and the notice. A missing child
        // becomes the text "null" after the concatenation, and Float.parseFloat rejects that with
        // a NumberFormatException thrown from this callback.
        databaseListener=FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                rechargeonoff=""+snapshot.child("rechargeonoff").getValue();
                recharge_amount= Float.parseFloat(""+snapshot.child("recharge_amount").getValue());
                bkash_nagad_amount= Float.parseFloat(""+snapshot.child("bkash_nagad_amount").getValue());
                topup.setText(String.valueOf(recharge_amount));
                // bkash and nagad share one minimum, so the same value fills both labels.
                bktextid.setText(String.valueOf(bkash_nagad_amount));
                nagadid.setText(String.valueOf(bkash_nagad_amount));
                tv_notice.setText(""+snapshot.child("Notice").getValue());


            }

            // On cancel the fields keep their last values and nothing is retried.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    // Requests one interstitial up front so showaplovinads has an ad to show; if the load fails,
    // loadedAd keeps whatever it held before.
    AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            loadedAd = ad;
        }
        @Override
        public void failedToReceiveAd(int errorCode) {
        }
    });

        //recharge card
            tv_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch is read from the field the root listener fills. Before the first
                    // snapshot arrives the field is null, "on".equals returns false, and the off
                    // toast is shown.
                    if("on".equals(rechargeonoff)){
                        // Fetches the recharge minimum once more. The callback runs later on the
                        // main thread, so the minimum_withdraw set below takes the value the field
                        // already holds from the root listener or an earlier fetch.
                        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                recharge_amount= Float.parseFloat(""+snapshot.child("recharge_amount").getValue());
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {

                            }
                        });
                        // Sets the label stored with the request and the threshold checked on
                        // submit; both are shared fields that whichever method was opened last
                        // overwrites.
                        paymentmethod="Mobile Recharge";
                        minimum_withdraw=recharge_amount;

                        AlertDialog.Builder builder = new AlertDialog.Builder(Withdraw.this);
                        ViewGroup viewGroupById = findViewById(android.R.id.content);
                        // Inflated with the content view as parent only to get layout params,
                        // since attachToRoot is false, then handed to the builder as the dialog
                        // body.
                        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw, viewGroupById, false);
                        final EditText enteraccount=inflate.findViewById(R.id.enteraccount);
                        final EditText howmuch=inflate.findViewById(R.id.howmuch);
                        Button submitid=inflate.findViewById(R.id.submitid);
                        TextView close=inflate.findViewById(R.id.close);

                        builder.setView(inflate);
                        AlertDialog alertDialog = builder.create();
                        // A transparent window background lets the layout's own background show
                        // instead of the default dialog frame.
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        // Back presses and outside taps no longer close the dialog, so close and
                        // submit are its only exits.
                        alertDialog.setCancelable(false);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        submitid.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the checks, so after any failed
                                // check the user has to open the method again.
                                alertDialog.dismiss();
                                // Account and amount go into fields because changeData and addData
                                // read them from there, not as arguments.
                                mnumber=enteraccount.getText().toString();
                                mamount=howmuch.getText().toString();

                                // Checks run from most to least missing: both empty, then account,
                                // then amount, then the minimum. changeData runs only when all of
                                // them pass.
                                if (TextUtils.isEmpty(mamount) && TextUtils.isEmpty(mnumber)){
                                    MDToast.makeText(getApplicationContext(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                                }else if (TextUtils.isEmpty(mnumber)){
                                    MDToast.makeText(getApplicationContext(),"Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                                }else if (TextUtils.isEmpty(mamount)){
                                    MDToast.makeText(getApplicationContext(),"Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                                }else if((amountOf(mamount) < minimum_withdraw)) {
                                    MDToast.makeText(getApplicationContext(), "Minimum Amount is " + minimum_withdraw, MDToast.LENGTH_SHORT).show();
                                }else {
                                    // changeData parses mamount again and may call addData, which
                                    // starts another activity; any exception from those calls ends
                                    // here as a toast that shows the exception's text.
                                    try {
                                        changeData();
                                    }catch (Exception e){
                                        MDToast.makeText(getApplicationContext(), "This is very sad " + e, MDToast.LENGTH_SHORT).show();
                                    }
                                }
                            }


                        });


                    }else{
                        MDToast.makeText(getApplicationContext(),"Recharge Option is Currently Off", MDToast.LENGTH_SHORT).show();
                    }
                }
            });
        //bkash
            tv_bkash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same one-off refresh as on the recharge path, here for the shared
                    // bkash/nagad minimum; the value copied a few lines below is the one the field
                    // holds before this callback runs.
                    FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            bkash_nagad_amount= Float.parseFloat(""+snapshot.child("bkash_nagad_amount").getValue());
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {

                        }
                    });
                    // No on/off switch guards this method, unlike recharge; the dialog always
                    // opens.
                    paymentmethod="Bkash";
                    minimum_withdraw=bkash_nagad_amount;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Withdraw.this);
                    ViewGroup viewGroupById = findViewById(android.R.id.content);
                    View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw, viewGroupById, false);
                    final EditText enteraccount=inflate.findViewById(R.id.enteraccount);
                    final EditText howmuch=inflate.findViewById(R.id.howmuch);
                    Button submitid=inflate.findViewById(R.id.submitid);
                    TextView close=inflate.findViewById(R.id.close);

                    builder.setView(inflate);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            mamount=howmuch.getText().toString();

                            // Same validation chain as the recharge dialog; an amount that passes
                            // reaches changeData with paymentmethod "Bkash".
                            if (TextUtils.isEmpty(mamount) && TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mamount)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                            }else if((amountOf(mamount) < minimum_withdraw)) {
                                MDToast.makeText(getApplicationContext(), "Minimum Amount is " + minimum_withdraw, MDToast.LENGTH_SHORT).show();
                            }else {
                                try {
                                    changeData();
                                }catch (Exception e){
                                    MDToast.makeText(getApplicationContext(), "This is very sad " + e, MDToast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    });
                }
            });

        //rocket
            tv_rocket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentmethod="Rocket";
                    // Rocket, Paypal and Coinbase LTC use a fixed minimum of 3 instead of a
                    // database value. changeData compares the amount with dollarcount, so this
                    // minimum is on that same scale.
                    minimum_withdraw=3;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Withdraw.this);
                    ViewGroup viewGroupById = findViewById(android.R.id.content);
                    View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw, viewGroupById, false);
                    final EditText enteraccount=inflate.findViewById(R.id.enteraccount);
                    final EditText howmuch=inflate.findViewById(R.id.howmuch);
                    Button submitid=inflate.findViewById(R.id.submitid);
                    TextView close=inflate.findViewById(R.id.close);

                    builder.setView(inflate);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            mamount=howmuch.getText().toString();

                            // Same chain as the other dialogs; e.g. "2.5" fails here with "Minimum
                            // Amount is 3.0", while "3" passes because the check is strictly
                            // less-than.
                            if (TextUtils.isEmpty(mamount) && TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mamount)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                            }else if((amountOf(mamount) < minimum_withdraw)) {
                                MDToast.makeText(getApplicationContext(), "Minimum Amount is " + minimum_withdraw, MDToast.LENGTH_SHORT).show();
                            }else {
                                try {
                                    changeData();
                                }catch (Exception e){
                                    MDToast.makeText(getApplicationContext(), "This is very sad " + e, MDToast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    });
                }
            });
        //nagad
            tv_nagad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshes the same bkash_nagad_amount field that the bkash button uses, so
                    // both methods share one minimum.
                    FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            bkash_nagad_amount= Float.parseFloat(""+snapshot.child("bkash_nagad_amount").getValue());

                        }

                        @Override
                        public void onCancelled(DatabaseError error) {

                        }
                    });

                    paymentmethod="Nagad";
                    // Copied before the fetch above returns, as on the bkash path.
                    minimum_withdraw=bkash_nagad_amount;

                    AlertDialog.Builder builder = new AlertDialog.Builder(Withdraw.this);
                    ViewGroup viewGroupById = findViewById(android.R.id.content);
                    View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw, viewGroupById, false);
                    final EditText enteraccount=inflate.findViewById(R.id.enteraccount);
                    final EditText howmuch=inflate.findViewById(R.id.howmuch);
                    Button submitid=inflate.findViewById(R.id.submitid);
                    TextView close=inflate.findViewById(R.id.close);

                    builder.setView(inflate);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            mamount=howmuch.getText().toString();

                            if (TextUtils.isEmpty(mamount) && TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mamount)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                            }else if((amountOf(mamount) < minimum_withdraw)) {
                                MDToast.makeText(getApplicationContext(), "Minimum Amount is " + minimum_withdraw, MDToast.LENGTH_SHORT).show();
                            }else {
                                try {
                                    changeData();
                                }catch (Exception e){
                                    MDToast.makeText(getApplicationContext(), "This is very sad " + e, MDToast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    });
                }
            });
        //paypal
            tv_paypal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentmethod="Paypal";
                    // Fixed minimum, as for Rocket; an amount equal to 3 is accepted.
                    minimum_withdraw=3;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Withdraw.this);
                    ViewGroup viewGroupById = findViewById(android.R.id.content);
                    View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw, viewGroupById, false);
                    final EditText enteraccount=inflate.findViewById(R.id.enteraccount);
                    final EditText howmuch=inflate.findViewById(R.id.howmuch);
                    Button submitid=inflate.findViewById(R.id.submitid);
                    TextView close=inflate.findViewById(R.id.close);

                    builder.setView(inflate);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // The account text is kept as typed, with no format check, and stored
                            // as is by addData.
                            mnumber=enteraccount.getText().toString();

                            mamount=howmuch.getText().toString();

                            if (TextUtils.isEmpty(mamount) && TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mamount)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                            }else if((amountOf(mamount) < minimum_withdraw)) {
                                MDToast.makeText(getApplicationContext(), "Minimum Amount is " + minimum_withdraw, MDToast.LENGTH_SHORT).show();
                            }else {
                                try {
                                    changeData();
                                }catch (Exception e){
                                    MDToast.makeText(getApplicationContext(), "This is very sad " + e, MDToast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    });
                }
            });
        //coinbase ltc
            tv_coinbase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentmethod="Coinbase LTC";
                    // Fixed minimum, as for Rocket and Paypal.
                    minimum_withdraw=3;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Withdraw.this);
                    ViewGroup viewGroupById = findViewById(android.R.id.content);
                    View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_withdraw, viewGroupById, false);
                    final EditText enteraccount=inflate.findViewById(R.id.enteraccount);
                    final EditText howmuch=inflate.findViewById(R.id.howmuch);
                    Button submitid=inflate.findViewById(R.id.submitid);
                    TextView close=inflate.findViewById(R.id.close);

                    builder.setView(inflate);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    submitid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            mnumber=enteraccount.getText().toString();
                            mamount=howmuch.getText().toString();

                            // Same checks as the other five dialogs; passing input leads to
                            // changeData with paymentmethod "Coinbase LTC".
                            if (TextUtils.isEmpty(mamount) && TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mnumber)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                            }else if (TextUtils.isEmpty(mamount)){
                                MDToast.makeText(getApplicationContext(),"Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                            }else if((amountOf(mamount) < minimum_withdraw)) {
                                MDToast.makeText(getApplicationContext(), "Minimum Amount is " + minimum_withdraw, MDToast.LENGTH_SHORT).show();
                            }else {
                                try {
                                    changeData();
                                }catch (Exception e){
                                    MDToast.makeText(getApplicationContext(), "This is very sad " + e, MDToast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    });
                }
            });
    }
    //change data in share pref
        public void changeData(){
            // Reads the balance from preferences rather than from the field, so the check uses the
            // stored value even if the label is out of date. For example, a stored 10.5 with
            // amount "4" writes 6.5 back and then calls addData, while a stored 2 with "4" only
            // shows the not-enough toast and writes nothing.
            SharedPreferences sharedPreferences = getSharedPreferences("GrowCashBd", MODE_PRIVATE);
            float dollarcount = sharedPreferences.getFloat("dollarcount", 0);
            // Callers reach this line only after amountOf accepted the text, and their try/catch
            // turns anything thrown here into a toast.
            float selectedamount= Float.parseFloat(mamount);
            // An amount equal to the whole balance is allowed and leaves 0 stored.
            if (dollarcount >= selectedamount){
                Log.i("123321", dollarcount +"selected amount   "+selectedamount);
                SharedPreferences.Editor edit = getSharedPreferences("GrowCashBd", MODE_PRIVATE).edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process see the reduced balance.
                edit.putFloat("dollarcount", dollarcount-selectedamount);
                edit.apply();
                // The deduction is stored before the request is written, and addData itself never
                // restores it.
                addData();
            }else {
                MDToast.makeText(getApplicationContext(), "  Not enough dollar found", MDToast.LENGTH_SHORT).show();
            }


        }

    //amount typed in the dialogue, -1 where it is no number
        float amountOf(String amount){
            // Returns the parsed value; for example, "2.5" gives 2.5. Float.parseFloat also trims
            // surrounding whitespace and accepts exponent forms such as "1e2", which gives 100.
            try {
                return Float.parseFloat(amount);
            }catch (NumberFormatException e){
                // The -1 sentinel lies below every positive minimum, so text that is not a number
                // always fails the minimum check.
                return -1;
            }
        }

    //add data to firebase
        public void addData(){
            // push creates a new child with a generated key under withdraw/name, so repeated
            // requests under the same name never overwrite one another; name comes from
            // preferences in onResume.
            DatabaseReference withdraw = FirebaseDatabase.getInstance().getReference("withdraw").child(name).push();
            withdraw.child("account").setValue(mnumber);
            // The amount is stored as the typed text, not the parsed float, so "4" is stored as
            // "4" and "04" as "04".
            withdraw.child("amount").setValue(mamount);
            withdraw.child("method").setValue(paymentmethod);
            // Each field is sent by its own setValue call, so the four writes go out independently
            // rather than as one update.
            withdraw.child("status").setValue("pending");

            MDToast.makeText(getApplicationContext(), "Success! Please Wait some moment", MDToast.LENGTH_SHORT).show();
            // Returns to MainActivity and finishes this activity, so the withdrawal screen does
            // not stay on the back stack.
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();
        }

    @Override
    public void onBackPressed() {
        // Back behaves like a finished request: it opens MainActivity and closes this screen
        // instead of relying on the default back stack.
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }
    @Override
    protected void onResume() {
        // Reloads the name and balances each time the screen comes to the front, so the labels
        // reflect changes made elsewhere. DecimalFormat "##.##" shows at most two decimals: 6.5
        // shows as "6.5", 3.456 as "3.46" and 10 as "10".
        name=getSharedPreferences("GrowCashBd",MODE_PRIVATE).getString("name","");
        email=getSharedPreferences("GrowCashBd",MODE_PRIVATE).getString("email","");
        point=getSharedPreferences("GrowCashBd",MODE_PRIVATE).getInt("point",0);
        tv_point.setText(String.valueOf(point));
        dollarcount=getSharedPreferences("GrowCashBd",MODE_PRIVATE).getFloat("dollarcount",0);
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        tv_dollar.setText("$ " + decimalFormat.format(dollarcount));

        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // Detaches the root listener through the instance kept in databaseListener; it was
        // attached in onCreate, so each activity instance adds it once and removes it once.
        FirebaseDatabase.getInstance().getReference().removeEventListener(databaseListener);
        super.onDestroy();
    }
//applovin fullscreen ad
    public void showaplovinads(){
        // Shows the interstitial obtained in onCreate through an ad dialog bound to this activity.
        // The display and load listeners set after it have empty bodies, so nothing here reacts
        // when the ad is shown, hidden or loaded.
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this), this );
        interstitialAd.showAndRender(loadedAd);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {

            }
        }); interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });

    }
}
