/*
 * Stand-in for android-gif-drawable's GifInfoHandle, whose native decoder this build cannot use.
 * It decodes the whole GIF with the JDK's javax.imageio reader and keeps, per handle, the frames,
 * their delays, the NETSCAPE2.0 loop count and the playback position.
 */
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

public final class GifInfoHandle {
    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Map<Long, GifInfoHandle> handles = new ConcurrentHashMap<>();

    /** The handle that the static methods take. */
    public final long gifInfoPtr;
    public final int width;
    public final int height;
    private final List<int[]> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int loopCount;
    private int frameIndex = -1;
    private int loop;

    public GifInfoHandle(InputStream in) throws IOException {
        ImageInputStream stream = ImageIO.createImageInputStream(in);
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try {
            reader.setInput(stream);
            IIOMetadataNode screen = child((IIOMetadataNode) reader.getStreamMetadata()
                    .getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            int count = reader.getNumImages(true);
            width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
            height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
            // Each frame is drawn over the previous ones at its own offset.
            BufferedImage canvas = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = canvas.createGraphics();
            for (int i = 0; i < count; i++) {
                IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i)
                        .getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode desc = child(meta, "ImageDescriptor");
                IIOMetadataNode control = child(meta, "GraphicControlExtension");
                IIOMetadataNode app = child(child(meta, "ApplicationExtensions"), "ApplicationExtension");
                if (app != null && "NETSCAPE".equals(app.getAttribute("applicationID"))) {
                    byte[] data = (byte[]) app.getUserObject();
                    loopCount = (data[1] & 0xff) | (data[2] & 0xff) << 8;
                }
                // Frames are only drawn over one another: the disposal method in the
                // GraphicControlExtension is never read, unlike android-gif-drawable, which clears
                // or restores a frame's area as its disposal asks.
                g.drawImage(reader.read(i), Integer.parseInt(desc.getAttribute("imageLeftPosition")),
                        Integer.parseInt(desc.getAttribute("imageTopPosition")), null);
                frames.add(canvas.getRGB(0, 0, width, height, null, 0, width));
                delays.add(control == null ? 0 : Integer.parseInt(control.getAttribute("delayTime")) * 10);
            }
            g.dispose();
        } catch (RuntimeException e) {
            throw new IOException("Not a readable GIF", e);
        } finally {
            reader.dispose();
        }
        if (frames.isEmpty()) {
            throw new IOException("GIF without frames");
        }
        gifInfoPtr = lastHandle.incrementAndGet();
        handles.put(gifInfoPtr, this);
    }

    private static IIOMetadataNode child(IIOMetadataNode node, String name) {
        for (int i = 0; node != null && i < node.getLength(); i++) {
            if (name.equals(node.item(i).getNodeName())) {
                return (IIOMetadataNode) node.item(i);
            }
        }
        return null;
    }

    public static GifInfoHandle openUri(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return new GifInfoHandle(in);
        } finally {
            in.close();
        }
    }

    /**
     * Draws the next frame into the bitmap and returns its delay in ms, or -1 once the loop count
     * (0 plays for ever) is done; a loop is done with its last frame.
     */
    public static long renderFrame(long handle, Bitmap bitmap) {
        GifInfoHandle gif = handles.get(handle);
        if (gif.loopCount != 0 && gif.loop >= gif.loopCount) {
            return -1;
        }
        gif.frameIndex = (gif.frameIndex + 1) % gif.frames.size();
        bitmap.setPixels(gif.frames.get(gif.frameIndex), 0, gif.width, 0, 0, gif.width, gif.height);
        if (gif.frameIndex == gif.frames.size() - 1) {
            gif.loop++;
        }
        return gif.delays.get(gif.frameIndex);
    }

    public static int getCurrentFrameIndex(long handle) {
        return handles.get(handle).frameIndex;
    }

    public static int getCurrentLoop(long handle) {
        return handles.get(handle).loop;
    }

    public static int getLoopCount(long handle) {
        return handles.get(handle).loopCount;
    }

    public static void setLoopCount(long handle, char loopCount) {
        handles.get(handle).loopCount = loopCount;
    }

    /** The number of frames. */
    public int getNumberOfFrames() {
        return frames.size();
    }
}
