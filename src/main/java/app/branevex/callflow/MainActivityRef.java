package app.branevex.callflow;

import c.c.c.h.n;

import com.evlelor.branevex.MainActivity;

/**
 * Holds a reference to the MainActivity.
 */
public class MainActivityRef implements n {
    /**
     * Keeps the activity referenced for as long as this object lives.
     */
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
