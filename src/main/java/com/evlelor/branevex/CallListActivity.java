/*
 * Shows a full-screen list of animal images and opens OnCallActivity for the tapped row, with
 * banner, interstitial and native ad requests started in onCreate. onCreate registers an a_2
 * callback whose b() finishes the activity, fills the list through the inner ImageAdapter, and
 * then runs the native ad setup. The back button and the system back key both check
 * interstitialAd.a() before leaving: when it is true they call f() and leave finishing to the
 * callback, otherwise they call finish() directly. statusText is cleared last.
 */
package com.evlelor.branevex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import app.branevex.callflow.CallListListener;
import app.branevex.callflow.CallListNativeListener;

import com.google.android.gms.ads.AdView;

public class CallListActivity extends AppCompatActivity {
    public TextView statusText;
    public ListView callList;
    public ImageView backButton;
    public g interstitialAd;
    public j nativeAd;
    public AdView adView;
    /**
     * One row per drawable id, in this order. These 19 entries give positions 0 to 18, and that
     * index is what OnCallActivity receives, so reordering changes which index each animal sends.
     */
    public int animalIds[] = {R.drawable.n_flamingo, R.drawable.n_goat, R.drawable.n_lion,
            R.drawable.n_zebra, R.drawable.n_tiger, R.drawable.n_horse, R.drawable.n_camel,
            R.drawable.n_pea, R.drawable.n_cow, R.drawable.n_elephant
            , R.drawable.n_sheep, R.drawable.n_frog, R.drawable.n_dog, R.drawable.n_monkey, R.drawable.n_crow,
            R.drawable.n_duck, R.drawable.n_hen, R.drawable.n_cat, R.drawable.n_parrot};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before every findViewById below, or those lookups return
        // null.
        setContentView(R.layout.animallist_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        r.h0(this, getString(R.string.appAdsId));

        statusText = findViewById(R.id.tv_video_status2);


        //initialize banner content
        adView = findViewById(R.id.adView1);
        c_2 request = new c_2.a_2().a();
        adView.a(request);

        //Initialize interstitial content
        interstitialAd = new g(CallListActivity.this);
        interstitialAd.d(getString(R.string.interstitialAdsId));
        interstitialAd.b(new c_2.a_2().a());

        // b() here is what closes the activity after f() is called from the back button or
        // onBackPressed.
        interstitialAd.c(new a_2() {
            @Override
            public void b() {
                finish();
            }
        });


        callList = findViewById(R.id.listview_call1);
        backButton = findViewById(R.id.backbtn1);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the vehicle list, neither branch here plays a sound. On the f() branch
                // the slide transition is applied and finishing waits for the callback.
                if (interstitialAd.a()) {
                    interstitialAd.f();
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                } else finish();

            }
        });

        // The adapter is attached before the click listener. The inflater is taken from the
        // application context, and the adapter keeps a reference to animalIds.
        ImageAdapter imageAdapter = new ImageAdapter(getApplicationContext(), animalIds);
        callList.setAdapter(imageAdapter);
        callList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is sent as a decimal String, for example "0" for the first row, and
                // incoming is always the String "1".
                Intent call = new Intent(CallListActivity.this, OnCallActivity.class);
                call.putExtra("position", "" + position);
                call.putExtra("incoming", "1");
                startActivity(call);
            }
        });


        // Native ad setup: the builder from n30.i's client factory is given the
        // CallListNativeListener, video options with builder.a set to true, and a CallListListener
        // wrapped in r20, then built into adLoader.
        String adUnitId = getString(R.string.nativeAdsId);
        r.m(this, "context cannot be null");

        // Build the native ad loader and request an ad
        {
            n30 clientRegistry = n30.i;
            c30 clientFactory = clientRegistry.b;
            oh0 mediationAdapter = new oh0();
            h30 builderTask = new h30(clientFactory, this, adUnitId, mediationAdapter);
            x30 loaderBuilder = builderTask.b(this, false);

            CallListNativeListener nativeListener = new CallListNativeListener(this);
            // Each RemoteException is logged and setup continues, so a failing step only leaves
            // that part off the builder.
            try {
                loaderBuilder.S4(new vb0(nativeListener));
            } catch (RemoteException e) {
                d_2.K1("Failed to add google native ad listener", e);
            }
            c.c.b.a.a.j.a_2 builder = new c.c.b.a.a.j.a_2();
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
            r20 adListener = new r20(new CallListListener(this));
            try {
                loaderBuilder.C1(adListener);
            } catch (RemoteException e) {
                d_2.K1("Failed to set AdListener.", e);
            }

            // If u5() throws, adLoader remains null and no native request is sent.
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


        // Runs after the native request is started and empties the status view.
        statusText.setText("");
    }

    /**
     * Returns a fresh row for each position, showing images[position]. getItem is null and
     * getItemId is 0 for all rows, so callers must use position to tell rows apart.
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
            // convertView is discarded and a new view is inflated on each call, hence the
            // suppressed ViewHolder lint.
            convertView = inflater.inflate(R.layout.callitem_activity, null);
            ImageView img = convertView.findViewById(R.id.imageitem);
            img.setImageResource(images[position]);
            return convertView;
        }

    }

    /**
     * Mirrors the back button, but without the slide transition.
     */
    @Override
    public void onBackPressed() {

        if (interstitialAd.a()) {
            interstitialAd.f();
        } else finish();

    }
}
