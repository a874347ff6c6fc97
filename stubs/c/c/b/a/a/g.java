/*
 * Stand-in for the ad SDK, which is not rebuilt here: requests are taken and no ad ever loads.
 */
package c.c.b.a.a;

import android.content.Context;
import android.util.Log;

/** An interstitial ad: it is never loaded, so it is never shown and its listener never hears. */
public class g {
    public String adUnitId;

    public g(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 request) {
        Log.i("Ads", "Interstitial " + adUnitId + " requested, none loads");
    }

    public void c(a_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
