package app.gifview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * Shows the current frame of a GIF from its buffer and plays the frames with FrameRenderTask.
 */
public class GifDrawable extends Drawable {
    public static final ScheduledThreadPoolExecutor sharedExecutor = new ScheduledThreadPoolExecutor(1);
    public final GifInfoHandle infoHandle;
    public final Bitmap buffer;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final ScheduledThreadPoolExecutor executor;
    public ScheduledFuture<?> future;
    public volatile long nextFrameTime = Long.MIN_VALUE;
    public volatile boolean isRunning;
    public volatile boolean recycled;
    public float scale = 1f;
    public final ConcurrentLinkedQueue<AnimationListener> animationListeners = new ConcurrentLinkedQueue<>();

    /**
     * Told each time a loop of the animation is finished, with the number of that loop.
     */
    public interface AnimationListener {
        void onAnimationCompleted(int loopNumber);
    }

    /**
     * Message -1 redraws the drawable; any other value is the number of a finished loop.
     */
    public final Handler frameHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                invalidateSelf();
            } else {
                for (AnimationListener listener : animationListeners) {
                    listener.onAnimationCompleted(msg.what);
                }
            }
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        this(openResource(res, id), null, null, true);
        scale = GifViewHelper.getDensityScale(res, id);
    }

    /**
     * A null buffer is made here, and a null executor is the shared one. The first frame is
     * rendered at once, and the following ones are scheduled while the drawable runs and is
     * visible.
     */
    public GifDrawable(GifInfoHandle handle, Bitmap buffer, ScheduledThreadPoolExecutor executor, boolean isRunning) {
        this.infoHandle = handle;
        this.buffer = buffer != null ? buffer : Bitmap.createBitmap(handle.width, handle.height, Bitmap.Config.ARGB_8888);
        this.executor = executor != null ? executor : sharedExecutor;
        this.isRunning = isRunning;
        new FrameRenderTask(this).run();
    }

    public static GifInfoHandle openResource(Resources res, int id) throws IOException {
        try (InputStream in = res.openRawResource(id)) {
            return new GifInfoHandle(in);
        }
    }

    /**
     * Becoming visible again resumes a running animation, whose task stopped rescheduling itself
     * while the drawable was hidden.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        final boolean changed = super.setVisible(visible, restart);
        if (changed && visible && isRunning) {
            if (future != null) {
                future.cancel(false);
            }
            future = executor.schedule(new FrameRenderTask(this), 0, TimeUnit.MILLISECONDS);
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(buffer, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(infoHandle.width * scale);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(infoHandle.height * scale);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
