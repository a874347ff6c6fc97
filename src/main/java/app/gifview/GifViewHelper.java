/*
 * Reads GIF-related XML attributes for ImageViews and loads resource or URI sources as
 * GifDrawable. loadAttributes builds ResourceAttributes, whose constructor reads freezesAnimation
 * and loopCount and then tries to install android:src and android:background as GIFs through
 * setResourceDrawable. After that, a loop count of 0 or more is pushed into whichever of the
 * view's drawables are GifDrawable. getDensityScale is a separate helper that turns a resource
 * density into a scale factor.
 */
package app.gifview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifInfoHandle;

public final class GifViewHelper {
    /**
     * These are the resource type names accepted as GIF sources. Both readResourceId and
     * setResourceDrawable check against this list.
     */
    public static final List<String> supportedResourceTypes = Arrays.asList("raw", "drawable", "mipmap");

    public static void setLoopCount(int loopCount, Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            final GifInfoHandle handle = ((GifDrawable) drawable).infoHandle;
            // The range is checked only when the drawable is a GifDrawable. The native setter
            // takes a char, so 70000 is rejected here rather than truncated to 4464.
            if (loopCount < 0 || loopCount > Character.MAX_VALUE) {
                throw new IllegalArgumentException("Loop count of range <0, 65535>");
            }
            synchronized (handle) {
                GifInfoHandle.setLoopCount(handle.gifInfoPtr, (char) loopCount);
            }
        }
    }

    public static class BaseGifAttributes {
        public final int loopCount;
        public boolean freezesAnimation;

        public BaseGifAttributes() {
            // A value of -1 means no loop count was given, and loadAttributes applies only values
            // of 0 or more.
            this.loopCount = -1;
            this.freezesAnimation = false;
        }

        public BaseGifAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            Context context = view.getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, GifStyleable.GifView, defStyleAttr, defStyleRes);
            this.freezesAnimation = a.getBoolean(GifStyleable.GifView_freezesAnimation, false);
            this.loopCount = a.getInt(GifStyleable.GifView_loopCount, -1);
            a.recycle();
        }
    }

    public static class ResourceAttributes extends BaseGifAttributes {
        public final int srcResId;
        public final int backgroundResId;

        /**
         * Zero ids mean no resource is left to load later. This constructor is used when there are
         * no attrs or the view is in edit mode.
         */
        public ResourceAttributes() {
            srcResId = 0;
            backgroundResId = 0;
        }

        public ResourceAttributes(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(view, attrs, defStyleAttr, defStyleRes);
            this.srcResId = readResourceId(view, attrs, true);
            this.backgroundResId = readResourceId(view, attrs, false);
        }

        // returns the resource id only when it is a GIF type that could not be applied directly
        public static int readResourceId(ImageView view, AttributeSet attrs, boolean isSrc) {
            // Reads the raw reference from the android namespace. The result is 0 when the
            // attribute is absent.
            final int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", isSrc ? "src" : "background", 0);
            if (resId <= 0) {
                return 0;
            }
            String resType = view.getResources().getResourceTypeName(resId);
            if (supportedResourceTypes.contains(resType)) {
                // A successful load has already set the drawable on the view, so 0 is returned in
                // that case.
                if (!setResourceDrawable(view, isSrc, resId)) {
                    return resId;
                }
            }
            return 0;
        }
    }

    public static ResourceAttributes loadAttributes(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // With no attrs, or in the layout editor, nothing is read and the result has zero ids and
        // loopCount -1.
        if (attrs != null && !view.isInEditMode()) {
            ResourceAttributes resAttrs = new ResourceAttributes(view, attrs, defStyleAttr, defStyleRes);
            final int loopCount = resAttrs.loopCount;
            // This runs after ResourceAttributes has installed any GIF drawables, so the count
            // reaches them. Drawables that are not GifDrawable are skipped by setLoopCount.
            if (loopCount >= 0) {
                setLoopCount(loopCount, view.getDrawable());
                setLoopCount(loopCount, view.getBackground());
            }
            return resAttrs;
        } else {
            return new ResourceAttributes();
        }
    }

    /**
     * A drawable-hdpi resource has density 240, so on a 480 dpi screen the scale is 2.0.
     * TypedValue.DENSITY_DEFAULT is taken as DisplayMetrics.DENSITY_DEFAULT (160), and DENSITY_NONE
     * or an unknown screen density gives 1.
     */
    public static float getDensityScale(Resources res, int resId) {
        TypedValue value = new TypedValue();
        res.getValue(resId, value, true);
        int densityDpi = value.density;
        // Any other density value is used as it is.
        switch (densityDpi) {
            case TypedValue.DENSITY_DEFAULT:
                densityDpi = DisplayMetrics.DENSITY_DEFAULT;
                break;
            case TypedValue.DENSITY_NONE:
                densityDpi = 0;
        }
        final int targetDensityDpi = res.getDisplayMetrics().densityDpi;
        return densityDpi > 0 && targetDensityDpi > 0 ? ((float) targetDensityDpi) / densityDpi : 1f;
    }

    public static boolean setResourceDrawable(ImageView view, boolean isSrc, int resId) {
        Resources res = view.getResources();
        if (res != null) {
            try {
                String resType = res.getResourceTypeName(resId);
                // The type is checked again here, so a direct caller passing another resource type
                // gets false without a decode attempt.
                if (!supportedResourceTypes.contains(resType)) {
                    return false;
                }
                // An IOException or NotFoundException during decoding ends in false and leaves the
                // view unchanged.
                Drawable d = new GifDrawable(res, resId);
                if (isSrc) {
                    view.setImageDrawable(d);
                } else {
                    view.setBackground(d);
                }
                return true;
            } catch (IOException ignored) {
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return false;
    }

    public static boolean setImageUri(ImageView view, Uri uri) {
        if (uri != null) {
            try {
                // The URI is opened through the content resolver. A null uri or an IOException
                // returns false, and the view keeps its current drawable.
                Drawable drawable = new GifDrawable(GifInfoHandle.openUri(view.getContext().getContentResolver(), uri), null, null, true);
                view.setImageDrawable(drawable);
                return true;
            } catch (IOException ignored) {
            }
        }
        return false;
    }
}
