/*
 * Shows a full-screen list of vehicle images and opens OnCall2Activity for the tapped row, while
 * also requesting banner, interstitial and native ads in onCreate. onCreate first wires the views
 * and registers an a_2 callback on interstitialAd whose b() finishes the activity. It then fills
 * the list through the inner ImageAdapter, which builds one row per entry of imageIds. Both ways
 * out, the back button and the system back key, first check interstitialAd.a(): when it is true
 * they call f() and leave finishing to that callback, otherwise they finish at once. statusText is
 * cleared only after the native ad block has run.
 */
package com.evlelor.branevex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import b.b.k.r;

import c.c.b.a.a.a_2;
import c.c.b.a.a.b_2;
import c.c.b.a.a.c_2;
import c.c.b.a.a.g;
import c.c.b.a.a.l.j;
import c.c.b.a.c.q.d_2;
import c.c.b.a.f.a.c30;
import c.c.b.a.f.a.d90;
import c.c.b.a.f.a.h30;
import c.c.b.a.f.a.n30;
import c.c.b.a.f.a.oh0;
import c.c.b.a.f.a.r20;
import c.c.b.a.f.a.vb0;
import c.c.b.a.f.a.x30;

import app.branevex.callflow.CallList2Listener;
import app.branevex.callflow.NativeListener;

import com.google.android.gms.ads.AdView;

public class CallList2Activity extends AppCompatActivity {
    public TextView statusText;
    public ListView callList;
    public ImageView backButton;
    public g interstitialAd;
    public j nativeAd;
    public AdView adView;
    /**
     * Drawable ids shown one per row, in this order. A row's index, 0 to 14 for these 15 entries,
     * is what gets sent as the "position" extra, so reordering or inserting here changes which
     * index each image sends.
     */
    public int imageIds[] = {R.drawable.nv_car3, R.drawable.nv_airo
            , R.drawable.nv_bulet, R.drawable.nv_car1,
            R.drawable.nv_cycle, R.drawable.nv_bus, R.drawable.nv_fire
            , R.drawable.nv_heli, R.drawable.nv_jcb, R.drawable.nv_ship, R.drawable.nv_tractor
            , R.drawable.nv_train, R.drawable.nv_truck, R.drawable.nv_ambu, R.drawable.nv_police};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.vehiclelist_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = findViewById(R.id.backbtn3);
        callList = findViewById(R.id.listview_call2);

        r.h0(this, getString(R.string.appAdsId));
        //Initialize interstitial content
        interstitialAd = new g(this);
        interstitialAd.d(getString(R.string.interstitialAdsId));
        interstitialAd.b(new c_2.a_2().a());

        // This b() is the only place on the f() path that closes the screen. Both the back button
        // and onBackPressed rely on it when they call f() instead of finish().
        interstitialAd.c(new a_2() {
            @Override
            public void b() {
                finish();
            }
        });

        //initialize banner content
        adView = findViewById(R.id.adView2);
        c_2 request = new c_2.a_2().a();
        adView.a(request);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the f() branch the slide transition is applied and no sound plays. Only the
                // direct-finish branch plays the end-call sound.
                if (interstitialAd.a()){
                    interstitialAd.f();
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }else {
                    finish();
                    // finish() only schedules the close, so the activity is still a usable Context
                    // for creating the player on the next line.
                    MediaPlayer mediaPlayer = MediaPlayer.create(CallList2Activity.this, R.raw.endcall);
                    // MediaPlayer.create returns null when it cannot prepare the resource, so
                    // start is guarded. The player is released when the sound ends.
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                    }
                }
            }
        });

        callList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both extras are Strings, not ints: the third row sends "2", and incoming is "1"
                // for every row, so the receiver has to parse them as strings.
                Intent call = new Intent(CallList2Activity.this, OnCall2Activity.class);
                call.putExtra("position", "" + position);
                call.putExtra("incoming", "1");
                startActivity(call);
            }
        });
        // The application context is used only to get the LayoutInflater. The adapter keeps a
        // reference to imageIds itself, so any later change to that array shows up in the rows.
        ImageAdapter imageAdapter = new ImageAdapter(getApplicationContext(), imageIds);
        callList.setAdapter(imageAdapter);

        statusText = findViewById(R.id.tv_video_status);


        // Native ad setup: a builder is made from n30.i's client factory, then given in turn the
        // NativeListener, the video options, and a CallList2Listener wrapped in r20, and is
        // finally built into adLoader.
        String adUnitId = getString(R.string.nativeAdsId);
        r.m(this, "context cannot be null");

        // Build the native ad loader and request an ad
        {
            n30 clientRegistry = n30.i;
            c30 clientFactory = clientRegistry.b;
            oh0 mediationAdapter = new oh0();
            h30 builderTask = new h30(clientFactory, this, adUnitId, mediationAdapter);
            x30 loaderBuilder = builderTask.b(this, false);

            NativeListener nativeListener = new NativeListener(this);
            // Each builder step catches and logs its own RemoteException and then carries on, so
            // one failed step drops only that piece and never aborts onCreate.
            try {
                loaderBuilder.S4(new vb0(nativeListener));
            } catch (RemoteException e) {
                d_2.K1("Failed to add google native ad listener", e);
            }
            c.c.b.a.a.j.a_2 builder = new c.c.b.a.a.j.a_2();
            // builder.a is set to true before the c.c.b.a.a.j options are made from it, because
            // the constructor reads the builder.
            builder.a = true;
            c.c.b.a.a.j videoOptions = new c.c.b.a.a.j(builder, null);
            c.c.b.a.a.l.c_2.a_2 builder2 = new c.c.b.a.a.l.c_2.a_2();
            builder2.d = videoOptions;

            c.c.b.a.a.l.c_2 adOptions = builder2.a();

            try {
                loaderBuilder.x2(new d90(adOptions));
            } catch (RemoteException e) {
                d_2.K1("Failed to specify native ad options", e);
            }
            r20 adListener = new r20(new CallList2Listener(this));
            try {
                loaderBuilder.C1(adListener);
            } catch (RemoteException e) {
                d_2.K1("Failed to set AdListener.", e);
            }

            // adLoader stays null when u5() throws. The null check below then skips the request
            // instead of throwing.
            b_2 adLoader = null;
            try {
                adLoader = new b_2(this, loaderBuilder.u5());
            } catch (RemoteException e) {
                d_2.F1("Failed to build AdLoader.", e);
            }

            c_2 request2 = new c_2.a_2().a();
            if (adLoader != null) {
                adLoader.a(request2);
            }
        }


        // Clears any text the layout gave this view, after all ad setup has been started.
        statusText.setText("");
    }


    /**
     * Adapter over an array of drawable ids: getCount is the array length and each row shows
     * images[position]. getItem returns null and getItemId returns 0 for every row, so the click
     * listener can rely only on position.
     */
    public class ImageAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public int[] images;

        public ImageAdapter(Context context, int[] images) {
            this.images = images;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and the recycled convertView is never reused,
            // which is why the ViewHolder lint is suppressed. Passing a null parent means the row
            // root gets no list layout params at inflate time.
            convertView = inflater.inflate(R.layout.callitem_activity, null);
            ImageView img = convertView.findViewById(R.id.imageitem);
            // position stays within 0 to images.length - 1 because getCount returns images.length.
            img.setImageResource(images[position]);

            return convertView;
        }

    }

    /**
     * Same check as the back button, but with no slide transition and no end-call sound on either
     * branch.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.a()){
            interstitialAd.f();
        }else finish();
    }
}
