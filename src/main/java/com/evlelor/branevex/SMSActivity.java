/*
 * Shows a full-screen incoming-message screen with a ring sound, animated tower and battery
 * images, a pulsing message image and a ticking clock. Tapping the message image marks it
 * answered, replaces it with the GIF view and stops the ring. If it is not answered within ten
 * seconds, a Timer task closes the screen. The back button and system back both stop the ring,
 * then call f() on interstitialAd when a() is true and finish otherwise. onDestroy cancels the
 * clock timer and releases the player.
 */
package com.evlelor.branevex;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import b.b.k.r;

import c.c.b.a.a.a_2;
import c.c.b.a.a.c_2;
import c.c.b.a.a.g;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class SMSActivity extends AppCompatActivity {
    public ImageView smsImageView, backButton;
    public MediaPlayer ringPlayer;
    /**
     * Set by tapping the message image. The ten-second timeout closes the screen only while this
     * is false.
     */
    public boolean answered = false;
    public TextView clockText;
    public CountDownTimer currentTimeTimer;
    public g interstitialAd;
    public GifImageView smsGifView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new g(this);
        interstitialAd.d(getString(R.string.interstitialAdsId));
        c_2 adRequest1 = new c_2.a_2().a();
        interstitialAd.b(adRequest1);
        // The listener's b() method finishes the activity.
        interstitialAd.c(new a_2() {
            @Override
            public void b() {
                finish();
            }
        });
        backButton = findViewById(R.id.backbtn4);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ringPlayer != null) {
                    ringPlayer.stop();
                }
                if (interstitialAd.a())
                    interstitialAd.f();
                else
                    finish();
            }
        });
        smsGifView = findViewById(R.id.smsImg2);
        smsImageView = findViewById(R.id.smsImg1);
        // Playback starts at once. It is stopped by an answer, by either back path or by the
        // timeout, and released in onDestroy.
        ringPlayer = MediaPlayer.create(SMSActivity.this, R.raw.smsring);
        ringPlayer.start();

        r.h0(SMSActivity.this, getString(R.string.appAdsId));
        AdView mAdView = findViewById(R.id.adView_sms);
        c_2 adRequest = new c_2.a_2().a();
        mAdView.a(adRequest);

        Timer aTimer = new Timer();
        // The task runs on the Timer's own thread, so the UI work is posted with runOnUiThread.
        // After 10000 ms, unless answered is true, it stops the ring and closes the screen with no
        // transition animation.
        aTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!answered) {
                            if (ringPlayer != null) {
                                ringPlayer.stop();
                            }
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                });
            }
        }, 10000);

        ImageView towerImage = findViewById(R.id.towerAnimation_sms);
        AnimationDrawable towerAnimation = (AnimationDrawable) towerImage.getDrawable();
        towerAnimation.start();

        ImageView batteryImage = findViewById(R.id.betteryAnimation_sms);
        AnimationDrawable batteryAnimation = (AnimationDrawable) batteryImage.getDrawable();
        batteryAnimation.start();

        clockText = findViewById(R.id.timez_sms);
        // A 1000000000 ms countdown is about 11.6 days, so one-second ticks keep coming while the
        // screen is open, until onDestroy cancels them. HOUR is on a 12-hour clock and no field is
        // zero-padded, so 3:05:09 PM shows as "3:5:9".
        currentTimeTimer = new CountDownTimer(1000000000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Calendar c = Calendar.getInstance();
                // The font is loaded from assets and applied on every one-second tick, not just
                // once.
                Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "font.ttf");
                clockText.setTypeface(myTypeFace);
                clockText.setText(c.get(Calendar.HOUR) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
            }

            @Override
            public void onFinish() {

            }
        };
        currentTimeTimer.start();

        // Pulses the message image with a 1000 ms animation and a repeat count of 10.
        YoYo.with(Techniques.Pulse).duration(1000).repeat(10).playOn(findViewById(R.id.smsImg1));
        smsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting answered keeps the pending timeout from closing the screen.
                answered = true;
                smsImageView.setVisibility(View.GONE);
                smsGifView.setVisibility(View.VISIBLE);
                ringPlayer.stop();
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (ringPlayer != null) {
            ringPlayer.stop();
        }

        // Makes the same choice as the back button, but the finish path here also turns off the
        // exit transition.
        if (interstitialAd.a())
            interstitialAd.f();
        else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The ring is released and its field cleared, so a later ten-second timeout skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // currentTimeTimer is assigned in onCreate, so it is set whenever onDestroy follows a
        // normal create.
        currentTimeTimer.cancel();
        if (ringPlayer != null) {
            ringPlayer.release();
            ringPlayer = null;
        }
    }
}
