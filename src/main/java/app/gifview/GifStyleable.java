/*
 * Holds the styleable attribute id arrays for the two GIF views, plus the index constants that
 * pick an entry within each array when reading a TypedArray.
 */
package app.gifview;

public final class GifStyleable {
    public static final int[] GifTextureView = new int[] {
        0x7f0300f4, 0x7f030114
    };
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int[] GifView = new int[] {
        0x7f0300f2, 0x7f030176
    };
    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;
}
