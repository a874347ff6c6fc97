/*
 * Stand-in for android-gif-drawable's GifImageView: an ImageView that hands its XML attributes to
 * the app's own GifViewHelper, which puts the GIF named by android:src or android:background on it.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.gifview.GifViewHelper;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GifViewHelper.loadAttributes(this, attrs, 0, 0);
    }
}
