/*
 * Home screen with two buttons. One opens Withdraw. The other opens WatchAds unless the pause end
 * saved in the "watchadstime" preferences is still ahead of the clock, in which case it only
 * toasts the minutes left. When it does open WatchAds, a count above 11 in the "GrowCashBd"
 * preferences is first reset to 0, so the new round starts from zero.
 */
package com.rensabex.growcashbd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valdesekamdem.library.mdtoast.MDToast;

public class MainActivity extends AppCompatActivity {
    Button btn_watchads, btn_withdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btn_watchads = findViewById(R.id.btn_watchads);
        btn_withdraw = findViewById(R.id.btn_withdraw);

        btn_watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WatchAds.waitforwatch() saves the time (ms) until which watching is paused
                long waittime = Long.parseLong(getSharedPreferences("watchadstime", MODE_PRIVATE).getString("watchadstime", "0"));
                long now = System.currentTimeMillis();
                if (now < waittime) {
                    // Rounds up to whole minutes. With 1,800,001 ms left it gives (1,800,001 +
                    // 59,999) / 60,000 = 31, exactly 1,800,000 ms gives 30, and 1 ms gives 1.
                    long minutes = (waittime - now + 59999) / 60000;
                    MDToast.makeText(getApplicationContext(), "Please wait " + minutes + " minutes for your next round", MDToast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences wc = getSharedPreferences("GrowCashBd", MODE_PRIVATE);
                    // Only a count above 11 is cleared, so a round left partway keeps its progress
                    // when the user comes back.
                    if (wc.getInt("watchadscount", 0) > 11) {
                        wc.edit().putInt("watchadscount", 0).apply();
                    }
                    startActivity(new Intent(getApplicationContext(), WatchAds.class));
                }
            }
        });

        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Withdraw.class));
            }
        });
    }
}
