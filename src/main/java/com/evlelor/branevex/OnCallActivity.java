/*
 * Runs a full-screen pretend call with one of nineteen caller pictures, indexed 0 to 18 by the
 * "position" extra. The "incoming" extra picks the mode: 0 rings with answer and decline buttons,
 * and 1 goes straight to talking. Talking goes through outgoing, which sets the picture, starts
 * the matching sound and is followed by a hang-up task scheduled 11 s later; ringing schedules a
 * timeout task 12 s after launch. Declining or ending the call shows an interstitial ad when one
 * is loaded, and otherwise closes the screen, while a per-second clock label updates until
 * onDestroy cancels it.
 */
package com.evlelor.branevex;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.branevex.callflow.OnCallHangUpTask;
import app.branevex.callflow.OnCallTimeoutTask;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.Timer;

/**
 * Fields are public, and each scheduled task is constructed with this activity, so the flags,
 * views and players below are state those tasks can reach.
 */
public class OnCallActivity extends AppCompatActivity {

    public LinearLayout incomingRow;
    public InterstitialAd interstitialAd;
    public ImageView endcall,receive,cut,callerImage,towerImage;

    /**
     * Caller index from the "position" extra; in outgoing, values 0 to 18 each select a picture
     * and sound.
     */
    public Integer position;
    /**
     * The initial 1 never matters, because onCreate replaces it with the parsed "incoming" extra
     * before the mode check.
     */
    public Integer incoming=1;

    /**
     * Made in onCreate whatever the mode, so the answer and decline listeners can stop it; it only
     * starts playing in mode 0.
     */
    public MediaPlayer ringtone;
    /**
     * Latest caller-sound player from playSound; null until outgoing hits one of cases 0 to 18.
     */
    public MediaPlayer player;

    public TextView timeTv;
    public CountDownTimer clockTimer;

    /**
     * answered is set to 1 by the receive button; killed is set to 1 by the ad callback b, by
     * decline without an ad, and by onPause.
     */
    public int answered=0,killed=0;
    /**
     * Set true by the ad callback, the end-call button without an ad, and onPause; this class
     * never reads it.
     */
    public boolean hangupRequest=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oncall_activity);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialAdsId));
        // The ad loads in the background, so a button pressed before loading finishes sees
        // isLoaded false and closes the screen without an ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // When the listener's b callback runs, the screen sets both flags and finishes with no
        // transition animation.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void b() {
                hangupRequest=true;
                killed=1;
                finish();
                overridePendingTransition(0, 0);
            }
        });

        Intent intent = getIntent();
        // Both extras must be numeric strings; Integer.parseInt throws NumberFormatException on
        // null or text such as "abc", which aborts onCreate.
        position = Integer.parseInt(intent.getStringExtra("position"));
        incoming = Integer.parseInt(intent.getStringExtra("incoming"));
        Log.e("position", "position = " + position + " incoming = " + incoming);



        towerImage=findViewById(R.id.towerAnimation);
        // Each ImageView's drawable is cast to AnimationDrawable, so the layout must supply frame
        // animations there; start plays them.
        AnimationDrawable frameAnimation = (AnimationDrawable)towerImage.getDrawable();
        frameAnimation.start();

        ImageView batteryImage = findViewById(R.id.betteryAnimation1);
        AnimationDrawable batteryAnimation = (AnimationDrawable)batteryImage.getDrawable();
        batteryAnimation.start();

        incomingRow=findViewById(R.id.incoming_linear);
        cut =findViewById(R.id.cutcall);
        receive =findViewById(R.id.recievecall);
        callerImage =findViewById(R.id.img_oncall);
        endcall =findViewById(R.id.endcall);

        ringtone =MediaPlayer.create(OnCallActivity.this, R.raw.ringring);

        if(incoming ==0){
            // These two calls are undone just after the switch, leaving the answer/decline row
            // visible and the end button hidden while ringing.
            incomingRow.setVisibility(View.GONE);
            endcall.setVisibility(View.VISIBLE);
            // Ringing shows the picture only, with no sound; case 13 is listed with default, so
            // position 13 and any value outside 0 to 18 both show the monkey picture.
            switch (position) {
                case 0:
                    callerImage.setImageResource(R.drawable.f_flamingo);
                    break;
                case 1:
                    callerImage.setImageResource(R.drawable.f_goat);
                    break;
                case 2:
                    callerImage.setImageResource(R.drawable.f_lion);
                    break;
                case 3:
                    callerImage.setImageResource(R.drawable.f_zebra);
                    break;
                case 4:
                    callerImage.setImageResource(R.drawable.f_tiger);
                    break;
                case 5:
                    callerImage.setImageResource(R.drawable.f_horse);
                    break;
                case 6:
                    callerImage.setImageResource(R.drawable.f_camel);
                    break;
                case 7:
                    callerImage.setImageResource(R.drawable.f_pea);
                    break;
                case 8:
                    callerImage.setImageResource(R.drawable.f_cow);
                    break;
                case 9:
                    callerImage.setImageResource(R.drawable.f_elephant);
                    break;
                case 10:
                    callerImage.setImageResource(R.drawable.f_sheep);
                    break;
                case 11:
                    callerImage.setImageResource(R.drawable.f_frog);
                    break;
                case 12:
                    callerImage.setImageResource(R.drawable.f_dog);
                    break;
                case 14:
                    callerImage.setImageResource(R.drawable.f_crow);
                    break;
                case 15:
                    callerImage.setImageResource(R.drawable.f_duck);
                    break;
                case 16:
                    callerImage.setImageResource(R.drawable.f_hen);
                    break;
                case 17:
                    callerImage.setImageResource(R.drawable.f_cat);
                    break;
                case 18:
                    callerImage.setImageResource(R.drawable.f_parrot);
                    break;
                case 13:
                default:
                    callerImage.setImageResource(R.drawable.f_monkey);
                    break;
            }
            // Incoming call: show the answer/decline buttons and ring until answered or timed out
            incomingRow.setVisibility(View.VISIBLE);
            endcall.setVisibility(View.GONE);
            ringtone.start();
            // The timeout task fires on the Timer's own thread 12 s after launch, even if the call
            // was answered before then.
            new Timer().schedule(new OnCallTimeoutTask(this), 12000);
        }else if(incoming ==1){
            outgoing(position);
            new Timer().schedule(new OnCallHangUpTask(this), 11000);
        }


        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press at 5 s schedules a hang-up at 16 s, while the launch timeout scheduled
                // for 12 s is still pending.
                answered =1;
                ringtone.stop();
                outgoing(position);
                new Timer().schedule(new OnCallHangUpTask(OnCallActivity.this), 11000);

            }
        });

        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an ad loaded, the ringtone stops but finishing waits for the listener's b
                // callback; otherwise the screen closes immediately with no animation.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    ringtone.stop();
                }
                else {
                    ringtone.stop();
                    killed=1;
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });


        // Shakes the end-call button in 900 ms cycles repeated 100 times, about 90 s, whether or
        // not the button is currently visible.
        YoYo.with(Techniques.Shake)
                .duration(900)
                .repeat(100)
                .playOn(findViewById(R.id.endcall));

        endcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors decline, except it pauses the caller sound rather than stopping the
                // ringtone, and without an ad it sets hangupRequest instead of killed.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    pause();
                }
                else {

                    hangupRequest = true;
                    pause();
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });



        timeTv = findViewById(R.id.timez1);
        // 1,000,000,000 ms is about 11.6 days, so the clock ticks once a second for the whole life
        // of the screen, until onDestroy cancels it.
        clockTimer = new CountDownTimer(1000000000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Calendar calender = Calendar.getInstance();
                // Calendar.HOUR gives 0 to 11 and no field is padded, so 00:09:30 shows as
                // "0:9:30".
                int hour = calender.get(Calendar.HOUR);
                int min = calender.get(Calendar.MINUTE);
                int sec = calender.get(Calendar.SECOND);
                // The font asset is decoded again on every tick, once per second.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
                timeTv.setTypeface(typeface);
                String sTime = hour + ":" + min + ":" + sec;
                timeTv.setText(sTime);
            }

            @Override
            public void onFinish() {

            }
        }.start();


        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * The empty body ignores the back button, so back does not close the call screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the current caller sound, cancels the clock, then releases both players.
        pause();
        clockTimer.cancel();
        if(ringtone!=null){
            ringtone.release();
        }
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Losing the foreground always ends the call: the ringtone stops, both flags are set and
        // the activity finishes, so returning never resumes it.
        if(ringtone!=null){
            ringtone.stop();
        }
        killed=1;
        hangupRequest =true;
        pause();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Moves to the talking view and pairs every position 0 to 18 with its own picture and sound;
     * unlike the ringing switch, 13 has its own case here and is not the fallback.
     */
    public final void outgoing(int callerPos){

        incomingRow.setVisibility(View.GONE);
        endcall.setVisibility(View.VISIBLE);
        switch (callerPos){
            case 0:
                callerImage.setImageResource(R.drawable.f_flamingo);
                playSound(R.raw.s_flamingo);
                break;
            case 1:
                callerImage.setImageResource(R.drawable.f_goat);
                playSound(R.raw.s_goat);
                break;
            case 2:
                callerImage.setImageResource(R.drawable.f_lion);
                playSound(R.raw.s_lion);
                break;
            case 3:
                callerImage.setImageResource(R.drawable.f_zebra);
                playSound(R.raw.s_zebra);
                break;
            case 4:
                callerImage.setImageResource(R.drawable.f_tiger);
                playSound(R.raw.s_tiger);
                break;
            case 5:
                callerImage.setImageResource(R.drawable.f_horse);
                playSound(R.raw.s_horse);
                break;
            case 6:
                callerImage.setImageResource(R.drawable.f_camel);
                playSound(R.raw.s_camel);
                break;
            case 7:
                callerImage.setImageResource(R.drawable.f_pea);
                playSound(R.raw.s_peacock);
                break;
            case 8:
                callerImage.setImageResource(R.drawable.f_cow);
                playSound(R.raw.s_cow);
                break;
            case 9:
                callerImage.setImageResource(R.drawable.f_elephant);
                playSound(R.raw.s_elephant);
                break;
            case 10:
                callerImage.setImageResource(R.drawable.f_sheep);
                playSound(R.raw.s_sheep);
                break;
            case 11:
                callerImage.setImageResource(R.drawable.f_frog);
                playSound(R.raw.s_frog);
                break;
            case 12:
                callerImage.setImageResource(R.drawable.f_dog);
                playSound(R.raw.s_dog);
                break;
            case 13:
                callerImage.setImageResource(R.drawable.f_monkey);
                playSound(R.raw.s_monkey);
                break;
            case 14:
                callerImage.setImageResource(R.drawable.f_crow);
                playSound(R.raw.s_crow);
                break;
            case 15:
                callerImage.setImageResource(R.drawable.f_duck);
                playSound(R.raw.s_duck);
                break;
            case 16:
                callerImage.setImageResource(R.drawable.f_hen);
                playSound(R.raw.s_hen);
                break;
            case 17:
                callerImage.setImageResource(R.drawable.f_cat);
                playSound(R.raw.s_cat);
                break;
            case 18:
                callerImage.setImageResource(R.drawable.f_parrot);
                playSound(R.raw.s_parrot);
                break;

            default:
                // A position outside 0 to 18 only shows this toast; the picture is left as it was,
                // no sound starts, and player keeps its previous value.
                Toast.makeText(OnCallActivity.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();

        }
    }

    public final void playSound(int sound_res){

        // Each call replaces the field with a new player, so pause and onDestroy reach only the
        // most recently created one.
        player =MediaPlayer.create(OnCallActivity.this, sound_res);
        player.start();
    }

    public void pause()
    {
        // Pausing keeps the player's position; it has no effect until playSound has run at least
        // once.
        if (player != null)
        {
            player.pause();
        }
    }
}
