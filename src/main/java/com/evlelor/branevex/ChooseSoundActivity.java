/*
 * Lets the user choose between the animal list (CallListActivity) and the vehicle list
 * (CallList2Activity), or leave, and plays the end-call sound on each of the three taps. When a
 * tap finds interstitialAd.a() true it calls f() and stores its choice in pendingAction. The a_2
 * callback's b() later reads that value, finishes or starts the matching activity, and then calls
 * interstitialAd.b with a new request. When a() is false the choice is carried out at once and
 * pendingAction is left untouched.
 */
package com.evlelor.branevex;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.a.a.a_2;
import c.c.b.a.a.c_2;
import c.c.b.a.a.g;

import com.google.android.gms.ads.AdView;

public class ChooseSoundActivity extends AppCompatActivity {
    public ImageView imageItem1, imageItem2,backButton;
    public g interstitialAd;
    /**
     * Stays 0 until a tap takes the f() path. For 0, b() skips all three branches but still makes
     * the new request. Each such tap overwrites the value, so b() acts on the choice stored when
     * it runs.
     */
    public int pendingAction = 0; // 1 = back, 2 = animal, 3 = vehicle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soundtype_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //initialize banner content
        AdView adView = findViewById(R.id.adView3);
        c_2 request = new c_2.a_2().a();
        adView.a(request);

        //Initialize interstitial content
        interstitialAd = new g(ChooseSoundActivity.this);
        interstitialAd.d(getString(R.string.interstitialAdsId));
        interstitialAd.b(new c_2.a_2().a());

        imageItem1 = findViewById(R.id.imgItem1);
        imageItem2 = findViewById(R.id.imgItem2);
        backButton = findViewById(R.id.backbtn2);

        interstitialAd.c(new a_2() {
            @Override
            public void b() {
                // Starting a list does not finish this activity, so coming back from either list
                // returns here.
                if (pendingAction == 1) {
                    finish();
                } else if (pendingAction == 2) {
                    Intent animal2 = new Intent(ChooseSoundActivity.this, CallListActivity.class);
                    startActivity(animal2);
                } else if (pendingAction == 3) {
                    Intent vehicle2 = new Intent(ChooseSoundActivity.this, CallList2Activity.class);
                    startActivity(vehicle2);
                }

                // Runs after every callback, whatever pendingAction holds, and repeats the b(...)
                // call from onCreate with a fresh request.
                ChooseSoundActivity.this.interstitialAd.b(new c_2.a_2().a());
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd.a()) {
                    playSound(ChooseSoundActivity.this);
                    interstitialAd.f();
                    pendingAction = 1;
                } else {
                    playSound(ChooseSoundActivity.this);
                    finish();
                }

            }
        });


        // imageItem2 opens the animal list and imageItem1 the vehicle list; the field names do not
        // say which is which.
        imageItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd.a()) {
                    interstitialAd.f();
                    pendingAction = 2;
                    playSound(ChooseSoundActivity.this);
                } else {
                    playSound(ChooseSoundActivity.this);
                    Intent animal = new Intent(ChooseSoundActivity.this, CallListActivity.class);
                    startActivity(animal);
                }


            }
        });

        imageItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd.a()) {
                    playSound(ChooseSoundActivity.this);
                    interstitialAd.f();
                    pendingAction = 3;
                } else {
                    playSound(ChooseSoundActivity.this);
                    Intent vehicle = new Intent(ChooseSoundActivity.this, CallList2Activity.class);
                    startActivity(vehicle);
                }

            }
        });
    }

    /**
     * Each call creates a new MediaPlayer for the end-call sound, released when the sound ends.
     * Nothing is played if create returns null.
     */
    public static void playSound(ChooseSoundActivity activity) {
        MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.endcall);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

}
