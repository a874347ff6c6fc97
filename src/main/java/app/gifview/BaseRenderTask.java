package app.gifview;

/**
 * A frame step of a GifDrawable, run on the drawable's executor.
 */
public abstract class BaseRenderTask implements Runnable {
    public final GifDrawable drawable;

    public BaseRenderTask(GifDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        renderNextFrame();
    }

    public abstract void renderNextFrame();
}
