/*
 * Shows a GIF drawable one frame at a time and schedules the next frame on the drawable's
 * executor, using the delay that the native renderFrame call returns. Each native call on the
 * shared GifInfoHandle runs inside synchronized(handle). Listeners are notified only after the
 * last frame: the loop number is posted to frameHandler at the next frame time. In every case the
 * task ends by posting message -1 at time 0, if the drawable is visible and no -1 message is
 * already queued.
 */
package app.gifview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifInfoHandle;

public class FrameRenderTask extends BaseRenderTask {
    public FrameRenderTask(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public void renderNextFrame() {
        final GifInfoHandle handle = drawable.infoHandle;
        final Bitmap buffer = drawable.buffer;
        final long delay;
        synchronized (handle) {
            // The returned delay decides the branch below. A value of 0 or more is the wait in ms
            // before the next frame, and a negative value stops the animation.
            delay = GifInfoHandle.renderFrame(handle.gifInfoPtr, buffer);
        }
        if (delay >= 0) {
            drawable.nextFrameTime = SystemClock.uptimeMillis() + delay;
            if (drawable.isVisible() && drawable.isRunning && !drawable.recycled) {
                // Any queued copy of this task that the executor holds is dropped before the next
                // run is scheduled. Scheduling only happens while the drawable is visible, running
                // and not recycled.
                drawable.executor.remove(this);
                drawable.future = drawable.executor.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            if (!drawable.animationListeners.isEmpty()) {
                final int currentFrameIndex;
                synchronized (handle) {
                    currentFrameIndex = GifInfoHandle.getCurrentFrameIndex(handle.gifInfoPtr);
                }
                // Listeners get a message only when the current frame is the last one.
                if (currentFrameIndex == handle.getNumberOfFrames() - 1) {
                    final Handler frameHandler = drawable.frameHandler;
                    int currentLoop;
                    synchronized (handle) {
                        currentLoop = GifInfoHandle.getCurrentLoop(handle.gifInfoPtr);
                    }
                    if (currentLoop != 0) {
                        final int loopCount;
                        synchronized (handle) {
                            loopCount = GifInfoHandle.getLoopCount(handle.gifInfoPtr);
                        }
                        // Once the loop counter has reached the loop count, the reported value is
                        // one lower. For example, loopCount 3 with currentLoop 3 sends 2. A
                        // currentLoop of 0 skips this step and is sent as 0.
                        if (currentLoop >= loopCount) {
                            currentLoop--;
                        }
                    }
                    frameHandler.sendEmptyMessageAtTime(currentLoop, drawable.nextFrameTime);
                }
            }
        } else {
            // Long.MIN_VALUE marks that no next frame is due.
            drawable.nextFrameTime = Long.MIN_VALUE;
            drawable.isRunning = false;
        }
        if (drawable.isVisible() && !drawable.frameHandler.hasMessages(-1)) {
            drawable.frameHandler.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
